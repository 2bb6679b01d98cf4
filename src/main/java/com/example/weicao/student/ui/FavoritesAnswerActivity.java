/*
 * Shows one saved question's analysis page in a web view, with the student's answers below it.
 * init reads questionId from the intent, and initView sets up the web view and sends the request.
 * The response's URL is loaded, and its typeId picks the layout: "5" shows a horizontal strip
 * built from a comma-separated answer string, and any other type shows the answer list vertically.
 * A progress bar follows page loading through animators, and isAnimStart keeps the fade-out to one
 * run until it ends. The web view is resumed, paused and destroyed along with the activity.
 */
package com.example.weicao.student.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.CorrectsAdapter;
import com.example.weicao.student.adapter.SubjectivesMyAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.FavoritesAnswerModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.RecycleViewDivider;
import com.example.weicao.student.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FavoritesAnswerActivity extends BaseActivity implements AdvancedWebView.Listener {


    @BindView(R.id.mWebView)
    AdvancedWebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_photo)
    RecyclerView recyclerViewPhoto;
    @BindView(R.id.My_photo_layout)
    LinearLayout MyPhotoLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.btn_back)
    Button btnBack;
    private CorrectsAdapter correctAdapter;
    /**
     * The bar's progress read at each progress event; it is the start value of the next increase
     * animation.
     */
    private int currentProgress;
    /**
     * True from the moment progress reaches 100 until the fade-out ends; while true, later events
     * take the increase branch.
     */
    private boolean isAnimStart = false;
    private String questionId;
    private SubjectivesMyAdapter subjectiveMyAdapter;
    /**
     * Starts empty, so a type-5 response whose answer list is empty takes the no-answer branch.
     */
    private String answer = "";

    @Override
    protected void initToolbar() {
        title.setText("题目详情");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_favorites_answer;
    }

    @OnClick({R.id.btn_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void init() {
        super.init();
        questionId = getIntent().getStringExtra("questionId");
        initView();
    }

    /*
    *判断题填空题，纵向列表
    * */
    private void initSure() {
        // Builds a new adapter on each call and adds another divider decoration to the list.
        correctAdapter = new CorrectsAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.bg)));
        correctAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        correctAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(correctAdapter);
    }

    /*
    *主观题，图片试题水平方向滚动
    * */
    private void initSubjctMy() {
        // Builds a new adapter for the horizontal photo list on each call.
        subjectiveMyAdapter = new SubjectivesMyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPhoto.setLayoutManager(linearLayoutManager);
        subjectiveMyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        subjectiveMyAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerViewPhoto.setAdapter(subjectiveMyAdapter);
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("questionId", questionId);
        // The check value is the MD5 hex of the user id, then questionId, then a fixed suffix,
        // lowercased.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + questionId + "REQUEST_SALT").toLowerCase());
        OkGo.<NetEntity<FavoritesAnswerModel>>post("http://app.school.example/App/Student/ViewQuestionAnalysis.aspx").tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<FavoritesAnswerModel>>(this) {
                    @Override
                    public void onSuccess(NetEntity<FavoritesAnswerModel> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // The page starts loading before the answer layout is chosen.
                            mWebView.loadUrl(mainModels.getData().getUrl());
                            // Type "5" shows the photo strip and its layout and hides the vertical
                            // list.
                            if (mainModels.getData().getTypeId().equals("5")) {
                                MyPhotoLayout.setVisibility(View.VISIBLE);
                                layout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                initSubjctMy();
                                // Each pass overwrites answer, so only the last entry's answer is
                                // kept. With entries "x" and "y,z", answer ends as "y,z".
                                for (int i = 0; i < mainModels.getData().getAnswerList().size(); i++) {
                                    answer = mainModels.getData().getAnswerList().get(i).getAnswer();
                                }
                                if (!answer.equals("")) {
                                    // Splits on commas and adds each piece as its own item: "y,z"
                                    // gives two items, added one by one.
                                    String[] sourceStrArray = answer.split(",");
                                    for (int i = 0; i < sourceStrArray.length; i++) {
                                        subjectiveMyAdapter.addData(sourceStrArray[i]);
                                    }
                                } else {
                                    MyPhotoLayout.setVisibility(View.GONE);
                                    layout.setVisibility(View.GONE);
                                    // Hides both photo layouts and gives the photo adapter an
                                    // empty view.
                                    subjectiveMyAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty, null));
                                }

                            } else {
                                MyPhotoLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                layout.setVisibility(View.GONE);
                                initSure();
                                // Other types pass the whole answer list to the vertical adapter.
                                correctAdapter.setNewData(mainModels.getData().getAnswerList());
                            }
                        }
                    }
                });
    }

    private void initView() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置网页在加载的时候适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false);
        // Registers this activity as the AdvancedWebView listener; all five of its callbacks below
        // are empty.
        mWebView.setListener(this, this);
        // The request goes out before JavaScript and the clients are set; the URL is only loaded
        // in the response callback.
        initPort();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                          // Makes the bar fully visible again at each page start,
                                          // undoing the alpha of any earlier fade.
                                          progressBar.setVisibility(View.VISIBLE);
                                          progressBar.setAlpha(1);
                                      }

                                      //重写shouldOverrideUrlLoading方法
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                          // Returning true stops the web view from loading the
                                          // requested URL, and nothing else loads it, so links
                                          // tapped inside the page do not navigate.
                                          return true;
                                      }
                                  }
        );
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                currentProgress = progressBar.getProgress();
                // For example, events at 30 and then 60 animate the bar from 30 to 60; the first
                // event at 100 sets it directly and starts the fade.
                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    progressBar.setProgress(newProgress);
                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    // 开启属性动画让进度条平滑递增
                    startProgressAnimation(newProgress);
                }
            }
        });

    }

    /**
     * Empty AdvancedWebView listener callback.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    /**
     * Empty listener callback.
     */
    @Override
    public void onPageFinished(String url) {

    }

    /**
     * Empty listener callback.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    /**
     * Empty listener callback.
     */
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    /**
     * Empty listener callback.
     */
    @Override
    public void onExternalPageRequest(String url) {

    }

    @SuppressLint("NewApi")

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the web view after the activity resumes.
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        // Pauses the web view before the activity's own pause.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroys the web view before the activity is torn down.
        mWebView.onDestroy();
        super.onDestroy();
    }

    private void startProgressAnimation(int newProgress) {
        // Animates the bar's progress property from the last read value to the new one over 300
        // ms, easing out.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    // progressBar消失动画
    private void startDismissAnimation(final int progress) {
        // Fades the bar from opaque to transparent over 1.5 s, easing out.
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // Moves the bar the rest of the way to 100 as the fade runs: started at 90, it
                // shows 95 halfway through.
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets progress to 0, hides the bar and clears isAnimStart, so the next page
                // load can fade again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }
}
