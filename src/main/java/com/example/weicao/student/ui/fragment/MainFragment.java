/*
 * Home screen for the logged-in student: a header with the stored avatar, name and phone, an
 * unread-message icon, and a paged, refreshable list that opens a class when a row is tapped.
 * initView fills the header, checks for messages, sets up the adapter and starts the first load
 * through onRefresh. List loading uses the same page and refreshState pair as the other list
 * fragments: onRefresh and onLoadMoreRequested set them, and initPort's callback reads them.
 * onResume reloads the avatar when the stored URL has changed and checks messages again.
 */
package com.example.weicao.student.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.MainAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseFragment;
import com.example.weicao.student.model.MainModel;
import com.example.weicao.student.model.MsgCountModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.ui.ClassContentActivity;
import com.example.weicao.student.ui.MessageActivity;
import com.example.weicao.student.ui.MyInfoSettingsActivity;
import com.example.weicao.student.ui.SelectClassTeamCActivity;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.RecycleViewDivider;
import com.example.weicao.student.utill.Utils;
import com.example.weicao.student.view.CustomLoadMoreView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.icon_head)
    SimpleDraweeView iconHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.image_msg)
    ImageView imageMsg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    LinearLayout addFriend;

    @BindView(R.id.btn_back)
    TextView btnBack;
    /**
     * Created in initView; the list callback and the row click handler both read it.
     */
    private MainAdapter adapter;
    /**
     * Chosen by onRefresh or onLoadMoreRequested before each initPort call; tells the callback
     * whether to replace or append rows.
     */
    public int refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
    /**
     * Next page to request: 1 after onRefresh, raised by one after each successful list response.
     */
    private int page = 1;
    /**
     * Avatar URL captured in initView; onResume compares the current stored URL against it and
     * reloads the image only when they differ.
     */
    private String ImageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and kept in rootView; binding is repeated each time so the fields match
        // the returned view.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // This must be set before onResume runs, because onResume calls equals on it without a
        // null check.
        ImageUrl=MyApplication.getHeadImg();
        initData();
        checkMessgae();//查询是否有消息
        adapter=new MainAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,
                30, ContextCompat.getColor(getContext(), R.color.bg)));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // The first load goes through onRefresh, which sets page 1 and refresh mode explicitly.
        onRefresh();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ClassContentActivity.class);
                // The position indexes the adapter's current data, so the class id passed to the
                // next screen comes from the tapped row.
                intent.putExtra("classId",((MainModel)adapter.getData().get(position)).getClassId());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // The header comes from values stored in MyApplication, not from a request.
        iconHead.setImageURI(MyApplication.getHeadImg());
        name.setText(MyApplication.getName());
        account.setText(MyApplication.getPhone());
    }

    private void initPort(){

        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("page", String.valueOf(page));
        // This check value is the lowercase MD5 hex of the user id plus a fixed suffix; the
        // unread-message request builds it the same way.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "REQUEST_CHECK_SALT").toLowerCase());
        // Tagging with this fragment lets OkGo cancel the request by tag.
        OkGo.<NetEntity< List<MainModel>  >>post("http://app.school.example/App/Student/Main.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<MainModel> >>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<List<MainModel> > mainModels, Call call, Response response) {
                        // Swipe is turned back on after a load-more disabled it, and the spinner
                        // is stopped whatever the result code.
                        refresh.setEnabled(true);
                        refresh.setRefreshing(false);
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // Refresh mode replaces the rows even with a null list; load-more mode
                            // skips a null list.
                            if (refreshState == FusionCode.HttpResultCode.RefreshState.STATE_REFRESH){
                                adapter.setNewData(mainModels.getData());
                            }else if (mainModels.getData()!=null){
                                adapter.addData(mainModels.getData());
                            }
                            // Raised even for an empty page: after the first load page is 2, so
                            // the next load-more fetches page 2.
                            page++;
                            // An empty or null page ends paging through loadMoreEnd; a non-empty
                            // page keeps load-more available.
                            if (mainModels.getData()!=null&&mainModels.getData().size()>0){
                                adapter.loadMoreComplete();
                            }else{
                                adapter.loadMoreEnd();
                            }
                        }else {
                            // A non-success result code shows the load-more failure state.
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(NetEntity<List<MainModel> > mainModels, Exception e) {
                        super.onAfter(mainModels, e);
                        // On a failed request swipe is re-enabled here, since the onSuccess path
                        // that normally does it is not the one taken.
                        if (e != null) {
                            refresh.setEnabled(true);
                            adapter.loadMoreFail();
                        }
                    }

                });
    }

    //跳转个人资料界面
    @OnClick({R.id.top_layout,R.id.add_friend,R.id.btn_back})
    public void onClick(View view) {
        // Each clickable view opens its own screen: the header opens the profile settings screen,
        // btn_back opens SelectClassTeamCActivity, and add_friend opens the message screen.
        switch (view.getId()){
            case R.id.top_layout://头部跳转到个人中心
                Utils.startActivity(getContext(),MyInfoSettingsActivity.class);
                break;
            case R.id.btn_back://添加课程
                Utils.startActivity(getContext(),SelectClassTeamCActivity.class);
                break;
            case R.id.add_friend://消息
                Utils.startActivity(getActivity(), MessageActivity.class);
                break;
            default:
                break;

        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, and the reset to page 1 and refresh mode happens before
        // initPort reads them.
        refresh.setRefreshing(false);
        page=1;
        refreshState=FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
        initPort();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until a list callback re-enables it, so a refresh cannot
        // overlap a page load.
        refresh.setEnabled(false);
        refreshState=FusionCode.HttpResultCode.RefreshState.STATE_LOAD_MORE;
        initPort();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image is reloaded only when the stored avatar URL no longer matches the one captured
        // in initView.
        if (!ImageUrl.equals(MyApplication.getHeadImg())){
            iconHead.setImageURI(MyApplication.getHeadImg());
        }
        // Checked on every resume so the icon reflects messages read elsewhere.
        checkMessgae();//查询是否有消息
    }

    /**
     * 查看是否有消息
     */
    private void checkMessgae() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        // The role value is fixed at "2" for every request this method sends.
        map.put("role", "2");
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity< MsgCountModel>>post("http://app.school.example/App/Student/UnreadMessage.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<MsgCountModel>>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<MsgCountModel> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // The count arrives as a string: only the exact string "0" shows the
                            // plain icon, and any other value, such as "3", shows the unread icon.
                            if (!mainModels.getData().getMessageCount().equals("0")){
                                imageMsg.setBackground(getResources().getDrawable(R.mipmap.icon_have_msg));
                            }else{
                                imageMsg.setBackground(getResources().getDrawable(R.mipmap.icon_message));
                            }
                        }
                    }
                });
    }
}
