/*
 * Settings screen with back, reset-password and log-out actions. init opens the "LOGIN" preference
 * file through SPUtils and registers the activity with LoginSysApplication. Clicks are dispatched
 * by view id. Log-out asks LoginSysApplication to exit, deletes the stored "pwd" entry and starts
 * LoginActivity.
 */
package com.example.weicao.student.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.utill.Utils;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.VersionInformation)
    LinearLayout VersionInformation;
    @BindView(R.id.about_us)
    LinearLayout aboutUs;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.exit_sys)
    Button exitSys;

    /**
     * Null until init runs, so the click handler depends on init having run first.
     */
    SPUtils mSPUtils;

    @Override
    protected void initToolbar() {
        title.setText("设置");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_settings;
    }

    @Override
    public void init() {
        super.init();
        // This is the same "LOGIN" store from which the exit branch deletes "pwd".
        mSPUtils = SPUtils.getInstance("LOGIN");
        LoginSysApplication.getInstance().addActivity(this);
    }


    @OnClick({R.id.btn_back, R.id.reset_pwd, R.id.VersionInformation, R.id.about_us, R.id.feedback, R.id.exit_sys})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.reset_pwd:

                Utils.startActivity(mContext, ResetPassWordActivity.class);

                break;
            case R.id.exit_sys:

                LoginSysApplication.getInstance().exit();

                // Only the "pwd" key is removed; other entries in the LOGIN file stay in place.
                mSPUtils.remove("pwd");

                Utils.startActivity(mContext, LoginActivity.class);

                break;

            default:
                break;
        }
    }

}
