/*
 * Shows the logged-in student's attendance records for one class, whose id comes from the
 * launching intent. init stores that id, and initData sets up the list and then calls onRefresh,
 * the same handler pull-to-refresh uses. Each refresh posts the student id, the class id and an
 * MD5 check of the class id. On the OK code the list is replaced in full and the class name label
 * is filled. There is no paging: one request loads the whole list.
 */
package com.example.weicao.student.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.HisCheckingInfoAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.HisCheckingInfoModel;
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
 * @desc: (学生考勤)
 */

public class HisCheckingInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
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
    @BindView(R.id.name)
    TextView name;
    private HisCheckingInfoAdapter adapter;
    private String classId;
    //刷新状态值
    public int refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;


    @Override
    protected void initToolbar() {
        title.setText("学生考勤");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_his_checking_info;
    }

    @Override
    public void init() {
        super.init();
        // Read before initData, because the first request is sent from inside initData.
        classId = getIntent().getStringExtra("classId");
        initData();
    }

    private void initData() {
        adapter = new HisCheckingInfoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A 2-unit horizontal divider in the background colour between rows.
        recyclerView.addItemDecoration
                (new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL
                        , 2, ContextCompat.getColor(this, R.color.bg)));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);

        // The first load goes through the pull-to-refresh handler, so the initial load and later
        // refreshes behave the same.
        onRefresh();
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("classId", classId);
        // The check value here is derived from the class id, not the phone number: lowercase MD5
        // of class id plus the fixed suffix.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(classId + "REQUEST_CHECK_SALT").toLowerCase());

        OkGo.<NetEntity<HisCheckingInfoModel>>post("http://app.school.example/App/Student/WorkAttendance.aspx").tag(this).params(map)
                .execute(new DialogCallback<NetEntity<HisCheckingInfoModel>>(this) {
                    @Override
                    public void onSuccess(NetEntity<HisCheckingInfoModel> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // setNewData replaces every row rather than appending, which matches
                            // the single unpaged request.
                            adapter.setNewData(mainModels.getData().getAttendanceList());

                            // The header label is updated only on the OK code; otherwise it keeps
                            // its previous text.
                            name.setText(mainModels.getData().getClassName());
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
        refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
        initPort();
    }
}
