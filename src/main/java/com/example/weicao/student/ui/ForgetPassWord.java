/*
 * Runs a two-step password reset for a phone number. First it requests a verification code, then
 * it posts that code with the new password. Both steps check the fields first; on a bad field they
 * shake it or toast and return without sending anything. Each request carries a check value built
 * as the lowercase MD5 of the trimmed phone number plus a fixed suffix. A successful code request
 * starts a 60-second countdown that locks the code button, and a successful reset closes the
 * screen. The countdown is built in init and cancelled in onDestroy, so init must run before
 * either of the other two.
 */
package com.example.weicao.student.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.StringUtil;
import com.example.weicao.student.view.ClearWriteEditText;
import com.example.weicao.student.view.CustomProgress;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @desc: (重置密码)
 */

public class ForgetPassWord extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.et_user)
    ClearWriteEditText etUser;
    @BindView(R.id.ed_code)
    ClearWriteEditText edCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.ed_pwd)
    ClearWriteEditText edPwd;
    @BindView(R.id.ed_again_pwd)
    ClearWriteEditText edAgainPwd;
    @BindView(R.id.btn_reset_pwd)
    Button btnResetPwd;
    @BindView(R.id.btn_back)
    Button btnBack;
    /**
     * Shared countdown: created in init, started by a successful code request, cancelled in
     * onDestroy.
     */
    private TimeCount time;

    @Override
    protected void initToolbar() {
        title.setText("忘记密码");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public void init() {
        super.init();
        // 60000 ms total with a tick every 1000 ms, so onTick runs about once a second for one
        // minute before onFinish.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops any pending tick or finish callback from touching the button
        // after the activity is gone.
        time.cancel();
        super.onDestroy();
    }

    //获取验证码
    private void getSecurityCode() {
        // Emptiness is tested on the trimmed text, but StringUtil.isPhone receives the raw text,
        // so leading or trailing spaces are left to isPhone to accept or reject.
        if (TextUtils.isEmpty(etUser.getText().toString().trim()) || !StringUtil.isPhone(etUser.getText().toString())) {
            etUser.setShakeAnimation();
            return;
        }
        CustomProgress.show(ForgetPassWord.this, "加载中", true, null);
        Map<String, String> map = new HashMap<>();
        String mobile = etUser.getText().toString().trim();
        map.put("phone", TextUtils.isEmpty(mobile) ? "" : mobile);
        map.put("purpose", "1");
        // The same phone-plus-suffix MD5, lowercased, is rebuilt in resetPassword, so both
        // requests sign the phone number identically.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(mobile + "REQUEST_CHECK_SALT").toLowerCase());

        OkGo.<NetEntity<Void>>post("http://app.school.example/App/Student/ObtainCode.aspx").tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(ForgetPassWord.this) {
                    @Override
                    public void onSuccess(NetEntity<Void> responseData, Call call, Response response) {
                        Toast.makeText(mContext, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                        // The server message is toasted whatever the result, but the countdown
                        // starts only on the OK code, so a failed send leaves the button usable at
                        // once.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == responseData.getCode()) {
                            time.start();
                        }
                    }
                });
    }

    //重置密码
    private void resetPassword() {

        // Checks run in order: phone, code, password, then the match. Only the first failure is
        // reported.
        if (TextUtils.isEmpty(etUser.getText().toString().trim()) || !StringUtil.isPhone(etUser.getText().toString())) {
            etUser.setShakeAnimation();
            return;
        } else if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
            edCode.setShakeAnimation();
            return;
        } else if (TextUtils.isEmpty(edPwd.getText().toString().trim())) {
            edPwd.setShakeAnimation();
            return;
        } else if (!edAgainPwd.getText().toString().equals(edPwd.getText().toString())) {
            Toast.makeText(mContext, "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }
        CustomProgress.show(ForgetPassWord.this, "加载中", true, null);
        Map<String, String> map = new HashMap<>();
        String phoneNum = etUser.getText().toString().trim();
        map.put("phone", phoneNum);
        map.put("code", edCode.getText().toString().trim());
        map.put("password", edPwd.getText().toString().trim());
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(phoneNum + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity<Void>>post("http://app.school.example/App/Student/ForgetPassword.aspx").tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(ForgetPassWord.this) {
                    @Override
                    public void onSuccess(NetEntity<Void> responseData, Call call, Response response) {
                        Toast.makeText(mContext, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == responseData.getCode()) {
                            // The screen closes only on the OK code; any other code keeps the
                            // entered values for another try.
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_code, R.id.btn_reset_pwd, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                getSecurityCode();
                break;
            case R.id.btn_reset_pwd:
                resetPassword();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Inner class, so its callbacks can reach btnCode and getResources of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the yellow background and clickability that onTick removed, letting the
            // user ask for a new code.
            btnCode.setText("重新获取");
            btnCode.setBackground(getResources().getDrawable(R.drawable.shape_yellow));
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining milliseconds are cut to whole seconds, e.g. 45300 ms shows 45s.
            // Clickability is cleared on every tick, so the button stays locked for the whole
            // countdown.
            btnCode.setText("重发("+millisUntilFinished/1000+"s)");
            btnCode.setClickable(false);
            btnCode.setBackground(getResources().getDrawable(R.drawable.shape_gray));
        }
    }
}
