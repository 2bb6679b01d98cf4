/*
 * Shows the result for one order. init reads "orderId" from the launching intent, shows it at
 * once, and then posts the student id, order id and check hash to the order-info endpoint. Only
 * when the response code equals HTTP_RESULT_OK does the callback fill the title, message and order
 * time. The headline shows a payment-success text when payStatus is "1" and a registration-success
 * text otherwise. With any other code the views keep their previous contents.
 */
package com.example.weicao.student.ui;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.model.OrderModel;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SignSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.top)
    TextView top;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.create_time)
    TextView createTime;

    /**
     * Read once from the intent in init; it is both displayed and sent to the server.
     */
    private String orderId;


    @Override
    protected void initToolbar() {
        // Only the text size is set here; the title text arrives later as the class name from the
        // response.
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_sign_success;
    }

    @Override
    public void init() {
        super.init();
        orderId = getIntent().getStringExtra("orderId");
        // The order number appears before the request returns, so it is visible even if the
        // request fails.
        orderNum.setText(orderId);
        initPort();
    }

    private void initPort() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("orderId", orderId);
        // The hash covers the user id, then the order id, then the suffix; for user "7" and order
        // "A1" it is the MD5 of "7A1REQUEST_CHECK_SALT" in lowercase hex.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + orderId + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity<OrderModel>>post("http://app.school.example/App/Student/ViewOrderInfo.aspx").tag(this).params(map).execute(new DialogCallback<NetEntity<OrderModel>>(this) {
            @Override
            public void onSuccess(NetEntity<OrderModel> mainModels, Call call, Response response) {
                if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                    title.setText(mainModels.getData().getClassName());
                    msg.setText(mainModels.getData().getMsg());
                    createTime.setText(mainModels.getData().getOrderTime());
                    // payStatus is compared as a string, so only exactly "1" selects the paid
                    // headline.
                    if (mainModels.getData().getPayStatus().equals("1")) {
                        top.setText("缴费成功");
                    } else {
                        top.setText("报名成功");
                    }

                }
            }

        });

    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
