/*
 * Home screen with three tabs. init registers the activity with LoginSysApplication so exit can
 * finish it, builds the three fragments and their tab labels in the same index order, and shows
 * tab 0. Each tab click calls showTab, which adds a fragment to the content container the first
 * time it is selected and afterwards only hides or shows it, so fragments keep their views across
 * switches.
 */
package com.example.weicao.student.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.weicao.student.R;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.ui.fragment.FavoritesFragment;
import com.example.weicao.student.ui.fragment.MainFragment;
import com.example.weicao.student.ui.fragment.WrongTopicFragment;

/**
 * 主页：首页、错题、收藏三个标签
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_main)
    TextView tabMain;
    @BindView(R.id.tab_wrong)
    TextView tabWrong;
    @BindView(R.id.tab_favorites)
    TextView tabFavorites;
    /**
     * Index i of fragments pairs with index i of tabs; showTab walks both arrays with one counter.
     */
    private Fragment[] fragments;
    private TextView[] tabs;

    @Override
    protected void initToolbar() {
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        super.init();
        LoginSysApplication.getInstance().addActivity(this);
        fragments = new Fragment[]{new MainFragment(), new WrongTopicFragment(), new FavoritesFragment()};
        tabs = new TextView[]{tabMain, tabWrong, tabFavorites};
        // Only the first fragment is added here; the others are added the first time they are
        // selected.
        showTab(0);
    }

    /**
     * Example, index 1 on a fresh screen: tab 0's label turns txt_gray and its fragment is hidden,
     * tab 1 turns blue1 and its fragment is added and shown, and tab 2's fragment is left alone
     * because it was never added.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.blue1 : R.color.txt_gray));
            if (i == index) {
                // Adding a fragment that is already added throws, so a fragment that is already
                // added is only shown.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.content, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        // commitNow applies the transaction synchronously, so isAdded is already current when the
        // next tab click runs.
        transaction.commitNow();
    }

    @OnClick({R.id.tab_main, R.id.tab_wrong, R.id.tab_favorites})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_main:
                showTab(0);
                break;
            case R.id.tab_wrong:
                showTab(1);
                break;
            case R.id.tab_favorites:
                showTab(2);
                break;
        }
    }
}
