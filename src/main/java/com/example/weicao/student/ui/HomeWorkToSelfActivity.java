/*
 * Runs a self-practice session: it fetches a list of question ids for the subject, type,
 * difficulty and knowledge point passed in the launching Intent, then picks one at random and
 * loads that question's page into the WebView. Each fetched question also sets the type label and
 * replaces the static mlist answer list, which HomeWorkToSelfDetailActivity reads when the detail
 * button opens it. The next-question button removes the current id and draws again, and ends the
 * activity once at most one id is left. A WebChromeClient drives an animated progress bar that
 * fades out once a page reports 100.
 */
package com.example.weicao.student.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.HomeWorkToSelfAnswerModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.Dialog;
import com.example.weicao.student.utill.FusionCode;
import com.lzy.okgo.OkGo;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/*
*自主练习
*
* */
public class HomeWorkToSelfActivity extends BaseActivity implements AdvancedWebView.Listener {

    /**
     * 显示WebView的控件
     */
    @BindView(R.id.mWebView)
    AdvancedWebView mWebView;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;

    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.isEnshrine)
    LinearLayout isEnshrine;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.see_detail_btn)
    Button seeDetailBtn;
    @BindView(R.id.next_question)
    TextView nextQuestion;
    /**
     * Bar value read at each progress callback, used as the start value of the next increment
     * animation.
     */
    private int currentProgress;
    /**
     * Ids still available this round: replaced by the server list, then shrunk by one on each
     * next-question click. It stays empty until the first request succeeds, so an early
     * next-question click finishes the activity.
     */
    List<String> questionIds = new ArrayList<>();
    private String subjectId, typeId, difficultyLevel, knowledgeId;
    private Dialog.Builder ibuilder;


    /**
     * Static so HomeWorkToSelfDetailActivity can read the answer list of the last loaded question
     * without an Intent extra; it keeps the previous question's list until a new analysis response
     * arrives.
     */
    public static List<HomeWorkToSelfAnswerModel.AnswerListBean> mlist = new ArrayList<>();
    private String questionId;
    /**
     * Position of questionId inside questionIds, kept so next-question can remove exactly that
     * entry.
     */
    private int questionIndex;

    /**
     * Set while the fade-out animation runs so repeated 100% callbacks don't start it again;
     * cleared when the fade ends.
     */
    private boolean isAnimStart = false;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void initToolbar() {
        title.setText("自主练习");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_homework_self;
    }

    @Override
    public void init() {
        super.init();
        // Filter values for the exercise request; any extra the launching Intent lacks comes back
        // null.
        subjectId = getIntent().getStringExtra("subjectId");
        typeId = getIntent().getStringExtra("typeId");
        difficultyLevel = getIntent().getStringExtra("difficultyLevel");
        knowledgeId = getIntent().getStringExtra("knowledgeId");

        /**
         * WebView设置
         * */
        initView();
    }

    /**
     * Posts the four filters with the login user id and a requestCheck value, the lowercase MD5
     * hex of the user id plus a fixed suffix. On a success code, an empty id list shows a dialog
     * whose confirm button closes the activity; otherwise the list replaces questionIds and a
     * first question is drawn. Other result codes fall through the switch with no action.
     */
    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("subjectId", subjectId);
        map.put("typeId", typeId);
        map.put("knowledgeId", knowledgeId);
        map.put("difficultyLevel", difficultyLevel);
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://service.example/App/Student/Exercises.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<String>>>(this) {
                    @Override
                    public void onSuccess(NetEntity<List<String>> mainModels, Call call, Response response) {
                        switch (mainModels.getCode()) {
                            case FusionCode.HttpResultCode.HTTP_RESULT_OK:
                                if (mainModels.getData().size() == 0) {
                                    ibuilder = new Dialog.Builder(mContext);
                                    ibuilder.setMessage("目前没有可做的题目！");
                                    ibuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });

                                    ibuilder.create().show();
                                } else {
                                    questionIds = mainModels.getData();
                                    initId();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches the analysis for questionId, signed with the MD5 of user id plus question id plus
     * the same suffix. On success it loads the returned URL, labels the question type and replaces
     * mlist.
     */
    private void initUrl() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("questionId", questionId);
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + questionId + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://service.example/App/Student/ExercisesQuestionAnalysis.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<HomeWorkToSelfAnswerModel>>(this) {
                    @Override
                    public void onSuccess(NetEntity<HomeWorkToSelfAnswerModel> mainModels, Call call, Response response) {
                        switch (mainModels.getCode()) {
                            case FusionCode.HttpResultCode.HTTP_RESULT_OK:
                                mWebView.loadUrl(mainModels.getData().getUrl());
                                // typeId "1" to "5" map to single choice, multiple choice,
                                // true/false, fill-in and subjective; any other value leaves the
                                // label from the previous question.
                                if (mainModels.getData().getTypeId().equals("1")) {
                                    questionType.setText("单选题");
                                } else if (mainModels.getData().getTypeId().equals("2")) {
                                    questionType.setText("多选题");
                                } else if (mainModels.getData().getTypeId().equals("3")) {
                                    questionType.setText("判断题");
                                } else if (mainModels.getData().getTypeId().equals("4")) {
                                    questionType.setText("填空题");
                                } else if (mainModels.getData().getTypeId().equals("5")) {
                                    questionType.setText("主观题");
                                }
                                mlist = mainModels.getData().getAnswerList();
                                break;
                        }
                    }
                });

    }

    /**
     * Draws a uniformly random index into questionIds, e.g. with 5 ids nextInt(5) yields 0 to 4,
     * then requests that question. The list must be non-empty, since nextInt(0) throws.
     */
    private void initId() {
        Random rand = new Random();
        questionIndex = rand.nextInt(questionIds.size());
        System.out.println(questionIds.get(questionIndex) + "ppp");
        questionId = questionIds.get(questionIndex);
        initUrl();
    }

    private void initView() {
        //页面支持大小
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //超出一屏的范围，自动缩小到一屏的中
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //不显示webview缩放按钮
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDisplayZoomControls(false);

        initPort();
        mWebView.setListener(this, this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        /**
         * 设置WebView的背景颜色
         * */
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 开始加载网页的回调
             * */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Visibility and alpha are reset because the previous fade left the bar GONE and
                // fully transparent.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAlpha(1.0f);
            }

            /**
             * 拦截网页上的所有链接
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels every link navigation inside the page, so the WebView
                // stays on the question URL loaded by initUrl.
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            /**
             * 网页加载改变的回调
             * */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The next increment animation starts from whatever the bar shows now, which may
                // be partway through an earlier animation.
                currentProgress = progressBar.getProgress();
                // At 100 the bar is set full and faded out once; below 100, or while a fade is
                // already running, the bar animates toward the new value.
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
     * progressBar递增动画
     */
    private void startProgressAnimation(int newProgress) {
        // Animates the progress property from currentProgress to newProgress over 300 ms with
        // deceleration, e.g. from 30 to 70.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * progressBar消失动画
     */
    private void startDismissAnimation(final int progress) {
        // Fades alpha from 1 to 0 over 1500 ms while the update listener moves progress the rest
        // of the way to 100.
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // The bar shows progress + (100 − progress) × fraction; e.g. progress 90 at
                // fraction 0.5 shows 95.
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to 0 and GONE and clearing isAnimStart lets the next page load show
                // and fade the bar again.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the AdvancedWebView resumes and pauses with the activity; onPause and
        // onDestroy forward before calling super.
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
    }


    /**
     * The AdvancedWebView listener callbacks are left empty.
     */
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

    /**
     * next_question ends the activity when one or no id remains, otherwise removes the current id
     * and draws a new one; see_detail_btn opens the answer page, which reads the static mlist.
     */
    @OnClick({R.id.btn_back, R.id.see_detail_btn, R.id.next_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_question:
                if (questionIds.size() <= 1) {
                    Toast.makeText(mContext, "您已做完本轮练习，请重新获取题目", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // remove(int) removes by position, which is why questionIndex is kept from the
                    // last draw.
                    questionIds.remove(questionIndex);
                    initId();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.see_detail_btn:
                Intent i = new Intent(mContext, HomeWorkToSelfDetailActivity.class);
                startActivity(i);
                break;
        }
    }


}
