/*
 * Shows the questions of the current homework as swipeable pages and lets other screens move
 * between them through local broadcasts. init registers a receiver for the "next", "jump" and
 * "close" actions with BroadCastManager, then posts to the question-count endpoint; on an OK code
 * it builds one MyWebFragment per returned item and hands them to the ViewPager. The page-change
 * listener keeps page as the 1-based current position, and the receiver reads it to decide whether
 * "next" turns the page or opens AllTopicActivity. A result code of 1 from that screen (request
 * code 1) also finishes this one, and onDestroy unregisters the receiver.
 */
package com.example.weicao.student.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.model.QuestionListModel;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.ui.fragment.MyWebFragment;
import com.example.weicao.student.utill.BroadCastManager;
import com.example.weicao.student.utill.FusionCode;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyWebsActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.myviewpager)
    ViewPager myviewpager;
    @BindView(R.id.topic_num)
    TextView topicNum;
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.which_topic)
    LinearLayout whichTopic;

    private boolean flag;
    private List<Fragment> fragments;
    private LocalReceiver mReceiver;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * 1-based number of the shown page, updated by OnPageChange. The same value is also the
     * 0-based ViewPager index of the following page, which is why the "next" branch passes it
     * straight to setCurrentItem: on the third page (position 2) page is 3, and setCurrentItem(3)
     * shows the fourth.
     */
    private int page=1;
    @Override
    protected void initToolbar() {
        title.setText("");
    }
    @Override
    public int setInflateId() {
        return R.layout.dosomethins;
    }

    @Override
    public void init() {
        super.init();
        myviewpager.setOnPageChangeListener(new OnPageChange());
        // A failure while registering is only printed, so questions still load but broadcasts then
        // have no effect.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("next");
            filter.addAction("jump");
            filter.addAction("close");
            mReceiver = new LocalReceiver();
            BroadCastManager.getInstance().registerReceiver(this, mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must exist before initPort, because the response callback appends to this list.
        fragments = new ArrayList<>();
        initPort();
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        // The check value is the lowercase hex MD5 of the user id, the homework id and a fixed
        // suffix, in that order, matching the two ids sent in the same request.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + ClassDetailActivity.homeworkId + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/QuestionListNum.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<QuestionListModel>>>(this) {
                    @Override
                    public void onSuccess(NetEntity<List<QuestionListModel>> mainModels, Call call, Response response) {
                        // On any other code no fragments or adapter are created, and the pager
                        // stays empty.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // Only the number of returned items is used here; each page is
                            // identified solely by its 0-based index passed as a string.
                            for (int i = 0; i < mainModels.getData().size(); i++) {
                                fragments.add(MyWebFragment.newInstance(String.valueOf(i)));
                            }
                            // With 5 items the total reads "/5" and the current number starts at
                            // "1", since the pager opens on position 0.
                            allNum.setText(String.format("/%s", String.valueOf(fragments.size())));
                            topicNum.setText("1");
                            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
                            myviewpager.setAdapter(viewPagerAdapter);
                            // The offscreen limit equals the page count, so every page's fragment
                            // stays created instead of being destroyed when swiped far away.
                            myviewpager.setOffscreenPageLimit(fragments.size());

                        }
                    }
                });

    }

    @OnClick({R.id.btn_back, R.id.which_topic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:

                finish();
                break;
            case R.id.which_topic://全部题目

                Intent intent = new Intent(mContext, AllTopicActivity.class);


                startActivity(intent);

                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when "next" arrives on the last page, so a result code of
        // 1 from AllTopicActivity closes this screen as well.
        if(requestCode==1&&resultCode==1){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init, so no broadcast reaches this receiver after the
        // activity is gone.
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiver);
        super.onDestroy();
    }

    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("next")) {
                // page equals the count only on the last page. With 5 pages at position 4, page is
                // 5, so the topic list opens instead of moving past the end.
                if(page==fragments.size()){
                    Intent i = new Intent(mContext, AllTopicActivity.class);
                    startActivityForResult(i,1);
                }else {
                    myviewpager.setCurrentItem(page);
                }


            } else if (intent.getAction().equals("jump")) {
                // The extra carries a 1-based question number as text, so "3" selects position 2.
                // A non-numeric extra makes parseInt throw.
                int s = Integer.parseInt(intent.getStringExtra("jump")) - 1;
                myviewpager.setCurrentItem(s);
            } else {
                finish();
            }
        }
    }


    private class OnPageChange implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // position is 0-based, while both the counter and page are kept 1-based.
            topicNum.setText(position + 1 + "");
            page=position + 1;

        }


    }


}
