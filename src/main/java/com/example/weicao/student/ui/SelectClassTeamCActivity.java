/*
 * Shows one swipeable tab per subject returned by the server. init posts the logged-in student id
 * and a check hash. The success callback builds one SelectClassTeamFragment and one tab title per
 * returned entry, attaches the fragments to the pager through ViewPagerAdapter and hands the pager
 * and titles to the NavitationLayout tab bar. The fragments, adapter and titles are filled only
 * inside that callback, so the pager stays empty until a response arrives.
 */
package com.example.weicao.student.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.ViewPagerAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.ClassSelectModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.ui.fragment.SelectClassTeamFragment;
import com.example.weicao.student.view.bar.NavitationLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SelectClassTeamCActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.bar1)
    NavitationLayout navitationLayout;
    @BindView(R.id.viewpager1)
    ViewPager viewpager1;
    @BindView(R.id.main_activity1)
    LinearLayout mainActivity1;

    /**
     * Pages in response order; entry i here and entry i in titles come from the same loop pass, so
     * tab and page stay aligned.
     */
    private List<Fragment> fragments;
    private ViewPagerAdapter viewPagerAdapter;
    private String[] titles;

    @Override
    protected void initToolbar() {
        title.setText("班级选择");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_select_class_team;
    }

    @Override
    public void init() {
        super.init();
        initView();
    }

    private void initView(){
        fragments = new ArrayList<>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("studentId", MyApplication.getLoginUserId());
        // requestCheck is the lowercase MD5 hex of the user id followed by the fixed suffix, and
        // the plain user id is sent next to it.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + "REQUEST_CHECK_SALT").toLowerCase());
        // The request is tagged with this activity and its typed result is handed to the
        // DialogCallback below.
        OkGo.<NetEntity<List<ClassSelectModel>>>post("http://app.school.example/App/Student/ChooseClass_Subject.aspx").tag(this).params(map).execute(new DialogCallback<NetEntity<List<ClassSelectModel>>>(this) {
            @Override
            public void onSuccess(NetEntity<List<ClassSelectModel>> mainModels, Call call, Response response) {
                List<String> list = new ArrayList<>();
                // Each entry yields a fragment keyed by its position as a string plus its subject
                // id, and a title from its subject name; with three entries the pages get "0", "1"
                // and "2" and three titles.
                for (int i = 0; i < mainModels.getData().size(); i++) {
                    fragments.add(SelectClassTeamFragment.newInstance(String.valueOf(i),mainModels.getData().get(i).getSubjectId()));
                    list.add(mainModels.getData().get(i).getSubject());
                }
                // The titles array has exactly as many entries as fragments were added.
                titles = list.toArray(new String[list.size()]);
                viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
                viewpager1.setAdapter(viewPagerAdapter);
                // The tab bar receives the pager and titles only after the adapter is set, so each
                // tab refers to an existing page.
                navitationLayout.setViewPager(mContext, titles, viewpager1
                        , R.color.txt_gray, R.color.red, 13, 13, 0, 0, true);
                navitationLayout.setBgLine(mContext, 1, R.color.gray);
                navitationLayout.setNavLine(SelectClassTeamCActivity.this, 2, R.color.red, 0);
            }

        });

    }


    /**
     * Bound to the back button; closing the activity returns to the previous screen.
     */
    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
