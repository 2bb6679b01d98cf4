/*
 * Lists the classes of one subject for the student to sign up for, with pull-to-refresh and
 * load-more. newInstance stores the type and subject id as arguments, and initView reads them back
 * before building the list. initPort sends the subject id with the current page, and the shared
 * page and refreshState fields decide whether results replace or extend the list. A row's commit
 * button opens the sign-up result screen for classes already signed up, and otherwise submits an
 * order and reloads from page 1.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.SelectClassTeamAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseFragment;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.model.SelectClassTeamModel;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.ui.SignSuccessActivity;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.RecycleViewDivider;
import com.example.weicao.student.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SelectClassTeamFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;


    /**
     * 要传递的参数信息
     */
    public static final String FRAGMENT_TYPE = "type";
    /**
     * Read from the arguments in initView.
     */
    private String type;

    /**
     * Set by onRefresh or onLoadMoreRequested before each initPort call; the list callback uses it
     * to replace or append rows.
     */
    public int refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
    /**
     * Page sent with the next list request, reset to 1 by onRefresh and raised after each
     * successful response.
     */
    private int page = 1;
    private SelectClassTeamAdapter mAdapter;

    /**
     * subjectId comes from the arguments and is sent with every list request, so initView must set
     * it before the first load.
     */
    private String subjectId,classId;

    /**
     * 返回一个 fragment
     *
     * @param type fragment的类型
     * @return fragment
     */
    public static SelectClassTeamFragment newInstance(String type,String subjectId) {
        Bundle bundle = new Bundle();
        SelectClassTeamFragment fragment = new SelectClassTeamFragment();
        // Values go through the fragment arguments so that initView can read them with
        // getArguments().
        bundle.putString(FRAGMENT_TYPE, type);
        bundle.putString("subjectId", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the other fragments, this one inflates a new view on every call instead of
        // reusing rootView.
        rootView = inflater.inflate(R.layout.select_class_team_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        // getArguments() is dereferenced directly, so the fragment needs to be built through
        // newInstance.
        type = getArguments().getString(FRAGMENT_TYPE);
        subjectId = getArguments().getString("subjectId");
        initData();
    }

    private void initData() {
        mAdapter=new SelectClassTeamAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                30, ContextCompat.getColor(getActivity(), R.color.bg)));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // The first page is loaded through onRefresh, which sets page 1 and refresh mode.
        onRefresh();
        OnItemChildClickListener mListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.commit://去报名
                        // A sign-up status of exactly "1" opens the success screen with the row's
                        // order id; any other status submits a new order for the row's class.
                        if(((SelectClassTeamModel)adapter.getData().get(position)).getSignUpStatus().equals("1")){
                            Intent intent = new Intent(getContext(), SignSuccessActivity.class);
                            intent.putExtra("orderId",((SelectClassTeamModel)adapter.getData().get(position)).getOrderId());
                            startActivity(intent);
                        }else{
                            UpOrder( ((SelectClassTeamModel)adapter.getData().get(position)).getClassId());
                        }
                        break;
                }
            }
        };
        recyclerView.addOnItemTouchListener(mListener);
    }

    private void UpOrder(String classId) {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("classId", classId);
        // This check value is the lowercase MD5 hex of the user id, the class id and a fixed
        // suffix, in that order.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId()+ classId + "REQUEST_CHECK_SALT").toLowerCase());
        // Tagging with this fragment lets OkGo cancel the request by tag.
        OkGo.<NetEntity<Void>>post("http://app.school.example/App/Student/SubmitOrder.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            Toast.makeText(getActivity(), "报名成功", Toast.LENGTH_SHORT).show();
                            // After a successful order the list is reloaded from page 1 so the row
                            // shows its new status; other result codes leave the list unchanged.
                            onRefresh();
                        }
                    }
                });
    }

    private void initPort(){
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        // Sending the subject id limits the result to that subject's classes.
        map.put("subjectId", subjectId);
        map.put("page", String.valueOf(page));
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity< List<SelectClassTeamModel>  >>post("http://app.school.example/App/Student/ChooseClass.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<SelectClassTeamModel> >>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<List<SelectClassTeamModel> > mainModels, Call call, Response response) {
                        // Swipe is turned back on after a load-more disabled it, and the spinner
                        // is stopped whatever the result code.
                        refresh.setEnabled(true);
                        refresh.setRefreshing(false);
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // Refresh mode replaces the rows even with a null list; load-more mode
                            // skips a null list.
                            if (refreshState == FusionCode.HttpResultCode.RefreshState.STATE_REFRESH){
                                mAdapter.setNewData(mainModels.getData());
                            }else if (mainModels.getData()!=null){
                                mAdapter.addData(mainModels.getData());
                            }
                            // Raised after every successful response, even an empty one: the first
                            // load leaves page at 2, so the next load-more asks for page 2.
                            page++;
                            // An empty or null page calls loadMoreEnd to stop paging; a non-empty
                            // page keeps load-more available.
                            if (mainModels.getData()!=null&&mainModels.getData().size()>0){
                                mAdapter.loadMoreComplete();
                            }else{
                                mAdapter.loadMoreEnd();
                            }
                        }else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(NetEntity<List<SelectClassTeamModel> > mainModels, Exception e) {
                        super.onAfter(mainModels, e);
                        // On a failed request swipe is re-enabled here as well, so a failed
                        // load-more cannot leave it disabled.
                        if (e != null) {
                            refresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
    @Override
    public void onRefresh() {
        // The spinner is stopped and the state reset before initPort reads page and refreshState.
        refresh.setRefreshing(false);
        page=1;
        refreshState=FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
        initPort();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until a list callback turns it back on, so refresh and
        // load-more cannot overlap.
        refresh.setEnabled(false);
        refreshState=FusionCode.HttpResultCode.RefreshState.STATE_LOAD_MORE;
        initPort();
    }


}
