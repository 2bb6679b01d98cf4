/*
 * Fills each list row with a web view that loads that row's URL string. The adapter starts with an
 * empty list.
 */
package com.example.weicao.student.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;

/**
 * 每行一个网页，数据是网址
 */
public class WebUrlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This field lives on the adapter, so each convert call rebinds it to the current row's web
     * view.
     */
    @BindView(R.id.mWebView)
    AdvancedWebView mWebView;

    public WebUrlAdapter() {
        super(R.layout.item_web_url, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View view = helper.getConvertView();
        ButterKnife.bind(this, view);
        // The page loads on every bind, so a recycled row reloads for its new URL.
        mWebView.loadUrl(item);
    }
}
