/*
 * Shows the logged-in student's homework scores for one class, from a classId intent extra,
 * together with total and average score labels. init stores the id, and initData sets up the list
 * and calls onRefresh, which also serves pull-to-refresh and sends the request. The request posts
 * the student id, the class id and an MD5 check of the class id. On the OK code, the rows are
 * replaced and both score labels are filled. onCreate also binds this class's annotated views with
 * ButterKnife after the base onCreate returns.
 */
package com.example.weicao.student.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.HisMarkAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.HisMarkModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.RecycleViewDivider;
import com.example.weicao.student.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc: (成绩汇总)
 */

public class HisMarkActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.all_mark)
    TextView allMark;
    @BindView(R.id.mid_mark)
    TextView midMark;
    private HisMarkAdapter adapter;
    //刷新状态值
    public int refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
    private int page = 1;
    private String classId;

    @Override
    protected void initToolbar() {
        title.setText("成绩汇总");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_his_mark;
    }

    @Override
    public void init() {
        super.init();
        // Read before initData, because the first request goes out from inside it.
        classId = getIntent().getStringExtra("classId");
        initData();
    }

    private void initData() {
        adapter = new HisMarkAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A 2-unit horizontal divider drawn in gray between rows.
        recyclerView.addItemDecoration
                (new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL
                        , 2, ContextCompat.getColor(this, R.color.gray)));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        // The first load goes through the same path as a pull-to-refresh.
        onRefresh();
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("classId", classId);
        // The check value is the lowercase MD5 of classId plus the fixed suffix, the same scheme
        // as the attendance screen.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(classId + "REQUEST_CHECK_SALT").toLowerCase());

        OkGo.<NetEntity<HisMarkModel>>post("http://app.school.example/App/Student/Score.aspx").tag(this).params(map)
                .execute(new DialogCallback<NetEntity<HisMarkModel>>(this) {
                    @Override
                    public void onSuccess(NetEntity<HisMarkModel> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // The whole list is replaced by the homework list from the response;
                            // nothing is appended.
                            adapter.setNewData(mainModels.getData().getHomeworkList());
                            // Both labels are overwritten on every OK response; on any other code
                            // they keep their earlier values.
                            allMark.setText(mainModels.getData().getTotalScore());
                            midMark.setText(mainModels.getData().getAverageScore());
                        }
                    }
                });
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once rather than when the response arrives.
        refresh.setRefreshing(false);
        page = 1;
        refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
        initPort();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler of this class once the base onCreate
        // has returned.
        ButterKnife.bind(this);
    }
}
