/*
 * Reuses the item_my_answer row for favorited questions. Only the answer text and the analysis
 * section appear; the student's-answer block and its divider are hidden. Tapping analysis opens
 * the explanation page for that item.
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
import com.example.weicao.student.model.FavoritesAnswerModel;
import com.example.weicao.student.ui.AnalysisWebViewActivity;

import java.util.ArrayList;

public class CorrectsAdapter extends BaseQuickAdapter<FavoritesAnswerModel.AnswerListBean, BaseViewHolder> {


    @BindView(R.id.my_answer)
    TextView myAnswer;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.answer)
    TextView answer;
    @BindView(R.id.analysis)
    LinearLayout analysis;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.textView)
    TextView textView;

    public CorrectsAdapter() {
        super(R.layout.item_my_answer, new ArrayList<FavoritesAnswerModel.AnswerListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final FavoritesAnswerModel.AnswerListBean item) {
        View view = helper.getConvertView();
        // Binding refreshes the six shared fields to this row's views. Only answer, layout, line1
        // and analysis are used below.
        ButterKnife.bind(this, view);
        // The model's answer goes into the correct-answer view, and myAnswer is never set here.
        answer.setText(item.getAnswer());
        // Hiding happens on every bind, and nothing in this adapter makes these views visible
        // again.
        layout.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);

        // The listener is replaced on each bind, so a recycled view opens the analysis of the item
        // it now shows.
        analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AnalysisWebViewActivity.class);
                intent.putExtra("info", item.getAnalysisUrl());
                intent.putExtra("name", "解析");
                mContext.startActivity(intent);
            }
        });
    }
}
