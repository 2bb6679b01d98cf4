/*
 * Handles student sign-in: it prefills the phone and password last saved in the LOGIN preferences,
 * then checks the network and the input when the login button is pressed and posts the
 * credentials. A success code stores the returned user in MyApplication, opens MainActivity, saves
 * the phone and password for next time and closes this page; other codes do nothing here. The
 * forget-password link opens ForgetPassWord.
 */
package com.example.weicao.student.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.model.User;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.StringUtil;
import com.example.weicao.student.utill.Utils;
import com.example.weicao.student.view.ClearWriteEditText;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/*
* 登录页
*
* */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.driver)
    ImageView driver;
    @BindView(R.id.phone)
    ClearWriteEditText phone;
    @BindView(R.id.password)
    ClearWriteEditText password;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    SPUtils mSPUtils;


    private String userPhone;
    private String userPwd;

    @Override
    protected void initToolbar() {
        title.setText("登陆");
        title.setTextSize(20);
        btnBack.setVisibility(View.GONE);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        super.init();
        mSPUtils = SPUtils.getInstance("LOGIN");
        // Each stored value is applied only when non-empty, so with nothing saved both fields stay
        // blank.
        if (!TextUtils.isEmpty(mSPUtils.getString("phone"))) {
            phone.setText(mSPUtils.getString("phone"));
        }
        if (!TextUtils.isEmpty(mSPUtils.getString("pwd"))) {
            password.setText(mSPUtils.getString("pwd"));
        }

    }

    /**
     * 登录
     */
    private void login() {
        // The request carries the phone, the password, device value "1", this install's JPush
        // registration id and a requestCheck that is the lowercase MD5 hex of the phone plus a
        // fixed suffix.
        Map<String, String> map = new HashMap<>();
        map.put("phone", userPhone);
        map.put("password", userPwd);
        map.put("device", "1");
        map.put("JpushToken", JPushInterface.getRegistrationID(this));
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(userPhone + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://service.example/App/Student/Login.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<User>>(this) {
                    @Override
                    public void onSuccess(NetEntity<User> responseData, Call call, Response response) {
                        switch (responseData.getCode()) {
                            case FusionCode.HttpResultCode.HTTP_RESULT_OK:
                                MyApplication.setUser(responseData.getData());
                                Utils.startActivity(mContext, MainActivity.class);
                                // Credentials are saved only after a successful login, so init
                                // prefills the last pair that worked.
                                mSPUtils.put("phone", userPhone);
                                mSPUtils.put("pwd", userPwd);
                                finish();
                                break;
                        }
                    }
                });
    }

    /**
     * 判断条件是否符合登录条件
     */
    private void checkLogin() {
        //验证手机号码
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            phone.setShakeAnimation();
        } else if (!StringUtil.isPhone(phone.getText().toString())) {
            // A non-empty phone that fails StringUtil.isPhone shakes the field and shows a toast;
            // an empty phone or empty password only shakes its field. The empty test trims the
            // phone, but the format check and the value sent use the untrimmed text.
            phone.setShakeAnimation();
            Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            //验证密码
            password.setShakeAnimation();
        } else {
            //登录
            userPhone = phone.getText().toString();
            userPwd = password.getText().toString();
            login();
        }
    }

    @OnClick({R.id.forget_pwd, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd:
                //跳转忘记密码页
                Utils.startActivity(mContext, ForgetPassWord.class);
                break;
            case R.id.btn_login:

                // A null active network stops here with a toast, before any input check or
                // request.
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    Toast.makeText(mContext, "网络连接异常！", Toast.LENGTH_SHORT).show();
                } else {
                    checkLogin();
                }
                break;
        }
    }
}
