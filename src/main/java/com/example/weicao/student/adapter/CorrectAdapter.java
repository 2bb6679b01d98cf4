/*
 * Lists answer records, showing the student's answer next to the correct one. Each record has an
 * analysis section that opens a web view with that question's explanation.
 */
package com.example.weicao.student.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.CheckAnswerModel;
import com.example.weicao.student.ui.AnalysisWebViewActivity;

import java.util.ArrayList;

public class CorrectAdapter extends BaseQuickAdapter<CheckAnswerModel.AnswerlistBean, BaseViewHolder> {


    @BindView(R.id.my_answer)
    TextView myAnswer;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.answer)
    TextView answer;
    @BindView(R.id.analysis)
    LinearLayout analysis;

    public CorrectAdapter() {
        super(R.layout.item_my_answer, new ArrayList<CheckAnswerModel.AnswerlistBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final CheckAnswerModel.AnswerlistBean item) {
        View view = helper.getConvertView();
        // The adapter's fields are rebound to this row's views, so the text set below lands in the
        // current row.
        ButterKnife.bind(this, view);
        myAnswer.setText(item.getAnswer());
        answer.setText(item.getRightAnswer());
        // A fresh listener is set on every bind so that the captured item matches the row now
        // shown and not the one a recycled view held before.
        analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AnalysisWebViewActivity.class);
                // The analysis URL travels under "info" and a fixed page title under "name".
                intent.putExtra("info", item.getAnalysisUrl());
                intent.putExtra("name", "解析");
                mContext.startActivity(intent);
            }
        });
    }
}
