/*
 * Teacher profile screen. init takes "teacherId" from the intent and posts it with the student id
 * and a check hash. When the response code is OK, the callback fills in the name, phone, avatar
 * and gender. Tapping the his_class row opens HisClassTeamActivity with the same teacherId, so
 * both screens address one teacher.
 */
package com.example.weicao.student.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.example.weicao.student.R;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.model.TeacherModel;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TeachersActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon_head)
    SimpleDraweeView iconHead;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.his_class)
    LinearLayout hisClass;

    /**
     * Set once in init; the same value is used for the request and passed to the next screen.
     */
    private String teacherId;

    @Override
    protected void initToolbar() {
        title.setText("老师资料");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    public void init() {
        super.init();
        teacherId = getIntent().getStringExtra("teacherId");
        initPort();
    }

    private void initPort() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("teacherId", teacherId);
        // Here the hash covers only teacherId plus the suffix, not the student id, even though the
        // student id is also sent.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(teacherId + "REQUEST_CHECK_SALT").toLowerCase());
        OkGo.<NetEntity<TeacherModel>>post("http://app.school.example/App/Student/TeacherInfo.aspx").tag(this).params(map).execute(new DialogCallback<NetEntity<TeacherModel>>(this) {
            @Override
            public void onSuccess(NetEntity<TeacherModel> mainModels, Call call, Response response) {
                if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                    // The teacher's name goes into the view bound to student_name.
                    studentName.setText(mainModels.getData().getName());
                    phoneNum.setText(mainModels.getData().getPhone());
                    // The head-image string from the response is passed straight to the drawee
                    // view as its image URI.
                    iconHead.setImageURI(mainModels.getData().getHeadImg());
                    // Only "1" shows the male label; any other value, such as "0" or "2", shows
                    // the female label.
                    if (mainModels.getData().getSex().equals("1")) {
                        gender.setText("男");
                    } else {
                        gender.setText("女");
                    }
                }
            }

        });


    }


    @OnClick({R.id.btn_back, R.id.his_class})
    public void onClick(View view) {
        // Both bound ids arrive in this one method, and the view id picks the action.
        switch (view.getId()) {
            case R.id.his_class:
                Intent intent = new Intent(mContext, HisClassTeamActivity.class);
                // The extra key matches the one init reads, so the opened screen receives the same
                // teacher.
                intent.putExtra("teacherId", teacherId);
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
