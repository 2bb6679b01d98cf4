/*
 * Changes the logged-in student's password. resetPassword checks the three fields in order,
 * shaking the first empty one and showing a toast when the two new entries differ. Otherwise it
 * shows a progress dialog and posts the student id, the old password and the new password with an
 * MD5 check value. The server's message is always shown. On an OK code it closes the activities
 * registered with LoginSysApplication, removes the stored "pwd" from the "LOGIN" preferences, and
 * opens LoginActivity.
 */
package com.example.weicao.student.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.StringUtil;
import com.example.weicao.student.utill.Utils;
import com.example.weicao.student.view.ClearWriteEditText;
import com.example.weicao.student.view.CustomProgress;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 修改密码
 */

public class ResetPassWordActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.original_password)
    ClearWriteEditText originalPassword;
    @BindView(R.id.new_pwd)
    ClearWriteEditText newPwd;
    @BindView(R.id.new_pwd_again)
    ClearWriteEditText newPwdAgain;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Preferences file named "LOGIN", opened in init. Only the "pwd" entry is touched, and only
     * after a successful change.
     */
    SPUtils mSPUtils;

    @Override
    protected void initToolbar() {
        title.setText("修改密码");
        title.setTextSize(18);

    }

    @Override
    public int setInflateId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void init() {
        super.init();
        mSPUtils = SPUtils.getInstance("LOGIN");
        // Registering here lets the exit call after a successful change close this screen together
        // with the other registered activities.
        LoginSysApplication.getInstance().addActivity(this);
    }

    @OnClick({R.id.btn_login, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                resetPassword();
                break;
            case R.id.btn_back:

                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The checks stop at the first failure, so at most one field shakes per tap and no request is
     * sent until all of them pass.
     */
    private void resetPassword() {


//        验证账号密码
        if (TextUtils.isEmpty(originalPassword.getText().toString().trim()) && !(StringUtil.isPhone(originalPassword.getText().toString()))) {
            originalPassword.setShakeAnimation();
        } else if (TextUtils.isEmpty(newPwd.getText().toString().trim())) {
            newPwd.setShakeAnimation();
        } else if (TextUtils.isEmpty(newPwdAgain.getText().toString().trim())) {
            newPwdAgain.setShakeAnimation();

        } else if (!newPwdAgain.getText().toString().equals(newPwd.getText().toString())) {
            // The comparison uses the untrimmed text, while the values sent below are trimmed.
            Toast.makeText(mContext, "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog is shown just before the request.
            CustomProgress.show(this, "加载中", true, null);
            Map<String, String> map = new HashMap<>();
            map.put("studentId", MyApplication.getLoginUserId());
            map.put("originalPassword", originalPassword.getText().toString().trim());
            // The new password is read from the confirmation field, which at this point equals the
            // first new-password field.
            map.put("newPassword", newPwdAgain.getText().toString().trim());
            // The check value is the lowercase hex MD5 of the user id, the trimmed old password
            // and a fixed suffix, in that order.
            map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + originalPassword.getText().toString().trim() + "YOUR_REQUEST_SALT").toLowerCase());
            OkGo.post("http://app.school.example/App/Student/ResetPassword.aspx")
                    .tag(this)
                    .params(map)
                    .execute(new DialogCallback<NetEntity<Void>>(this) {
                        @Override
                        public void onSuccess(NetEntity<Void> responseData, Call call, Response response) {

                            // The server's message is shown whatever the result code, so failures
                            // are reported here too.
                            Toast.makeText(ResetPassWordActivity.this, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                            if (FusionCode.HttpResultCode.HTTP_RESULT_OK == responseData.getCode()) {

                                // On success every registered activity is closed, the saved
                                // password is dropped from preferences, and the student is sent to
                                // the login screen.
                                LoginSysApplication.getInstance().exit();
                                mSPUtils.remove("pwd");
                                Utils.startActivity(ResetPassWordActivity.this, LoginActivity.class);
                                finish();
                            }
                        }
                    });
        }

    }
}
