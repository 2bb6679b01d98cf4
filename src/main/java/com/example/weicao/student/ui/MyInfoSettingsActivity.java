/*
 * Personal-center screen that shows the avatar, name and phone held in MyApplication and opens
 * related screens from its rows. It keeps the avatar URL read in init. In onResume it reloads the
 * image whenever MyApplication's current URL differs from that value, as happens after
 * MyInfoActivity uploads a new avatar. Row clicks are routed by view id to Utils.startActivity or
 * to finish.
 */
package com.example.weicao.student.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.weicao.student.R;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.utill.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyInfoSettingsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.icon_head)
    SimpleDraweeView iconHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.favorite)
    LinearLayout favorite;
    @BindView(R.id.wrong_topic)
    LinearLayout wrongTopic;
    @BindView(R.id.one_helper)
    LinearLayout oneHelper;
    @BindView(R.id.settings)
    LinearLayout settings;
    @BindView(R.id.my_order)
    LinearLayout myOrder;
    @BindView(R.id.evaluate)
    LinearLayout evaluate;
    @BindView(R.id.viewLine)
    View viewLine;
    /**
     * Avatar URL captured in init; onResume compares it with the current value to decide whether
     * to reload the image.
     */
    private String ImageUrl;

    @Override
    protected void initToolbar() {
        title.setText("个人中心");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_my_info_settings;
    }

    @Override
    public void init() {
        super.init();
        iconHead.setImageURI(MyApplication.getHeadImg());
        name.setText(MyApplication.getName());
        account.setText(MyApplication.getPhone());
        ImageUrl = MyApplication.getHeadImg();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Compares the URL read in init with the current one, and reloads the image only if they
        // differ.
        if (!ImageUrl.equals(MyApplication.getHeadImg())) {
            iconHead.setImageURI(MyApplication.getHeadImg());
        }
    }

    @OnClick({R.id.btn_back, R.id.top_layout, R.id.favorite, R.id.wrong_topic, R.id.one_helper, R.id.settings, R.id.my_order, R.id.evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_layout:
                // Opens the profile screen, where the avatar can be replaced.
                Utils.startActivity(mContext, MyInfoActivity.class);
                break;
            case R.id.favorite:
                Utils.startActivity(mContext,FavoritesActivity.class);
                break;
            case R.id.wrong_topic:
                Utils.startActivity(mContext,WrongTopicActivity.class);
                break;
            case R.id.my_order:
                Utils.startActivity(mContext,MyOrderActivity.class);
                break;
            case R.id.settings:
                Utils.startActivity(mContext, SettingsActivity.class);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }


}
