/*
 * Lists a homework's questions as a six-column grid and submits the homework. Loading the list
 * counts answered and unanswered questions and queues the ids of the unanswered ones. Tapping a
 * cell broadcasts a "jump" with that question's number and closes the screen. Submitting with gaps
 * first posts an empty answer for each queued question, one request after another. Only when the
 * queue drains does it post the homework submission, which broadcasts "close" and finishes.
 */
package com.example.weicao.student.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.AllTopicAdapter;
import com.example.weicao.student.app.MyApplication;
import com.example.weicao.student.base.BaseActivity;
import com.example.weicao.student.model.AllTopicModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.net.DialogCallback;
import com.example.weicao.student.utill.BroadCastManager;
import com.example.weicao.student.utill.Dialog;
import com.example.weicao.student.utill.FusionCode;
import com.example.weicao.student.utill.RecycleViewDivider;
import com.example.weicao.student.view.CustomLoadMoreView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AllTopicActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add_friend)
    TextView addFriend;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Dialog.Builder ibuilder;
    private AllTopicAdapter mAdapter;
    private int size;
    /**
     * Id of the question whose empty answer is being posted. submitNextUnanswered sets it just
     * before submitEmptyAnswer reads it, so the two must run in that order.
     */
    private String homeworkPaperQuestionId;
    /**
     * Both counters are filled once from the loaded list. answeredCount also grows with each empty
     * answer the server accepts, while unansweredCount keeps its load-time value for the dialog
     * text.
     */
    private int unansweredCount = 0;
    private int answeredCount = 0;

    /**
     * Queue of unanswered question ids in list order. The head is the next one to get an empty
     * answer, and it is removed only after the server accepts it.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void initToolbar() {
        title.setText("成绩报告");
        title.setTextSize(18);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_all_topic;
    }

    @Override
    public void init() {
        super.init();
        initView();
    }

    private void initView() {
        mAdapter = new AllTopicAdapter();
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(girdLayoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 30, ContextCompat.getColor(mContext, R.color.white)));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(mAdapter);
        // The list is requested once per init; its callback fills the adapter, the counters and
        // the queue.
        initPort();

        OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.click:
                        Intent intent = new Intent();
                        intent.setAction("jump");
                        // Broadcasts the tapped question's number, not its id, under the "jump"
                        // action and extra, then closes this screen.
                        intent.putExtra("jump", ((AllTopicModel) adapter.getData().get(position)).getNumber());
                        BroadCastManager.getInstance().sendBroadCast(AllTopicActivity.this, intent);
                        finish();
                        break;
                }
            }
        };
        // OnItemChildClickListener is an item touch listener, so it is added to the RecyclerView
        // rather than set on the adapter.
        recyclerView.addOnItemTouchListener(childClickListener);
    }

    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        // The check value is the lowercase MD5 hex of the user id, the homework id and a fixed
        // salt, joined in that order.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + ClassDetailActivity.homeworkId + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/QuestionListNum.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<AllTopicModel>>>(AllTopicActivity.this) {
                    @Override
                    public void onSuccess(NetEntity<List<AllTopicModel>> mainModels, Call call, Response response) {
                        // JsonCallback already throws for any non-OK code, so this test passes for
                        // every entity it returns.
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            mAdapter.setNewData(mainModels.getData());
                            for (int i = 0; i < mainModels.getData().size(); i++) {
                                // An isAnswer of "0" marks an unanswered question, and any other
                                // value counts as answered. For example, flags 1,0,1,0,1 leave 3
                                // answered and 2 unanswered, with the second and fourth ids
                                // queued.
                                if (mainModels.getData().get(i).getIsAnswer().equals("0")) {
                                    unansweredCount++;
                                    list.add(mainModels.getData().get(i).getHomeworkPaperQuestionId());
                                } else {
                                    answeredCount++;
                                }
                            }
                        }
                    }
                });
    }
    private void submitHomework() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        // Unlike the list request, this signature covers only the homework id and the salt,
        // without the user id.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(ClassDetailActivity.homeworkId + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/SubmitHomeWork.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(AllTopicActivity.this) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent();
                            intent.setAction("close");
                            // Only an accepted submission broadcasts "close" and finishes; on
                            // failure the screen stays open and the error is toasted.
                            BroadCastManager.getInstance().sendBroadCast(AllTopicActivity.this,intent);
                            finish();
                        }
                    }
                });
    }
    @OnClick({R.id.btn_update, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // Any gap between the list size and answeredCount goes through the empty-answer
                // chain, and with every question answered the homework is submitted directly. With
                // 5 questions and 3 answered, the dialog reports 2 unanswered. Before the list
                // loads, both values are 0, so the direct path is taken.
                if (mAdapter.getData().size() != answeredCount) {
                    ibuilder = new Dialog.Builder(this);
                    ibuilder.setMessage("您有" + unansweredCount + "题未做，确定提交答案？");
                    ibuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Starts the chain at the queue head; the dialog closes at once while
                            // the requests carry on under DialogCallback's progress indicator.
                            submitNextUnanswered();
                            dialog.dismiss();
                        }
                    });
                    ibuilder.setNegativeButton(R.string.cancel, null);
                    ibuilder.create().show();
                } else {
                    ibuilder = new Dialog.Builder(this);
                    ibuilder.setMessage("确定提交答案？");
                    ibuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            submitHomework();
                            dialog.dismiss();
                        }
                    });
                    ibuilder.setNegativeButton(R.string.cancel, null);
                    ibuilder.create().show();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
    // Submits an empty answer for the next unanswered question
    private void submitNextUnanswered() {
        // Needs a non-empty queue. Callers get here only when answeredCount is below the list size
        // or when a removal left ids behind, and both cases mean at least one id is queued.
        homeworkPaperQuestionId = list.get(0);
        submitEmptyAnswer();
    }
    private void submitEmptyAnswer() {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", MyApplication.getLoginUserId());
        map.put("homeworkId", ClassDetailActivity.homeworkId);
        map.put("homeworkPaperQuestionId", homeworkPaperQuestionId);
        // Both answer fields are sent empty, leaving the question blank.
        map.put("answerModuleId", "");
        map.put("answer", "");
        // This signature is the user id, then the question id, then the salt.
        map.put("requestCheck", EncryptUtils.encryptMD5ToString(MyApplication.getLoginUserId() + homeworkPaperQuestionId + "YOUR_REQUEST_SALT").toLowerCase());
        OkGo.post("http://app.school.example/App/Student/SubmitAnswer.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<Void>>(AllTopicActivity.this) {
                    @Override
                    public void onSuccess(NetEntity<Void> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            // The head is removed only after it is accepted, so a failed request
                            // leaves the queue intact and the next submit tap resumes at the same
                            // question. In the example, after the second id is accepted the queue
                            // holds the fourth. After that one the queue is empty and
                            // answeredCount reaches 5, so submitHomework runs.
                            list.remove(0);
                            answeredCount++;
                            if (list.size() == 0) {
                                submitHomework();
                            } else {
                                submitNextUnanswered();
                            }
                        }
                    }
                });
    }
}
