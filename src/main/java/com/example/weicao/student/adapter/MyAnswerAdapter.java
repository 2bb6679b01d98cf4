/*
 * Lists the entries of a checked answer, with one text row per AnswerlistBean that shows only its
 * answer string.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.CheckAnswerModel;

import java.util.ArrayList;

public class MyAnswerAdapter extends BaseQuickAdapter<CheckAnswerModel.AnswerlistBean, BaseViewHolder> {
    @BindView(R.id.answer)
    TextView answer;

    public MyAnswerAdapter() {
        super(R.layout.item_my_answer, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckAnswerModel.AnswerlistBean item) {
        View view = helper.getConvertView();
        // Builds a MyAnswerAdapter_ViewBinding over this row, so the answer field points at this
        // row's view before it is written.
        ButterKnife.bind(this, view);
        answer.setText(item.getAnswer());

    }
}
