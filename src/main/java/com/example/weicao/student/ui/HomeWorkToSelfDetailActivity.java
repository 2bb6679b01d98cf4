/*
 * Shows the answer analysis of the question last loaded in HomeWorkToSelfActivity as a list. It
 * takes the data from that activity's static mlist rather than from the launching Intent.
 */
package com.example.weicao.student.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.HomeWorkToSelfDetailAdapter;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.utill.RecycleViewDivider;
import com.example.weicao.student.view.CustomLoadMoreView;

/*
* 作业答案详情页
*
* */
public class HomeWorkToSelfDetailActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeWorkToSelfDetailAdapter homeWorkToSelfDetailAdapter;


    @Override
    protected void initToolbar() {
        title.setText("答案解析");
        title.setTextSize(18);
    }

    @Override
    public void init() {
        super.init();
        // Sets up a linear RecyclerView with a divider, an alpha-in item animation and a custom
        // load-more view, then hands the adapter the shared list. The list is read once here, so a
        // later reassignment of mlist does not refresh this page.
        homeWorkToSelfDetailAdapter = new HomeWorkToSelfDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.bg)));
        homeWorkToSelfDetailAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        homeWorkToSelfDetailAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(homeWorkToSelfDetailAdapter);
        homeWorkToSelfDetailAdapter.setNewData(HomeWorkToSelfActivity.mlist);

    }

    @Override
    public int setInflateId() {
        return R.layout.activity_homework_self_detail;
    }


    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
