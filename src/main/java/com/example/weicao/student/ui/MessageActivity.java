/*
 * Shows the logged-in student's messages in a paged list with pull-to-refresh and load-more, and
 * lets a long press delete one message after a confirmation dialog. init builds the adapter and
 * listeners, then calls onRefresh to load the first page. onRefresh and onLoadMoreRequested both
 * set the shared page and refreshState fields before calling message(). Its callback reads
 * refreshState to decide whether the returned page replaces the list or is appended to it. A
 * successful delete calls onRefresh again, so the list is reloaded from page 1.
 */
package com.example.weicao.student.ui;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.MessageAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.MessageModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.Dialog;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.view.CustomLoadMoreView;
import com.example.weicao.student.view.CustomProgress;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * Page number sent with the next list request; onRefresh resets it to 1 and each successful
     * response moves it forward by one.
     */
    private int page = 1;
    private MessageAdapter messageAdapter;//消息适配器
    /**
     * Read by message()'s success handler: STATE_REFRESH replaces the adapter's data,
     * STATE_LOAD_MORE appends to it.
     */
    public int refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
    private Dialog.Builder ibuilder;
    private List<MessageModel> list = new ArrayList<>();


    @Override
    protected void initToolbar() {
        title.setText("我的消息");

    }

    @Override
    public int setInflateId() {
        return R.layout.activity_message;
    }

    /**
     * The bound views must be configured by initView before onRefresh starts the first request, so
     * its response has an adapter to fill.
     */
    @Override
    public void init() {
        super.init();
        initView();
        onRefresh();
    }

    /**
     * 初始化
     */
    private void initView() {
        messageAdapter = new MessageAdapter();
        messageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        messageAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnLoadMoreListener(this);

        // With clipToPadding off, the 10dp top padding only offsets the first row, and rows still
        // scroll through the padded area.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(SizeUtils.dp2px(0f), SizeUtils.dp2px(10f), SizeUtils.dp2px(0f), SizeUtils.dp2px(0f));
        refresh.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Takes the top of the first attached child, which is negative while that row is
                // scrolled partly off the top; an empty list counts as 0.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is allowed only when the list is at its top, so a downward drag
                // mid-list scrolls instead of refreshing.
                refresh.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        messageAdapter.setOnLongItemClickListener(new MessageAdapter.OnRecyclerViewLongItemClickListener() {
            @Override
            public void onLongItemClick(View view, final String messageId) {
                ibuilder = new Dialog.Builder(MessageActivity.this);
                ibuilder.setMessage("确定删除此条信息？");
                ibuilder.setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // The delete request is started before the dialog closes; the list
                                // is refreshed later, only from that request's success callback.
                                deleteMessage(messageId);
                                dialog.dismiss();
                            }
                        });
                // Cancel has no listener, so choosing it sends no request.
                ibuilder.setNegativeButton(R.string.cancel, null);
                ibuilder.create().show();

            }
        });


    }

    private void deleteMessage(String messageId) {
        CustomProgress.show(this, "加载中", true, null);
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("messageId", messageId);
        // requestCheck is the lowercase hex MD5 of the login user id followed by a fixed suffix;
        // every request in these screens builds it the same way.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "YOUR_REQUEST_SALT").toLowerCase());
        // The request is tagged with this activity, and its callback runs through DialogCallback
        // bound to the same activity.
        OkGo.<NetEntity<Void>>post("http://app.school.example/App/Student/DeleteMessage.aspx").tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(this) {
                    @Override
                    public void onSuccess(NetEntity<Void> responseData, Call call, Response response) {
                        refresh.setEnabled(true);
                        refresh.setRefreshing(false);
                        // Any code other than HTTP_RESULT_OK gives no toast and leaves the list as
                        // it is.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == responseData.getCode()) {
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            // Reloads from page 1 so the deleted message drops out and paging
                            // starts over.
                            onRefresh();
                        }

                    }
                });
    }

    /**
     * 消息
     */
    private void message() {
        CustomProgress.show(this, "加载中", true, null);

        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("role", "2");
        // Sends the current page; for example, after a refresh and one load-more this is 2.
        map.put("page", String.valueOf(page));
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.<NetEntity<List<MessageModel>>>post("http://app.school.example/App/Student/MyMessage.aspx").tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<MessageModel>>>(this) {

                    @Override
                    public void onSuccess(NetEntity<List<MessageModel>> mainModels, Call call, Response response) {
                        refresh.setEnabled(true);
                        refresh.setRefreshing(false);
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // A refresh replaces the data even when getData() is null, while
                            // load-more appends only when a page was returned.
                            if (refreshState == FusionCode.HttpResultCode.RefreshState.STATE_REFRESH) {
                                messageAdapter.setNewData(mainModels.getData());
                            } else if (mainModels.getData() != null) {
                                messageAdapter.addData(mainModels.getData());
                            }
                            // Advances after every OK response. For example, onRefresh sends page
                            // 1 and leaves page at 2, so the next load-more asks for 2 and leaves
                            // 3.
                            page++;
                            // A null or empty page calls loadMoreEnd so the adapter stops
                            // requesting more; a page with items calls loadMoreComplete so the
                            // adapter can ask again.
                            if (mainModels.getData() != null && mainModels.getData().size() > 0) {
                                messageAdapter.loadMoreComplete();
                            } else {
                                messageAdapter.loadMoreEnd();
                            }
                        } else {
                            // A non-OK code puts the load-more footer into its failed state, and
                            // page is not advanced.
                            messageAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onAfter(NetEntity<List<MessageModel>> mainModels, Exception e) {
                        super.onAfter(mainModels, e);
                        // Only when the request ended with an exception is swipe refresh
                        // re-enabled here, because onLoadMoreRequested had disabled it, and the
                        // footer shows failure.
                        if (e != null) {
                            refresh.setEnabled(true);
                            messageAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Hides the swipe spinner right away; message() shows a CustomProgress indicator while the
        // request runs.
        refresh.setRefreshing(false);
        page = 1;
        refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
        message();

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // Disables swipe refresh while a page is loading so a refresh cannot start at the same
        // time; it is re-enabled in onSuccess or, on an exception, in onAfter.
        refresh.setEnabled(false);
        refreshState = FusionCode.HttpResultCode.RefreshState.STATE_LOAD_MORE;
        message();
    }
}
