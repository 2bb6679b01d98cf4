/*
 * Shows one question the logged-in student answered wrongly in a homework, fetched from the server
 * by student, homework and question ids. init reads the ids from the launching intent, and
 * initView configures the WebView and calls initPort, whose success handler fills the screen.
 * Subjective questions (type "5") list the student's and the teacher's image answers; all other
 * types list the answer entries in a vertical list. The question page is then loaded into the
 * WebView, and a progress bar is animated up and faded out as it loads. Tapping the favourite
 * button posts a separate request that marks the question as collected.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.CorrectAdapter;
import com.example.weicao.student.adapter.SubjectiveCorrectAdapter;
import com.example.weicao.student.adapter.SubjectiveMyAdapter;
import com.example.weicao.student.adapter.WebUrlAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.CheckAnswerModel;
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

public class SeeWrongTopicActivity extends BaseActivity implements AdvancedWebView.Listener {


    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.star1)
    TextView star1;
    @BindView(R.id.star2)
    TextView star2;
    @BindView(R.id.star3)
    TextView star3;
    @BindView(R.id.star4)
    TextView star4;
    @BindView(R.id.star5)
    TextView star5;
    @BindView(R.id.isEnshrine)
    LinearLayout isEnshrine;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mWebView)
    AdvancedWebView mWebView;
    @BindView(R.id.collext_answer_layout)
    LinearLayout collextAnswerLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.all_score)
    TextView allScore;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.recyclerView_url)
    RecyclerView recyclerViewUrl;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.recyclerView_photo)
    RecyclerView recyclerViewPhoto;
    @BindView(R.id.recyclerView_teacher_photo)
    RecyclerView recyclerViewTeacherPhoto;
    @BindView(R.id.My_photo_layout)
    LinearLayout MyPhotoLayout;
    @BindView(R.id.Teacher_photo_layout)
    LinearLayout TeacherPhotoLayout;


    /**
     * Filled in the type "5" branch with the teacher's comma-separated remarks, one item per
     * piece.
     */
    private SubjectiveCorrectAdapter subjectiveCorrectAdapter;
    /**
     * Filled in the type "5" branch with the student's comma-separated answer, one item per piece.
     */
    private SubjectiveMyAdapter subjectiveMyAdapter;
    private WebUrlAdapter webUrlAdapter;
    /**
     * Created only for non-subjective types and given the whole answer list from the response.
     */
    private CorrectAdapter correctAdapter;
    private String homeworkId;
    private String homeworkPaperQuestionId;
    /**
     * Set when the fade-out starts and cleared when it ends, so repeated 100% progress callbacks
     * start only one fade-out.
     */
    private boolean isAnimStart = false;
    /**
     * The bar's progress read at the moment of each progress callback, used as the start value of
     * the next increase animation.
     */
    private int currentProgress;
    /**
     * Holds the answer of the last entry in the answer list; an empty string means the student
     * gave no subjective answer.
     */
    private String myAnswer = "";
    /**
     * Holds the remark of the last entry in the answer list, split on commas into teacher images.
     */
    private String teacherRemark = "";


    @Override
    protected void initToolbar() {
        title.setText("我的错题");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        // Layout resource inflated for this screen; the fields above are bound to views inside it.
        return R.layout.actiivity_see_answer;
    }

    @Override
    public void init() {
        super.init();
        // Both ids must be read before initView, because initView calls initPort, which sends them
        // as request parameters; a missing extra leaves them null.
        homeworkId =  getIntent().getStringExtra("homeworkId");
        homeworkPaperQuestionId = getIntent().getStringExtra("homeworkPaperQuestionId");
        initView();
    }

    /**
     * 查看更多课件
     */
    private void initUrl() {
        // Sets up the vertical list bound to recyclerViewUrl with a divider in the bg colour, a
        // fade-in animation and the custom load-more view.
        webUrlAdapter = new WebUrlAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewUrl.setLayoutManager(linearLayoutManager);
        recyclerViewUrl.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.bg)));
        webUrlAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        webUrlAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerViewUrl.setAdapter(webUrlAdapter);
    }

    /**
     * 单选判断
     */
    private void initSure() {
        // Vertical list for the answer entries of single-choice, multiple-choice, judgement and
        // fill-in questions; it is called only from the non-subjective branch of the response
        // handler.
        correctAdapter = new CorrectAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.bg)));
        correctAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        correctAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(correctAdapter);
    }


    /**
     * 主观题图片作答
     */
    private void initSubjctMy() {
        // Horizontal strip for the student's image answers; created only when the question type is
        // "5".
        subjectiveMyAdapter = new SubjectiveMyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPhoto.setLayoutManager(linearLayoutManager);
        recyclerViewPhoto.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.bg)));
        subjectiveMyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        subjectiveMyAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerViewPhoto.setAdapter(subjectiveMyAdapter);
    }

    /**
     * 老师的批阅
     */
    private void initSubjctCorrect() {
        // Horizontal strip for the teacher's marked images, set up the same way as the student's
        // strip.
        subjectiveCorrectAdapter = new SubjectiveCorrectAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTeacherPhoto.setLayoutManager(linearLayoutManager);
        recyclerViewTeacherPhoto.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.bg)));
        subjectiveCorrectAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        subjectiveCorrectAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerViewTeacherPhoto.setAdapter(subjectiveCorrectAdapter);
    }

    private void initView() {


        // Fits the page into a single column at overview width and turns off zooming, so the
        // question page is read by scrolling only.
        WebSettings webSettings = mWebView.getSettings();
        //设置适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //隐藏缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        // Registers this activity for the AdvancedWebView.Listener callbacks declared below.
        mWebView.setListener(this, this);


        // Starts the request before the clients below are set; the page itself is loaded only
        // later, inside the request's success handler.
        initPort();

      WebSettings settings = mWebView.getSettings();
        // JavaScript is enabled so the question page can run scripts.
        settings.setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {


                // Restores full opacity because a previous fade-out leaves the bar at alpha 0 and
                // GONE.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAlpha(1f);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from opening tapped links and nothing else
                // loads them, so taps on links keep the current page.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Read before the branch so the increase animation starts from where the bar
                // currently is, not from zero.
                currentProgress = progressBar.getProgress();
                // Only the first callback at 100% starts the fade-out; while it runs, isAnimStart
                // is true and further callbacks fall through to the increase animation.
                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    // The bar is set to the final value so the fade-out starts from 100 rather
                    // than from a mid-animation value.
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


    private void initPort() {

        // Request parameters: the logged-in student, the homework, the question and a check value.
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", homeworkId);
        map.put("homeworkPaperQuestionId", homeworkPaperQuestionId);
        // The check value is the lowercase MD5 hex of the user id joined with a fixed string;
        // initShare adds the question id as well.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "REQUEST_CHECK_SALT").toLowerCase());
        // Tagged with this activity; DialogCallback receives the parsed NetEntity wrapping a
        // CheckAnswerModel.
        OkGo.<NetEntity<CheckAnswerModel>>post("http://app.school.example/App/Student/ViewWrongQuestionAnswer.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<CheckAnswerModel>>(this) {
                    @Override
                    public void onSuccess(NetEntity<CheckAnswerModel> mainModels, Call call, Response response) {

                        // Any other result code leaves the screen unfilled and shows no message.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {

                            // Each pass overwrites the score text, so the score of the last answer
                            // entry remains displayed.
                            for (int i = 0; i < mainModels.getData().getAnswerlist().size(); i++) {

                                allScore.setText(mainModels.getData().getAnswerlist().get(i).getQuestionScore());

                            }

                            // Type "5" is the subjective type, as the label mapping below shows;
                            // it gets the two image strips instead of the answer list.
                            if (mainModels.getData().getTypeId().equals("5")) {
                                initSubjctMy();
                                initSubjctCorrect();
                                // As with the score, only the last entry's answer survives the
                                // loop.
                                for (int j = 0; j < mainModels.getData().getAnswerlist().size(); j++) {
                                    myAnswer = mainModels.getData().getAnswerlist().get(j).getAnswer();
                                }
                                // With a non-empty answer, both image strips and their containers
                                // are shown and the answer list stays hidden.
                                if(!myAnswer.equals("")) {
                                    MyPhotoLayout.setVisibility(View.VISIBLE);
                                    TeacherPhotoLayout.setVisibility(View.VISIBLE);
                                    collextAnswerLayout.setVisibility(View.VISIBLE);
                                    layout.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    // Splitting on commas turns, for example, "a.png,b.png" into
                                    // two items added to the student's strip.
                                    String[] myAll = myAnswer.split(",");
                                    for (int j = 0; j < myAll.length; j++) {
                                        subjectiveMyAdapter.addData(myAll[j]);
                                    }

                                    for (int j = 0; j < mainModels.getData().getAnswerlist().size(); j++) {
                                        teacherRemark = mainModels.getData().getAnswerlist().get(j).getTeacherRemark();
                                    }
                                    // String.split on an empty remark yields one empty element, so
                                    // an answered question with no remark still adds one item to
                                    // the teacher strip.
                                    String[] teacherAll = teacherRemark.split(",");
                                    for (int j = 0; j < teacherAll.length; j++) {
                                        subjectiveCorrectAdapter.addData(teacherAll[j]);
                                    }
                                }else{
                                    // No subjective answer: every answer area is hidden, leaving
                                    // only the question page and header.
                                    MyPhotoLayout.setVisibility(View.GONE);
                                    TeacherPhotoLayout.setVisibility(View.GONE);
                                    collextAnswerLayout.setVisibility(View.GONE);
                                    layout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);

                                }

                            } else {
                                // Objective types: the image strips and their containers are
                                // hidden and the answer list is shown.
                                MyPhotoLayout.setVisibility(View.GONE);
                                TeacherPhotoLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                collextAnswerLayout.setVisibility(View.GONE);
                                layout.setVisibility(View.GONE);
                                initSure();
                                initUrl();
                                // setNewData replaces the adapter's contents with the full answer
                                // list, one row per entry.
                                correctAdapter.setNewData(mainModels.getData().getAnswerlist());
                            }
                            // Loads the question page for every type; the clients set in initView
                            // drive the progress bar for this load.
                            mWebView.loadUrl(mainModels.getData().getUrl());


                            // Maps type ids "1" to "5" to their labels; any other id leaves the
                            // label text unchanged.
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

                            // "1" means already collected and shows the grey collected style; any
                            // other value shows the white collect style.
                            if (mainModels.getData().getCollectionStatus().equals("1")) {
                                textView.setBackgroundResource(R.drawable.shape_already_have);
                                textView.setTextColor(getResources().getColor(R.color.txt_gray));
                                textView.setText("已收藏");
                            } else {
                                textView.setBackgroundResource(R.drawable.shape_no_have);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView.setText("收藏");
                            }

                            // The difficulty level fills that many stars from the left, so "3"
                            // fills star1 to star3 and empties star4 and star5; values outside "1"
                            // to "5" leave the stars as laid out.
                            if (mainModels.getData().getDifficultyLevel().equals("1")) {
                                star1.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star2.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                                star3.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                                star4.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                                star5.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                            } else if (mainModels.getData().getDifficultyLevel().equals("2")) {
                                star1.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star2.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star3.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                                star4.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                                star5.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                            } else if (mainModels.getData().getDifficultyLevel().equals("3")) {
                                star1.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star2.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star3.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star4.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                                star5.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                            } else if (mainModels.getData().getDifficultyLevel().equals("4")) {
                                star1.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star2.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star3.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star4.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star5.setBackground(getResources().getDrawable(R.mipmap.icon_star_no));
                            } else if (mainModels.getData().getDifficultyLevel().equals("5")) {
                                star1.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star2.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star3.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star4.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                                star5.setBackground(getResources().getDrawable(R.mipmap.icon_star_yes));
                            }
                        }
                    }
                });

    }

    private void startProgressAnimation(int newProgress) {
        // Animates the bar's progress property from currentProgress to newProgress over 300 ms,
        // slowing near the end.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void startDismissAnimation(final int progress) {
        // Fades the bar from opaque to transparent over 1500 ms while the update listener pushes
        // progress on to 100.
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        anim.setDuration(1500); // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // The fraction runs from 0 to 1 over the fade, independent of the alpha value.
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // Covers the remaining distance linearly in the fraction: from 90, offset is 10,
                // so at fraction 0.5 progress is set to 95.
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the bar to empty and hidden, and clears isAnimStart so a later page load
                // can fade out again.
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
        // Forwards resume to the WebView after the activity has resumed.
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        // The WebView is paused before the activity so its page stops before the activity pauses.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before the activity is destroyed.
        mWebView.onDestroy();
        super.onDestroy();
    }

    /**
     * These AdvancedWebView.Listener callbacks are left empty; the progress display comes from the
     * clients set in initView instead.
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
     * 收藏
     */
    private void initShare() {

        // Same parameters as initPort, sent to the collection endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", homeworkId);
        map.put("homeworkPaperQuestionId", homeworkPaperQuestionId);
        // Unlike initPort, the check value here also includes the question id between the user id
        // and the fixed string.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + homeworkPaperQuestionId + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity<Void>>post("http://app.school.example/App/Student/CollectionQuestion.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(this) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {

                        // On success the button is switched to the same collected style that
                        // initPort shows for status "1"; other result codes change nothing.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                            textView.setBackgroundResource(R.drawable.shape_already_have);
                            textView.setTextColor(getResources().getColor(R.color.txt_gray));
                            textView.setText("已收藏");
                        }

                    }
                });


    }

    /**
     * ButterKnife routes taps on the back button and the favourite button here.
     */
    @OnClick({R.id.btn_back, R.id.isEnshrine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.isEnshrine:
                // Posts the collect request each time it is tapped, whatever the current status.
                initShare();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to the inflated layout once the base activity has been
        // created.
        ButterKnife.bind(this);
    }


}
