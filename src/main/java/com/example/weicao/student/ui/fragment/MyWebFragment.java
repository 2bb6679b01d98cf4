/*
 * Shows one homework question: its body in a WebView, its type, difficulty stars and collection
 * state, and an answer area built once the question details arrive. initView picks this question's
 * id from the host activity's id list, using the index given to newInstance. initPort then fetches
 * the details and chooses fill-in, choice or photo answering, recorded in typeQuestion. The apply
 * button posts what that mode collected, and a successful submission broadcasts "next". Picked
 * photos flow through onActivityResult into answer and sourceStrArray, which stay in step with the
 * photo list and the thumbnail adapter.
 */
package com.example.weicao.student.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.CheckHomeWorkDetailPhotoAdapter;
import com.example.weicao.student.adapter.FillTopicAdapter;
import com.example.weicao.student.adapter.RvContentAdapter;
import com.example.weicao.student.adapter.SelectTopicAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseFragment;
import com.example.weicao.student.imageloder.GlideImageLoader;
import com.example.weicao.student.model.FilltopicModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.model.PhotoEntities;
import com.example.weicao.student.model.QuestionModel;
import com.example.weicao.student.model.SelectTopicModel;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.ui.ClassDetailActivity;
import com.example.weicao.student.utill.BroadCastManager;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.GridDivider;
import com.example.weicao.student.view.CustomLoadMoreView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The page-load and download callbacks from AdvancedWebView.Listener and the onItemClick from
 * SelectTopicAdapter's listener are all empty here. Progress is driven by the WebChromeClient set
 * in initView, and option clicks by the listeners attached in initPort.
 */
public class MyWebFragment extends BaseFragment implements AdvancedWebView.Listener, SelectTopicAdapter.OnRecyclerViewItemClickListener {
    /**
     * Argument key written by newInstance. initView reads the same "type" key back as a literal,
     * so the two must stay equal.
     */
    public static final String FRAGMENT_TYPE = "type";
    public static String Intent_Url = "info";
    public static String Intent_Title = "name";
    /**
     * Comma-joined Base64 photo answer, built from sourceStrArray when apply is tapped in photo
     * mode. Every entry is followed by a comma, including the last.
     */
    private String sourceAnswer = "";
    /**
     * Counts successful fill-in submissions; when it reaches the number of blanks the "next"
     * broadcast is sent. It is reset in onResume.
     */
    private int submittedBlanks = 0;
    /**
     * Answer mode chosen in initPort: 0 for fill-in blanks, 1 for single or multiple choice, 3 for
     * photo upload. onClick treats any value other than 0 and 1 as photo mode.
     */
    private int typeQuestion = 0;

    @BindView(R.id.mWebView)
    AdvancedWebView mWebView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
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
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_phone)
    RecyclerView recyclerViewPhone;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.isEnshrine)
    LinearLayout isEnshrine;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.layout_camrea)
    LinearLayout layoutCamrea;
    @BindView(R.id.layout_recycle)
    LinearLayout layoutRecycle;
    /**
     * Options ticked in the multiple-choice grid, in the order they were ticked, added and removed
     * by the RvContentAdapter listener. It stays empty for single choice.
     */
    private List<SelectTopicModel> modelList;
    private ImagePicker imagePicker;
    private String type;
    /**
     * Local paths of picked photos in picking order, index-aligned with sourceStrArray; the delete
     * handler removes the same index from both.
     */
    private List<String> photo;
    private SelectTopicAdapter selectTopicAdapter;
    private RvContentAdapter rvContentAdapter;
    private FillTopicAdapter fillTopicAdapter;
    private List<String> homeworkPaperQuestionIds;
    /**
     * For fill-in it is overwritten per blank in onClick. For multiple choice and photo mode it is
     * the id from the question details; for single choice it is the value passed by the clicked
     * option.
     */
    private String answerModuleId;
    /**
     * Text posted as the answer. Choice mode writes the selection here, photo mode appends one
     * Base64 image per pick separated by commas, and fill-in mode overwrites it per blank.
     */
    private String answer = "";
    private String homeworkPaperQuestionId;
    private CheckHomeWorkDetailPhotoAdapter checkHomeWorkDetailPhotoAdapter;
    /**
     * Thumbnail tiles for photo mode. The camera tile of type "0" is added first and new photos
     * are inserted at index 0, so it stays last.
     */
    private List<PhotoEntities> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds the @BindView fields; those views are null until this
        // runs, and initView uses them.
        rootView = inflater.inflate(R.layout.activity_my_web, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * fragment_type must be a decimal index into the "homeworkPaperQuestionId" list of the host
     * activity's intent. initView parses it with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException and an index outside the list throws in List.get.
     */
    public static MyWebFragment newInstance(String fragment_type) {
        Bundle bundle = new Bundle();
        MyWebFragment fragment = new MyWebFragment();
        bundle.putString(FRAGMENT_TYPE, fragment_type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Fetches the question details and builds the whole answer area from them; it runs once, from
     * initView.
     */
    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        map.put("homeworkPaperQuestionId", homeworkPaperQuestionId);
        // requestCheck here is the lowercase hex MD5 of the user id followed by a fixed string;
        // the submit and collect requests also put homeworkPaperQuestionId between the two.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/QuestionInfo.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<QuestionModel>>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<QuestionModel> mainModels, Call call, Response response) {
                        // Responses with any other code are ignored, leaving the labels and the
                        // answer area as the layout defines them.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            mWebView.loadUrl(mainModels.getData().getUrl());
                            // typeId 1 to 5 maps to the labels single choice, multiple choice,
                            // true/false, fill-in and subjective; other values leave the label
                            // unchanged.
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
                            // collectionStatus "1" shows the grey already-collected style; any
                            // other value shows the white collect style, which initShare later
                            // switches.
                            if (mainModels.getData().getCollectionStatus().equals("1")) {
                                textView.setBackgroundResource(R.drawable.shape_already_have);
                                textView.setTextColor(getResources().getColor(R.color.txt_gray));
                                textView.setText("已收藏");
                            } else {
                                textView.setBackgroundResource(R.drawable.shape_no_have);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                textView.setText("收藏");
                            }
                            // No option items means either a subjective question answered with
                            // photos (typeId 5) or a fill-in question whose blanks come from
                            // answerModuleId.
                            if (mainModels.getData().getOptionItem().equals("")) {
                                if (mainModels.getData().getTypeId().equals("5")) {
                                    typeQuestion = 3;
                                    layoutCamrea.setVisibility(View.VISIBLE);
                                    layoutRecycle.setVisibility(View.GONE);
                                    answerModuleId = mainModels.getData().getAnswerModuleId();
                                    // initPhoto relies on imagePicker, which initCamera set up at
                                    // the start of initView.
                                    initPhoto();
                                } else {
                                    typeQuestion = 0;
                                    fillTopicAdapter = new FillTopicAdapter();
                                    GridLayoutManager girdLayoutManager = new GridLayoutManager(getContext(), 2);
                                    recyclerView.addItemDecoration(new GridDivider(getActivity(), 1, getActivity().getResources().getColor(R.color.txt_gray)));
                                    recyclerView.setLayoutManager(girdLayoutManager);
                                    fillTopicAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                                    fillTopicAdapter.setLoadMoreView(new CustomLoadMoreView());
                                    recyclerView.setAdapter(fillTopicAdapter);
                                    // Each comma-separated id becomes one blank; e.g. "a,b,c"
                                    // gives three FilltopicModel rows, each later submitted on its
                                    // own with its id.
                                    String[] strarray = mainModels.getData().getAnswerModuleId().split(",");
                                    List<FilltopicModel> list = new ArrayList<>();
                                    for (int i = 0; i < strarray.length; i++) {
                                        list.add(new FilltopicModel(strarray[i]));
                                    }
                                    fillTopicAdapter.setNewData(list);
                                    // With an odd count, e.g. 3 blanks in the two-column grid, the
                                    // last row holds one cell, so the line view is narrowed to
                                    // half the screen width. An even count leaves its width alone.
                                    // parseInt throws if answerModuleCount is not a number.
                                    int count = Integer.parseInt(mainModels.getData().getAnswerModuleCount());
                                    if (count % 2 != 0) {
                                        ViewGroup.LayoutParams lp = line.getLayoutParams();
                                        lp.width = getScreenWidth() / 2;
                                        line.setLayoutParams(lp);
                                    }
                                }
                            } else {
                                // typeId 2 is multiple choice: several options may be ticked, and
                                // they are collected into modelList. Any other type with options
                                // is treated as single choice.
                                if (mainModels.getData().getTypeId().equals("2")) {
                                    typeQuestion = 1;
                                    GridLayoutManager girdLayoutManager = new GridLayoutManager(getContext(), 4);
                                    recyclerView.setLayoutManager(girdLayoutManager);
                                    line.setVisibility(View.GONE);
                                    String[] strarray = mainModels.getData().getOptionItem().split(",");
                                    List<SelectTopicModel> list = new ArrayList<>();
                                    for (int i = 0; i < strarray.length; i++) {
                                        // Each option model carries its option text plus the
                                        // question's full answerModuleId string.
                                        list.add(new SelectTopicModel(strarray[i], mainModels.getData().getAnswerModuleId()));
                                    }
                                    answerModuleId = mainModels.getData().getAnswerModuleId();
                                    rvContentAdapter = new RvContentAdapter(getActivity(), list);
                                    recyclerView.setAdapter(rvContentAdapter);
                                    rvContentAdapter.setOnItemSelectedListener(new RvContentAdapter.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelect(int position, List<SelectTopicModel> contentDatas) {
                                            // The checked flag decides whether the tapped option
                                            // joins or leaves modelList; removal uses
                                            // List.remove(Object), which matches by equals.
                                            SelectTopicModel selectTopicModel = contentDatas.get(position);
                                            if (selectTopicModel.isChecked()) {
                                                modelList.add(selectTopicModel);
                                            } else {
                                                modelList.remove(selectTopicModel);
                                            }
                                        }
                                    });

                                } else {
                                    // Single choice also uses typeQuestion 1, so onClick goes
                                    // through the modelList branch. Because modelList stays empty
                                    // here, the answer set by the option click is sent unchanged.
                                    typeQuestion = 1;
                                    GridLayoutManager girdLayoutManager = new GridLayoutManager(getContext(), 4);
                                    recyclerView.setLayoutManager(girdLayoutManager);
                                    recyclerView.setAdapter(selectTopicAdapter);
                                    line.setVisibility(View.GONE);
                                    String[] strarray = mainModels.getData().getOptionItem().split(",");
                                    List<SelectTopicModel> list = new ArrayList<>();
                                    for (int i = 0; i < strarray.length; i++) {
                                        list.add(new SelectTopicModel(strarray[i], mainModels.getData().getAnswerModuleId()));
                                    }
                                    selectTopicAdapter = new SelectTopicAdapter(getActivity(), list);
                                    recyclerView.setAdapter(selectTopicAdapter);
                                    selectTopicAdapter.setOnItemClickListener(new SelectTopicAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, String data, int position) {
                                            // Stores the chosen option: data from the adapter
                                            // becomes answerModuleId, and the option's answer text
                                            // becomes answer. A later click replaces both.
                                            answerModuleId = data;
                                            answer = list.get(position).getAnswer();
                                        }

                                    });
                                }
                            }
                            // Difficulty level n lights the first n of the five stars, e.g. "3"
                            // shows three filled and two empty; any other value leaves the stars
                            // unchanged.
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

    /**
     * Width of the default display in pixels, from Display.getSize; initPort uses half of it for
     * the line view.
     */
    public int getScreenWidth() {
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    @Override
    public void initView() {
        // initCamera runs first so imagePicker exists before initPhoto can run from the
        // question-details callback.
        initCamera();
        photo = new ArrayList<>();
        modelList = new ArrayList<>();
        // The question id is picked by the index from the arguments; e.g. type "2" selects the
        // third id in the list passed by the host activity.
        homeworkPaperQuestionIds = getActivity().getIntent().getStringArrayListExtra("homeworkPaperQuestionId");
        type = getArguments().getString("type");
        int index = Integer.parseInt(type);
        // Every request in this fragment sends this id.
        homeworkPaperQuestionId = homeworkPaperQuestionIds.get(index);

        WebSettings settings = mWebView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        // The cast requires the fragment's context to be an Activity.
        mWebView.setListener((Activity) getContext(), this);
        // The details request is asynchronous: loadUrl is only called from its response callback,
        // not here.
        initPort();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(getResources().getColor(R.color.white));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page makes the bar visible and opaque again, undoing the fade left by
                // the previous dismiss animation.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setAlpha(1.0f);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from following links inside the page, so only
                // loadUrl changes what it shows. This overload is called only on API 24 and later.
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar's current value is the start of the next animation, so each step
                // animates on from where the last one got to.
                currentProgress = progressBar.getProgress();
                // The first report of 100 starts the fade-out and sets isAnimStart, so repeated
                // 100 reports do not start it again. Reports that arrive while the fade runs fall
                // through to the ordinary progress animation.
                if (newProgress >= 100 && !isAnimStart) {
                    isAnimStart = true;
                    progressBar.setProgress(newProgress);
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    startProgressAnimation(newProgress);
                }
            }
        });
    }

    /**
     * Start value for startProgressAnimation, read from the bar on each progress report.
     */
    private int currentProgress;
    /**
     * True from the first 100% report until the fade-out ends.
     */
    private boolean isAnimStart = false;

    /**
     * Animates the bar's progress property from currentProgress to newProgress over 300 ms,
     * slowing near the end; e.g. going from 30 to 70 covers most of the 40 steps early on.
     */
    private void startProgressAnimation(int newProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }


    /**
     * Fades the bar out over 1.5 s while moving its progress toward 100. At the end it resets and
     * hides the bar, so the next page load starts from zero.
     */
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // Progress is interpolated from the passed value to 100; e.g. starting from 60,
                // fraction 0.5 gives 60 + 40 × 0.5 = 80. When called from onProgressChanged, the
                // value passed is the one just set on the bar.
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                // Clearing the flag here lets the next page's 100% report start a new fade-out.
                isAnimStart = false;
            }
        });

        anim.start();
    }

    /**
     * Runs after the camera permission request. On grant it opens the picker grid with request
     * code 100; on denial nothing happens and no picker opens.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            Intent intent = new Intent(getContext(), ImageGridActivity.class);
            startActivityForResult(intent, 100);
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
        }
    };

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        // Restarts the fill-in success count, so a count from before the pause does not carry into
        // a new submission.
        submittedBlanks = 0;
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        // The WebView is paused before the fragment; in onDestroy it is likewise destroyed before
        // the fragment is torn down.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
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

    /**
     * Posts one blank's answer. onClick calls it once per blank after setting answer and
     * answerModuleId, and the map takes both values at call time, so the next loop iteration
     * overwrites the fields without changing this request.
     */
    private void submitFillInAnswer() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        map.put("homeworkPaperQuestionId", homeworkPaperQuestionId);
        map.put("answerModuleId", answerModuleId);
        map.put("answer", answer);
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + homeworkPaperQuestionId + "REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/SubmitAnswer.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // Requests may finish in any order and only the count matters; e.g.
                            // with 3 blanks the third success sends "next", whichever blank it
                            // was.
                            submittedBlanks++;
                            // move on only once every blank has been submitted
                            if (submittedBlanks == fillTopicAdapter.getData().size()) {
                                Intent intent = new Intent();
                                intent.setAction("next");
                                BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);
                            }
                        }
                    }
                });
    }

    /**
     * Posts the single- or multiple-choice answer built in onClick. On success it broadcasts
     * "next" and clears answer, so the next selection starts empty.
     */
    private void submitChoiceAnswer() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        map.put("homeworkPaperQuestionId", homeworkPaperQuestionId);
        map.put("answerModuleId", answerModuleId);
        map.put("answer", answer);
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + homeworkPaperQuestionId + "REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/SubmitAnswer.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            Intent intent = new Intent();
                            intent.setAction("next");
                            BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);
                            answer = "";
                        }
                    }
                });
    }

    /**
     * Base64 photo entries from answer.split(","), index-aligned with photo. It is null while no
     * photo is held, which makes apply show the upload prompt.
     */
    private String[] sourceStrArray = null;

    /**
     * Same request as the choice submit, except that the answer is sourceAnswer, the comma-joined
     * photo entries.
     */
    private void submitPhotoAnswer() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        map.put("homeworkPaperQuestionId", homeworkPaperQuestionId);
        map.put("answerModuleId", answerModuleId);
        map.put("answer", sourceAnswer);
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + homeworkPaperQuestionId + "REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/SubmitAnswer.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            Intent intent = new Intent();
                            intent.setAction("next");
                            BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);
                        }
                    }
                });
    }

    /**
     * Marks the question as collected. On success it restyles textView the same way initPort does
     * for collectionStatus "1"; other result codes change nothing.
     */
    private void initShare() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        map.put("homeworkPaperQuestionId", homeworkPaperQuestionId);
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + homeworkPaperQuestionId + "REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/CollectionQuestion.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
                            textView.setBackgroundResource(R.drawable.shape_already_have);
                            textView.setTextColor(getResources().getColor(R.color.txt_gray));
                            textView.setText("已收藏");
                        }
                    }
                });
    }

    @OnClick({R.id.isEnshrine, R.id.apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.isEnshrine:
                initShare();
                break;
            case R.id.apply:
                // Fill-in mode sends one request per blank, in adapter order, each with that
                // blank's typed answer and id.
                if (typeQuestion == 0) {
                    for (int i = 0; i < fillTopicAdapter.getData().size(); i++) {
                        answer = fillTopicAdapter.getData().get(i).getAnswer();
                        answerModuleId = fillTopicAdapter.getData().get(i).getAnswerModuleId();
                        submitFillInAnswer();
                    }
                } else if (typeQuestion == 1) {
                    // Joins the ticked options with commas and drops the trailing comma; e.g.
                    // ticking B then A gives "B,A". With none ticked, answer keeps its previous
                    // value.
                    if (modelList != null && modelList.size() > 0) {
                        answer = "";
                        for (int i = 0; i < modelList.size(); i++) {
                            answer = answer + modelList.get(i).getAnswer() + ",";
                        }
                        answer = answer.substring(0, answer.length() - 1);
                    }
                    submitChoiceAnswer();
                } else {
                    // Photo mode needs at least one picked image; sourceStrArray is null before
                    // any pick and after the last photo is deleted.
                    if (sourceStrArray != null) {
                        sourceAnswer = "";
                        for (int i = 0; i < sourceStrArray.length; i++) {
                            try {
                                sourceAnswer = sourceAnswer + sourceStrArray[i] + ",";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        submitPhotoAnswer();
                    } else {
                        Toast.makeText(getActivity(), "请上传答案", Toast.LENGTH_SHORT).show();
                    }

                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, String data, int position) {

    }

    /**
     * Builds the horizontal photo strip, starting with a single camera tile. Tile taps open the
     * picker, and delete taps update the parallel lists.
     */
    private void initPhoto() {
        list = new ArrayList<>();
        list.add(new PhotoEntities(R.mipmap.camra, "0"));
        checkHomeWorkDetailPhotoAdapter = new CheckHomeWorkDetailPhotoAdapter();
        checkHomeWorkDetailPhotoAdapter.setNewData(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPhone.setLayoutManager(linearLayoutManager);
        checkHomeWorkDetailPhotoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerViewPhone.setAdapter(checkHomeWorkDetailPhotoAdapter);
        recyclerViewPhone.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PhotoEntities item = (PhotoEntities) adapter.getData().get(position);
                switch (item.getType()) {
                    case "0":  //add
                        // The limit counts the camera tile in the adapter size, capping the total
                        // at five photos: size 1 (no photos) allows 5, size 3 (two photos) allows
                        // 3, and size 6 allows 0. Larger sizes keep the last limit set.
                        if (adapter.getData().size() == 1) {
                            imagePicker.setSelectLimit(5);

                        } else if (adapter.getData().size() == 2) {
                            imagePicker.setSelectLimit(4);
                        } else if (adapter.getData().size() == 3) {
                            imagePicker.setSelectLimit(3);

                        } else if (adapter.getData().size() == 4) {
                            imagePicker.setSelectLimit(2);
                        } else if (adapter.getData().size() == 5) {
                            imagePicker.setSelectLimit(1);

                        } else if (adapter.getData().size() == 6) {
                            imagePicker.setSelectLimit(0);
                        }
                        // If camera permission is already granted, the picker opens at once with
                        // request code 100. Otherwise the permission request runs and listener
                        // opens the picker on grant.
                        if (AndPermission.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                            Intent intent = new Intent(getContext(), ImageGridActivity.class);
                            startActivityForResult(intent, 100);
                        } else {
                            //申请本应用中所需的危险权限 Manifest.permission.CAMERA -摄像头
                            AndPermission.with(getActivity()).requestCode(100).permission(Manifest.permission.CAMERA, Manifest.permission.CAMERA).callback(listener).start();
                        }
                        break;
                }
            }
        });

        OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.icon_delete:
                        // New photos are inserted at the front of the adapter but appended to
                        // photo and sourceStrArray, so adapter position p maps to list index size
                        // - 1 - p. E.g. photos A, B, C show as C, B, A, and deleting position 0
                        // removes index 2, which is C.
                        adapter.getData().remove(position);
                        // photo.size() is read before photo.remove, so the mapping uses the count
                        // that still includes the deleted item.
                        int picked = photo.size() - 1 - position;
                        List<String> left = new ArrayList<>(Arrays.asList(sourceStrArray));
                        left.remove(picked);
                        photo.remove(picked);
                        // answer and sourceStrArray are rebuilt from the remaining entries, so a
                        // later pick appends to them. An empty list resets sourceStrArray to null.
                        answer = TextUtils.join(",", left);
                        sourceStrArray = left.isEmpty() ? null : left.toArray(new String[0]);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        };
        recyclerViewPhone.addOnItemTouchListener(childClickListener);
    }

    /**
     * Configures the picker for multi-select with camera and rectangular crop. The limit of 5 set
     * here is lowered by initPhoto as photos are added.
     */
    private void initCamera() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setImageLoader(new GlideImageLoader());  //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setImageLoader(new GlideImageLoader());  //设置图片加载器
        imagePicker.setSelectLimit(5);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // 300 dp converted to pixels, used for the crop box and the saved image size; e.g. at
        // density 3.0 that is a 900 px square.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(width);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(width);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(width);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(width);//保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images come back with this result code, whatever the request code was.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            for (int i = 0; i < images.size(); i++) {
                // Each image is added at index 0, so the newest picks come first and the camera
                // tile stays last.
                checkHomeWorkDetailPhotoAdapter.addData(0, new PhotoEntities(images.get(i).path, "1"));
                // Each image is reduced with compressByQuality at quality 10, turned into JPEG
                // bytes and Base64 encoded. Base64 text holds no commas, so splitting answer on
                // commas gives back one entry per image.
                Bitmap b = ImageUtils.compressByQuality(ImageUtils.getBitmap(images.get(i).path), 10);
                // The comma goes in only when answer already has text, so the first image has no
                // leading comma.
                answer = answer + (answer.isEmpty() ? "" : ",") + EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(b, Bitmap.CompressFormat.JPEG));
            }
            // Rebuilt from the whole of answer, so earlier picks are covered too. It stays
            // index-aligned with photo, which is appended in the same order below.
            sourceStrArray = answer.split(",");
            for (int i = 0; i < images.size(); i++) {
                photo.add(images.get(i).path);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ImagePicker.REQUEST_CODE_TAKE) {
            //发送广播通知图片增加了
            ImagePicker.galleryAddPic(getActivity(), imagePicker.getTakeImageFile());
            // A camera shot becomes the only selected image. With cropping on, the crop screen
            // then opens with REQUEST_CODE_CROP; with cropping off, nothing more happens here.
            ImageItem imageItem = new ImageItem();
            imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, imageItem, true);
            if (imagePicker.isCrop()) {
                Intent intent = new Intent(getActivity(), ImageCropActivity.class);
                startActivityForResult(intent, ImagePicker.REQUEST_CODE_CROP);  //单选需要裁剪，进入裁剪界面
            }

        }

    }
}
