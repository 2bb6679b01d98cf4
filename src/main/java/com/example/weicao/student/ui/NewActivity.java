/*
 * Lets the student choose filters for self-practice questions: a knowledge point, a question type
 * and a star difficulty, each a single-choice list in its own RecyclerView. onCreate reads the
 * subjectId and gradeId extras, requests the grade's knowledge points, then builds the fixed type
 * and star lists locally. Each list starts with a preselected "unlimited" row that has an empty
 * id. The choices cascade: picking a knowledge point resets both the type and star lists and their
 * ids, and picking a type resets only the star list. Commit hands subjectId and the three chosen
 * ids to HomeWorkToSelfActivity and closes this screen.
 */
package com.example.weicao.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.weicao.student.R;
import com.example.weicao.student.adapter.NewAdapter;
import com.example.weicao.student.adapter.NewsAdapter;
import com.example.weicao.student.adapter.PointListAdapter;
import com.example.weicao.student.model.ClickModel;
import com.example.weicao.student.model.NetEntity;
import com.example.weicao.student.model.PointModel;
import com.example.weicao.student.net.DialogCallback;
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

/**
 * 新建作业
 *
 */
public class NewActivity extends Activity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * Each adapter below is paired with one RecyclerView: points with recyclerView, types with
     * recyclerView1, stars with recyclerView2.
     */
    private PointListAdapter pointAdapter;
    private NewAdapter typeAdapter;
    private NewsAdapter levelAdapter;
    @BindView(R.id.commit)
    Button commit;

    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.layout)
    LinearLayout layout;
    //题目种类
    List<ClickModel> typeList = new ArrayList<>();
    //星级
    List<ClickModel> levelList = new ArrayList<>();
    //题目知识点
    List<PointModel> pointList = new ArrayList<>();

    //学科
    private String subjectId;
    //年级
    private String gradeId;
    /**
     * Chosen knowledge point id; it stays null until a point row is tapped.
     */
    private String knowledgeId;
    /**
     * Chosen type id. It is null until a type row is tapped and is set back to null whenever a new
     * knowledge point is picked.
     */
    private String typeId;
    /**
     * Chosen star id. It is null until a star row is tapped and is set back to null when a new
     * type or knowledge point is picked.
     */
    private String difficultyLevel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        ButterKnife.bind(this);
        subjectId = getIntent().getStringExtra("subjectId");
        gradeId = getIntent().getStringExtra("gradeId");
        // The request is asynchronous, so its success callback uses pointAdapter only after
        // initView below has created it.
        initPort();
        initView();
    }
    private void initView() {

        pointAdapter = new PointListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // All three lists use the same one-pixel gray divider.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.lin_gray)));
        pointAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        pointAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(pointAdapter);


        typeAdapter = new NewAdapter();

        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.lin_gray)));
        typeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        typeAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView1.setAdapter(typeAdapter);

        levelAdapter= new NewsAdapter();
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.lin_gray)));
        levelAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        levelAdapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView2.setAdapter(levelAdapter);

        // The first entry is preselected, with an empty id meaning "unlimited", followed by single
        // choice 1, multiple choice 2, true/false 3 and fill-in 4.
        typeList.add(new ClickModel("","不限",true));
        typeList.add(new ClickModel("1","单选题",false));
        typeList.add(new ClickModel("2","多选题",false));
        typeList.add(new ClickModel("3","判断题",false));
        typeList.add(new ClickModel("4","填空题",false));


        // The star list likewise starts with a preselected "unlimited" row, then one to five stars
        // with ids 1 to 5.
        levelList.add(new ClickModel("","不限",true));
        levelList.add(new ClickModel("1","一星",false));
        levelList.add(new ClickModel("2","两星",false));
        levelList.add(new ClickModel("3","三星",false));
        levelList.add(new ClickModel("4","四星",false));
        levelList.add(new ClickModel("5","五星",false));

            typeAdapter.setNewData(typeList);
            levelAdapter.setNewData(levelList);



        // Type selection works only when the tapped row is not already selected. It marks that
        // row, clears every other row, stores its id, then drops any star choice and rebuilds the
        // star list with "unlimited" selected.
        recyclerView1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean clicked = ((ClickModel) adapter.getData().get(position)).isClick();
                if (!clicked) {
                    ((ClickModel) adapter.getData().get(position)).setClick(true);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (position != i) {
                            ((ClickModel) adapter.getData().get(i)).setClick(false);
                        }
                    }
                    typeId = ((ClickModel) adapter.getData().get(position)).getId();
                    // The star choice is cleared so that a level picked under the previous type is
                    // not sent with the new one.
                    difficultyLevel = null;
                    typeAdapter.notifyDataSetChanged();

                    levelList.clear();
                    levelList.add(new ClickModel("","不限",true));
                    levelList.add(new ClickModel("1","一星",false));
                    levelList.add(new ClickModel("2","两星",false));
                    levelList.add(new ClickModel("3","三星",false));
                    levelList.add(new ClickModel("4","四星",false));
                    levelList.add(new ClickModel("5","五星",false));

                    levelAdapter.setNewData(levelList);
                    levelAdapter.notifyDataSetChanged();

                }
            }
        });

        //星级
        recyclerView2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean clicked = ((ClickModel) adapter.getData().get(position)).isClick();
                if (!clicked) {
                    ((ClickModel) adapter.getData().get(position)).setClick(true);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (position != i) {
                            ((ClickModel) adapter.getData().get(i)).setClick(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                difficultyLevel = ((ClickModel) adapter.getData().get(position)).getId();
            }
        });
        //知识点
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean clicked = ((PointModel) adapter.getData().get(position)).isClick();
                if (!clicked) {
                    ((PointModel) adapter.getData().get(position)).setClick(true);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (position != i) {
                            ((PointModel) adapter.getData().get(i)).setClick(false);
                        }
                    }
                    pointAdapter.notifyDataSetChanged();
                    //题目类别
                    typeList.clear();
                    typeList.add(new ClickModel("","不限",true));
                    typeList.add(new ClickModel("1","单选题",false));
                    typeList.add(new ClickModel("2","多选题",false));
                    typeList.add(new ClickModel("3","判断题",false));
                    typeList.add(new ClickModel("4","填空题",false));
                    levelList.clear();
                    levelList.add(new ClickModel("","不限",true));
                    levelList.add(new ClickModel("1","一星",false));
                    levelList.add(new ClickModel("2","两星",false));
                    levelList.add(new ClickModel("3","三星",false));
                    levelList.add(new ClickModel("4","四星",false));
                    levelList.add(new ClickModel("5","五星",false));

                    levelAdapter.setNewData(levelList);
                    levelAdapter.notifyDataSetChanged();

                    // notifyDataSetChanged runs before setNewData here; setNewData then supplies
                    // the rebuilt list to the adapter.
                    typeAdapter.notifyDataSetChanged();
                    typeAdapter.setNewData(typeList);
                    // The id is read from the tapped row after the lists are rebuilt. The point
                    // list itself is not rebuilt, so position still refers to the same row.
                    knowledgeId=((PointModel) adapter.getData().get(position)).getKnowledgeId();
                    // The chained assignment nulls both ids. Until a type or star row is tapped
                    // again, the "unlimited" rows shown as selected correspond to null extras, not
                    // to their empty ids.
                    typeId = difficultyLevel = null;
                }
            }
        });
    }
    /**
     * Only the grade is sent. The list returned on an OK code replaces pointList, every item is
     * deselected, and an "unlimited" row with an empty id is inserted at index 0 as the selection,
     * so the server's first point appears at position 1.
     */
    private void initPort() {
        Map<String, String> map = new HashMap<>();
        map.put("gradeId", gradeId);
        OkGo.post("http://app.school.example/App/Student/GradeKnowledge.aspx")
                .tag(this)
                .params(map)
                .execute(new DialogCallback<NetEntity<List<PointModel>>>(this) {
                    @Override
                    public void onSuccess(NetEntity<List<PointModel>> mainModels, Call call, Response response) {
                        if (FusionCode.HttpResultCode.HTTP_RESULT_OK == mainModels.getCode()) {
                            pointList = mainModels.getData();
                            for (PointModel pointModel : pointList) {
                                pointModel.setClick(false);
                            }
                            pointList.add(0, new PointModel("", "不限", true));
                            pointAdapter.setNewData(pointList);
                        }
                    }
                });

    }
    /**
     * Tapping the line view closes the screen without sending anything.
     */
    @OnClick({R.id.viewLine, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewLine:
                finish();
                break;
            case R.id.commit:
                Intent intent = new Intent(this, HomeWorkToSelfActivity.class);
                // Any filter never chosen is passed as a null extra.
                intent.putExtra("subjectId", subjectId);
                //题目类型
                intent.putExtra("typeId",typeId);
                //星级
                intent.putExtra("difficultyLevel", difficultyLevel);
                //知识点
                intent.putExtra("knowledgeId",knowledgeId);

                startActivity(intent);
                // The filter screen is finished so that back from the results does not return
                // here.
                finish();
                break;
            default:
                break;


        }
    }
}
