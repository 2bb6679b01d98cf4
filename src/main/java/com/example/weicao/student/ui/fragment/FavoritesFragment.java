/*
 * Shows the logged-in student's favourite questions as a paged list, with pull-to-refresh and
 * load-more, and lets each row cancel its favourite. initView builds the adapter, registers this
 * fragment as the refresh and load-more listener, then calls initPort for the first page. Every
 * list load goes through initPort, and the shared fields page and refreshState decide what is
 * requested and whether the result replaces or extends the list. Cancelling posts the row's
 * collection id and, on success, reloads from page 1 through onRefresh.
 */
package com.example.weicao.student.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.FavoritesAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseFragment;
import com.example.weicao.student.model.FavoritesModel;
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

public class FavoritesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Created in initView and used by both the list callback and the row click handler, so
     * initView must run before any request returns.
     */
    private FavoritesAdapter adapter;
    /**
     * Set by onRefresh or onLoadMoreRequested just before each initPort call, and read in the list
     * callback to choose between replacing and appending the rows.
     */
    public int refreshState = FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
    /**
     * Page number sent with the next list request: it starts at 1, onRefresh resets it to 1, and
     * each successful list response raises it by one.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and reused after that, but ButterKnife binds on every
        // call so the fields point at the view being returned.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_wrong_topic, container, false);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        btnBack.setVisibility(View.GONE);
        title.setText("我的收藏");
        title.setTextSize(18);
        adapter=new FavoritesAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,
                30, ContextCompat.getColor(getContext(), R.color.bg)));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        // Both listeners lead back to initPort: a swipe through onRefresh, and reaching the list
        // end through onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // The first load relies on the field defaults, page 1 and STATE_REFRESH, so its response
        // replaces the adapter's empty data.
        initPort();
        OnItemChildClickListener mListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_cancle:
                        // The position indexes the adapter's current data, so the collection id
                        // comes from the row whose cancel button was tapped.
                        removeFavorite(((FavoritesModel)adapter.getData().get(position)).getCollectionId());
                        break;
                }
            }
        };
        recyclerView.addOnItemTouchListener(mListener);
    }


    /**
     * 取消收藏
     * @param collectionId
     */
    private void removeFavorite(String collectionId) {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("collectionId", collectionId);
        // This check value is the lowercase MD5 hex of the collection id plus a fixed suffix, not
        // of the user id as in the list request.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(collectionId + "REQUEST_CHECK_SALT").toLowerCase());
        // Tagging the request with this fragment lets OkGo cancel it by tag.
        OkGo.<NetEntity<Void>>post("http://app.school.example/App/Student/DeleteCollectionQuestion.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        // Only a success code triggers a reload from page 1, which drops the
                        // removed entry from the list; any other code leaves the list unchanged.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            onRefresh();
                        }
                    }
                });
    }
    private void initPort(){
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("page", String.valueOf(page));
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity< List<FavoritesModel>  >>post("http://app.school.example/App/Student/CollectionQuestionList.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<FavoritesModel> >>(getActivity()) {
                    @Override
                    public void onSuccess(NetEntity<List<FavoritesModel> > mainModels, Call call, Response response) {
                        // Swipe is re-enabled here because onLoadMoreRequested disables it, and
                        // the refresh spinner is stopped whatever the result code.
                        refresh.setEnabled(true);
                        refresh.setRefreshing(false);
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // In refresh mode the response replaces the rows even when it is null;
                            // in load-more mode a null list is skipped rather than appended.
                            if (refreshState == FusionCode.HttpResultCode.RefreshState.STATE_REFRESH){
                                adapter.setNewData(mainModels.getData());
                            }else if (mainModels.getData()!=null){
                                adapter.addData(mainModels.getData());
                            }
                            // The page advances after every successful response, even an empty
                            // one: a refresh loads page 1 and leaves page at 2, so the next
                            // load-more asks for page 2.
                            page++;
                            // A non-empty page lets the adapter accept another load-more, while a
                            // null or empty page calls loadMoreEnd and stops further paging.
                            if (mainModels.getData()!=null&&mainModels.getData().size()>0){
                                adapter.loadMoreComplete();
                            }else{
                                adapter.loadMoreEnd();
                            }
                        }else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onAfter(NetEntity<List<FavoritesModel> > mainModels, Exception e) {
                        super.onAfter(mainModels, e);
                        // A non-null exception marks a failed request, so swipe is re-enabled here
                        // too, since otherwise it would stay disabled after a failed load-more.
                        if (e != null) {
                            refresh.setEnabled(true);
                            adapter.loadMoreFail();
                        }
                    }

                });
    }
    @Override
    public void onRefresh() {
        // The spinner is hidden right away, and page and mode are reset before the request so that
        // its response replaces the list from page 1.
        refresh.setRefreshing(false);
        page=1;
        refreshState=FusionCode.HttpResultCode.RefreshState.STATE_REFRESH;
        initPort();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page loads so both cannot run at once; the list
        // callbacks turn it back on.
        refresh.setEnabled(false);
        refreshState=FusionCode.HttpResultCode.RefreshState.STATE_LOAD_MORE;
        initPort();
    }
}
