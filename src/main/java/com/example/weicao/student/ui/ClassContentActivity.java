/*
 * Shows one class's summary for the logged-in student. init reads the class id from the launching
 * intent, sets up the period list, then posts a summary request; a successful reply fills the
 * header texts and the list. The reply also supplies the subject id and teacher id that row taps
 * and the teacher button pass on, so until a reply with the OK code arrives both are sent as null
 * extras. The mark and checking buttons pass on the class id taken from the intent instead.
 */
package com.example.weicao.student.ui;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.ClassContentAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.ClassContentModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.FusionField;
import com.example.weicao.student.utill.RecycleViewDivider;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 班级概述
 */
public class ClassContentActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.classTime)
    TextView classTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClassContentAdapter adapter;
    /**
     * Taken from the "classId" intent extra; sent with the summary request and forwarded to the
     * mark and checking screens.
     */
    private String classId;
    /**
     * Set only from a successful summary reply; the row click handler reads it at click time, not
     * when the listener is created.
     */
    private String subjectId;
    /**
     * Set only from a successful summary reply and passed on by the teacher button.
     */
    private String teacherId;

    @Override
    protected void initToolbar() {
        title.setText("班级详情");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_class_content;
    }

    @Override
    public void init() {
        super.init();
        // Read before initPort runs, because both the request parameters and the check value use
        // it.
        classId = getIntent().getStringExtra("classId");
        adapter = new ClassContentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With HORIZONTAL, RecycleViewDivider reserves and paints a 2-pixel strip below each row
        // in the gray color resource.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                2, ContextCompat.getColor(this, R.color.gray)));
        recyclerView.setAdapter(adapter);
        // The listener's adapter parameter shadows the field; its data holds the PeriodlistBean
        // items set from the reply.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                intent.putExtra("subjectId", subjectId);
                // The cast holds because the adapter's data comes only from data.getPeriodlist().
                intent.putExtra("periodId", ((ClassContentModel.PeriodlistBean) adapter.getData().get(position)).getPeriodId());
                startActivity(intent);
            }
        });
        // Runs last in init, after the adapter is attached, so even a fast reply has a list to
        // fill.
        initPort();
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("classId", classId);
        // The check value is the MD5 of the class id followed by the fixed suffix, as a hex string
        // forced to lowercase.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(classId + "REQUEST_CHECK_SALT").toLowerCase());
        // The call is tagged with this activity, and DialogCallback receives the activity as its
        // context.
        OkGo.<NetEntity<ClassContentModel>>post(FusionField.CLASS_synopsis).tag(this).params(map)
                .execute(new DialogCallback<NetEntity<ClassContentModel>>(this) {
                    @Override
                    public void onSuccess(NetEntity<ClassContentModel> mainModels, Call call, Response response) {
                        // Any other code leaves the header and list unchanged and shows no
                        // message.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            ClassContentModel data = mainModels.getData();
                            subjectId = data.getSubjectId();
                            teacherId = data.getTeacherId();
                            className.setText(data.getClassName());
                            // Subject and teacher get fixed label prefixes; class name and class
                            // time are shown exactly as received.
                            subject.setText("科目：" + data.getSubject());
                            teacherName.setText("授课老师：" + data.getTeacherName());
                            classTime.setText(data.getClassTime());
                            // setNewData replaces the list contents, so a repeated reply does not
                            // append rows.
                            adapter.setNewData(data.getPeriodlist());
                        }
                    }
                });
    }

    /**
     * Butter Knife routes these four ids here; no other view reaches the switch.
     */
    @OnClick({R.id.btn_back, R.id.teacher, R.id.mark, R.id.checking})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.teacher:
                Intent teacher = new Intent(mContext, TeachersActivity.class);
                teacher.putExtra("teacherId", teacherId);
                startActivity(teacher);
                break;
            case R.id.mark:
                Intent mark = new Intent(mContext, HisMarkActivity.class);
                mark.putExtra("classId", classId);
                startActivity(mark);
                break;
            case R.id.checking:
                Intent checking = new Intent(mContext, HisCheckingInfoActivity.class);
                checking.putExtra("classId", classId);
                startActivity(checking);
                break;
        }
    }
}
