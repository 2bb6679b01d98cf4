/*
 * Lists the classes taught by one teacher, whose id comes from the launching intent, a page at a
 * time. It supports pull-to-refresh and loading more at the end of the list. onRefresh resets the
 * page to 1 and marks refresh mode. onLoadMoreRequested marks load-more mode and disables the
 * swipe layout. Both then call initPort, whose callback reads refreshState to either replace or
 * append rows. The callback then advances page and tells the adapter whether more data may follow.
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
import com.example.weicao.student.adapter.HisClassTeamAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.HisClassTeamModel;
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

/**
 * @desc: (TA的任课班级)
 */

public class HisClassTeamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.btn_back)
    Button btnBack;
    private String teacherId;
    private HisClassTeamAdapter mAdapter;
    /**
     * Next page to request: starts at 1, reset by onRefresh, and incremented after every OK
     * response.
     */
    private int page=1;
    //刷新状态值
    public int refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
    @Override
    protected void initToolbar() {
        title.setText("TA的任课班级");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_his_class_team;
    }

    @Override
    public void init() {
        super.init();
        teacherId = getIntent().getStringExtra("teacherId");
        initView();
    }

    private void initView() {
        mAdapter = new HisClassTeamAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration
                (new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL
                        , 20, ContextCompat.getColor(mContext, R.color.bg)));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        // Lets the adapter call onLoadMoreRequested when the user scrolls to the end of the list.
        mAdapter.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);


        onRefresh();
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("teacherId", teacherId);
        map.put("page", String.valueOf(page));
        // Signed with the teacher id: lowercase MD5 of teacherId plus the fixed suffix.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(teacherId + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity<List<HisClassTeamModel>>>post("http://app.school.example/App/Student/TeacherClassList.aspx").tag(this).params(map)
                .execute(new DialogCallback<NetEntity<List<HisClassTeamModel>>>(this) {
                    @Override
                    public void onSuccess(NetEntity<List<HisClassTeamModel>> mainModels, Call call, Response response) {
                        // Turns the swipe layout back on after onLoadMoreRequested switched it
                        // off, whichever mode this response answers.
                        refresh.setEnabled(true);
                        refresh.setRefreshing(false);

                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // In refresh mode the rows are replaced even when data is null. In
                            // load-more mode only non-null data is appended.
                            if (refreshState==FusionCode.HttpResultCode.RefreshState.STATE_REFRESH){
                                mAdapter.setNewData(mainModels.getData());
                            }else if (mainModels.getData()!=null){
                                mAdapter.addData(mainModels.getData());
                            }
                            // page advances on every OK response, even an empty one. For example,
                            // after pages 1 and 2 succeed, the next request asks for page 3.
                            page++;
                            // A null or empty page calls loadMoreEnd, which stops further
                            // load-more requests. A non-empty page calls loadMoreComplete, so
                            // reaching the end can trigger the next page.
                            if (mainModels.getData()!=null&&mainModels.getData().size()>0){
                                mAdapter.loadMoreComplete();
                            }else {
                                //数据全部加载完毕
                                mAdapter.loadMoreEnd();
                            }
                        }else {
                            // On a non-OK code page is not advanced, so a retry asks for the same
                            // page.
                            mAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onAfter(NetEntity<List<HisClassTeamModel>> mainModels, Exception e) {
                        super.onAfter(mainModels, e);
                        // A non-null exception means the request failed, so onSuccess's cleanup
                        // did not run. This branch re-enables swiping and marks the load as failed
                        // so it can be retried.
                        if (e != null) {
                            refresh.setEnabled(true);
                            mAdapter.loadMoreFail();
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
        refresh.setRefreshing(false);
        // Resetting to 1 before the request makes a refresh always start from the first page.
        page=1;
        refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
        initPort();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swiping is disabled while a page loads, so a refresh cannot reset page and mode in the
        // middle of a load-more. The callback re-enables it.
        refresh.setEnabled(false);
        refreshState = FusionCode.HttpResultCode.RefreshState.STATE_LOAD_MORE;
        initPort();
    }
}
