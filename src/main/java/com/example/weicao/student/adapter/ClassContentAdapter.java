/*
 * Fills each row of a class-period list with the period name, a roll-call count and a knowledge
 * point, taken directly from ClassContentModel.PeriodlistBean.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.ClassContentModel;

import java.util.ArrayList;

public class ClassContentAdapter extends BaseQuickAdapter<ClassContentModel.PeriodlistBean, BaseViewHolder> {

    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.peopleNum)
    TextView peopleNum;
    @BindView(R.id.knowledge_point)
    TextView knowledgePoint;

    public ClassContentAdapter() {
        super(R.layout.item_class_content, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassContentModel.PeriodlistBean item) {
        View view = helper.getConvertView();
        // Through ClassContentAdapter_ViewBinding, all three fields now point at this row's views
        // and stay valid only until the next row binds.
        ButterKnife.bind(this, view);
        className.setText(item.getPeriodName());
        peopleNum.setText(item.getCalloverCount());
        knowledgePoint.setText(item.getKnowledge());
    }
}
