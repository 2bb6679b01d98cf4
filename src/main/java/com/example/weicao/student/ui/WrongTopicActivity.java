/*
 * Paged list of the student's wrong questions, with pull-to-refresh, load-more and a delete button
 * on each item. initPort posts the current page. Its callback uses refreshState to either replace
 * or append the adapter data, then advances page and tells the adapter whether more may follow.
 * onRefresh resets the page to 1 and the state to refresh before calling initPort.
 * onLoadMoreRequested disables swipe refresh and switches to append mode, and the callback enables
 * refresh again. A successful delete reloads the list from page 1.
 */
package com.example.weicao.student.ui;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.WrongTopicAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.model.WrongTopicModel;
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

public class WrongTopicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Decides whether the next response replaces or appends data; it starts in refresh mode so the
     * first load replaces, and each trigger sets it before requesting.
     */
    public int refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;//刷新状态判断
    private WrongTopicAdapter adapter;
    /**
     * Next page to request: it starts at 1, rises after every OK response and goes back to 1 on
     * refresh.
     */
    private int page = 1;

    @Override
    protected void initToolbar() {
        title.setText("我的错题");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_wrong_topic;
    }

    @Override
    public void init() {
        super.init();
        adapter = new WrongTopicAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 30, ContextCompat.getColor(this, R.color.bg)));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Load-more and pull-to-refresh both end up in initPort, and the only difference between
        // them is the page and refreshState they set first.
        adapter.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);

        // The first load runs with page 1 in refresh mode.
        initPort();

        OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_delete:
                        // The item is looked up by position in the adapter's current data, so the
                        // wrongId belongs to the row as it is shown now.
                        reMoveWrong(((WrongTopicModel) adapter.getData().get(position)).getWrongId());
                        break;
                }
            }
        };
        recyclerView.addOnItemTouchListener(childClickListener);
    }


    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }


    /**
     * 删除错题
     */
    private void reMoveWrong(String wrongId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("wrongId", wrongId);
        // The hash covers only wrongId plus the suffix.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(wrongId + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity<Void>>post("http://app.school.example/App/Student/DeleteWrongQuestion.aspx").tag(this).params(map).execute(new DialogCallback<NetEntity<Void>>(this) {
            @Override
            public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                    // After a delete the list reloads from page 1, so the removed row disappears
                    // and the page counter starts over.
                    onRefresh();
                }
            }

        });
    }

    /**
     * 我的错题
     */
    private void initPort() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("page", String.valueOf(page));
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity<List<WrongTopicModel>>>post("http://app.school.example/App/Student/WrongQuestionList.aspx").tag(this).params(map).execute(new DialogCallback<NetEntity<List<WrongTopicModel>>>(this) {
            @Override
            public void onSuccess(NetEntity<List<WrongTopicModel>> mainModels, Call call, Response response) {
                // Refresh is enabled again here because onLoadMoreRequested disabled it.
                refresh.setEnabled(true);
                refresh.setRefreshing(false);
                if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                    if (refreshState == FusionCode.HttpResultCode.RefreshState.STATE_REFRESH) {
                        adapter.setNewData(mainModels.getData());
                    } else if (mainModels.getData() != null) {
                        adapter.addData(mainModels.getData());
                    }
                    // page advances on every OK response, even an empty one: after the first load
                    // it is 2, and the next two load-mores request 2 and then 3.
                    page++;
                    // A null or empty page ends load-more so the adapter stops asking; a non-empty
                    // page completes the load and allows the next request.
                    if (mainModels.getData() != null && mainModels.getData().size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A non-OK code marks the load as failed without advancing page, so a retry
                    // asks for the same page again.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(NetEntity<List<WrongTopicModel>> mainModels, Exception e) {
                super.onAfter(mainModels, e);
                // A non-null exception means the request failed and the success path did not run,
                // so refresh is enabled again and the load is marked failed.
                if (e != null) {
                    refresh.setEnabled(true);
                    adapter.loadMoreFail();
                }
            }

        });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once; the reload itself runs through initPort.
        refresh.setRefreshing(false);
        page = 1;
        refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
        initPort();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is disabled while a page is being appended, so a pull cannot reset page
        // and refreshState mid-load.
        refresh.setEnabled(false);
        refreshState = FusionCode.HttpResultCode.RefreshState.STATE_LOAD_MORE;
        initPort();
    }

}
