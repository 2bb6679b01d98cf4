/*
 * Shows one class period's details for the logged-in student and leads to the homework screens.
 * init reads subjectId and periodId from the launching intent, and initPort posts periodId with
 * the user id and a check value. On a success code the callback fills the text views, chooses
 * which homework button is visible, and stores gradeId, homeworkId, the question id list and
 * timeStatus. onResume sends the same request again, and onClick acts on whatever the last
 * successful response stored.
 */
package com.example.weicao.student.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.ClassDetailModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.Dialog;
import com.example.weicao.student.utill.FusionCode;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课堂详情
 */

public class ClassDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.peopleNum)
    TextView peopleNum;
    @BindView(R.id.dataTime)
    TextView dataTime;
    @BindView(R.id.synopsis)
    TextView synopsis;
    @BindView(R.id.check_detail)
    Button checkDetail;
    @BindView(R.id.btn_do_homework)
    Button btnDoHomework;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.yes_do)
    LinearLayout yesDo;
    @BindView(R.id.homework_to_self)
    ToggleButton homeworkToSelf;
    /**
     * Static and public, so one value is shared by every instance of this activity; each
     * successful response overwrites it.
     */
    public static String homeworkId;

    private String subjectId;
    private String periodId;
    private String gradeId;
    /**
     * Starts as an empty list in init and is replaced by the list from each successful response;
     * its size decides whether the homework screen may open.
     */
    private List<String> homeworkPaperQuestionId;
    /**
     * Server time status; only "1" lets the do-homework button proceed, and any other value shows
     * the not-started dialog.
     */
    private String timeStatus;
    /**
     * Reassigned with a fresh builder on every click that needs a dialog.
     */
    private Dialog.Builder ibuilder;

    @Override
    protected void initToolbar() {
        title.setTextSize(18);
        title.setText("课时详情");
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void init() {
        super.init();
        subjectId = getIntent().getStringExtra("subjectId");
        periodId = getIntent().getStringExtra("periodId");
        homeworkPaperQuestionId = new ArrayList<>();
        initPort();
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("periodId", periodId);
        // The check value is the MD5 hex of periodId followed by a fixed suffix, lowercased.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(periodId + "REQUEST_SALT").toLowerCase());
        OkGo.<NetEntity<ClassDetailModel>>post("http://app.school.example/App/Student/PeriodInfo.aspx").tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<ClassDetailModel>>(this) {
                    @Override
                    public void onSuccess(NetEntity<ClassDetailModel> mainModels, Call call, Response response) {
                        // Any other code leaves the views and stored fields as they were, so
                        // values from an earlier response stay in use.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            gradeId = mainModels.getData().getGradeId();
                            className.setText(mainModels.getData().getPeriodName());
                            peopleNum.setText(mainModels.getData().getRecruitCount());
                            dataTime.setText(mainModels.getData().getUpclasstime());
                            synopsis.setText(mainModels.getData().getSynopsis());
                            // Exactly one of the two buttons is visible: status "1" shows
                            // check-detail, and any other status shows do-homework.
                            if (mainModels.getData().getHomeworkStatus().equals("1")) {
                                checkDetail.setVisibility(View.VISIBLE);
                                btnDoHomework.setVisibility(View.GONE);
                            } else {
                                checkDetail.setVisibility(View.GONE);
                                btnDoHomework.setVisibility(View.VISIBLE);
                            }
                            homeworkId = mainModels.getData().getHomeworkId();
                            // The list from the response replaces the initial empty list, so an
                            // empty server list still takes the no-questions branch.
                            homeworkPaperQuestionId = mainModels.getData().getHomeworkPaperQuestionId();
                            timeStatus = mainModels.getData().getTimeStatus();
                        }
                    }
                });
    }

    @OnClick({R.id.check_detail, R.id.btn_do_homework, R.id.homework_to_self, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_detail://查看作业详情

                // No extras are added here.
                Intent intent = new Intent(mContext, CheckDetailActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_do_homework://去做作业
                if (timeStatus.equals("1")) {//在规定时间内允许提交作业
                    if (homeworkPaperQuestionId.size() == 0) {//如果没有题目就不允许跳转
                        ibuilder = new Dialog.Builder(mContext);
                        ibuilder.setMessage("老师还没有出题哦!");
                        ibuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        ibuilder.create().show();
                    } else {
                        Intent intent1 = new Intent(mContext, MyWebsActivity.class);
                        // The cast holds only when the stored list is an ArrayList, as the initial
                        // one is; the ids reach the web screen under the key
                        // "homeworkPaperQuestionId".
                        intent1.putStringArrayListExtra("homeworkPaperQuestionId", (ArrayList<String>) homeworkPaperQuestionId);
                        startActivity(intent1);
                    }
                } else {
                    //弹框:“还没开始上课，不能做作业哦！”
                    ibuilder = new Dialog.Builder(mContext);
                    ibuilder.setMessage("还没开始上课，不能做作业哦！");
                    ibuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    ibuilder.create().show();
                }
                break;
            // gradeId is null here until a successful response has set it.
            case R.id.homework_to_self:
                Intent activity = new Intent(mContext, NewActivity.class);
                activity.putExtra("subjectId", subjectId);
                activity.putExtra("gradeId", gradeId);
                startActivity(activity);
                // Replaces the default transition with the show and hide animations.
                overridePendingTransition(R.anim.show, R.anim.hide);
                break;
            // Last case, so it needs no break.
            case R.id.btn_back:
                finish();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the homework screens reloads the status and the
        // visible button.
        initPort();
    }
}
