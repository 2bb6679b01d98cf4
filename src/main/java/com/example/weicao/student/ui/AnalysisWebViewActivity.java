/*
 * Shows one web page with JavaScript enabled. The title comes from the "name" extra and the URL
 * from the "info" extra. The back button finishes the activity. The web view's lifecycle is driven
 * from onResume, onPause and onDestroy, and every page callback is left empty.
 */
package com.example.weicao.student.ui;

import android.graphics.Bitmap;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.weicao.student.R;
import com.example.weicao.student.base.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * 题目解析网页
 */
public class AnalysisWebViewActivity extends BaseActivity implements AdvancedWebView.Listener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mWebView)
    AdvancedWebView mWebView;

    @Override
    protected void initToolbar() {
        title.setText(getIntent().getStringExtra("name"));
        // The size 18 is in scaled pixels, which is setTextSize's default unit.
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_analysis_web_view;
    }

    @Override
    public void init() {
        super.init();
        // This registers the activity for the page callbacks below. They are all empty, so no
        // extra action is taken on those events.
        mWebView.setListener(this, this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The URL comes from whoever started the activity. For example,
        // HomeWorkToSelfDetailAdapter passes an entry's analysisUrl.
        mWebView.loadUrl(getIntent().getStringExtra("info"));
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view resumes after the activity does.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The web view pauses before super.onPause, while the activity is still active.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the activity still exists.
        mWebView.onDestroy();
        super.onDestroy();
    }
}
