/*
 * Shows a graded homework as a six-column grid of questions together with the total score, reusing
 * the question-grid layout with the submit button hidden. One request loads the first result
 * entry's question list and score. Tapping a cell opens SeeAnswerActivity for that question. Its
 * submit path posts the homework and, when accepted, finishes with result code 1.
 */
package com.example.weicao.student.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.CheckDetailAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.CheckDetailModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.RecycleViewDivider;
import com.example.weicao.student.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CheckDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.all_score)
    TextView allScore;

    private CheckDetailAdapter mAdapter;
    private int size;
    private String type;

    @Override
    protected void initToolbar() {
        title.setText("成绩报告");
        title.setTextSize(18);
        // The layout is shared with AllTopicActivity, so the submit button is hidden here, though
        // onClick still handles it.
        btnUpdate.setVisibility(View.GONE);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_all_topic;
    }

    @Override
    public void init() {
        super.init();
        initView();
    }

    private void initView() {
        mAdapter = new CheckDetailAdapter();
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(girdLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 30, ContextCompat.getColor(mContext, R.color.white)));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        initPort();

        OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.click:
                        // Passes the tapped entry's student homework id and question id as extras,
                        // both read from the same QuestionListBean.
                        Intent intent = new Intent(mContext, SeeAnswerActivity.class);
                        intent.putExtra("studentHomeworkId", ((CheckDetailModel.QuestionListBean) adapter.getData().get(position)).getStudentHomeworkId());
                        intent.putExtra("homeworkPaperQuestionId", ((CheckDetailModel.QuestionListBean) adapter.getData().get(position)).getHomeworkPaperQuestionId());
                        startActivity(intent);
                        break;
                }
            }
        };
        recyclerView.addOnItemTouchListener(childClickListener);
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        // Same signature recipe as the question list in AllTopicActivity: the lowercase MD5 of the
        // user id, the homework id and the salt.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + ClassDetailActivity.homeworkId + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/ViewQuestionListNum.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<CheckDetailModel>>>(CheckDetailActivity.this) {
                    @Override
                    public void onSuccess(NetEntity<List<CheckDetailModel>> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // Only the first element of the returned list is used, for both the
                            // grid and the total score, so an empty list throws here.
                            mAdapter.setNewData(mainModels.getData().get(0).getQuestionList());
                            allScore.setText(mainModels.getData().get(0).getTotalScore());

                        }
                    }
                });
    }

    private void submitHomework() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        // This signature leaves out the user id and covers only the homework id and the salt.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ClassDetailActivity.homeworkId + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/SubmitHomeWork.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(CheckDetailActivity.this) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                            // Result code 1 reaches a caller that started this screen for a
                            // result, and only after the server accepts the submission.
                            setResult(1);
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_update, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                submitHomework();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the @BindView ids in the activity's content view, so it only
        // works once that view has been set.
        ButterKnife.bind(this);
    }
}
