/*
 * Binds each answer entry of a self-practice result to one row. The row shows the entry's answer
 * text. Tapping its analysis area opens AnalysisWebViewActivity with the entry's analysis URL as
 * the "info" extra and "解析" as the "name" extra. The adapter starts with an empty list.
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
import com.example.weicao.student.model.HomeWorkToSelfAnswerModel;
import com.example.weicao.student.ui.AnalysisWebViewActivity;

import java.util.ArrayList;

/**
 * 自主练习答案：正确答案和解析入口
 */
public class HomeWorkToSelfDetailAdapter extends BaseQuickAdapter<HomeWorkToSelfAnswerModel.AnswerListBean, BaseViewHolder> {

    /**
     * These views are bound on the adapter itself, not on the holder. Each convert call therefore
     * repoints these fields at the row being filled, and they stay valid only during that call.
     */
    @BindView(R.id.answer)
    TextView answer;
    @BindView(R.id.analysis)
    LinearLayout analysis;

    public HomeWorkToSelfDetailAdapter() {
        super(R.layout.item_homework_self_detail, new ArrayList<HomeWorkToSelfAnswerModel.AnswerListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeWorkToSelfAnswerModel.AnswerListBean item) {
        View view = helper.getConvertView();
        // This must run before the fields are used. Without it, answer and analysis would still
        // point at the previous row's views.
        ButterKnife.bind(this, view);
        answer.setText(item.getAnswer());
        analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AnalysisWebViewActivity.class);
                // AnalysisWebViewActivity loads "info" as its page and shows "name" as its title.
                intent.putExtra("info", item.getAnalysisUrl());
                intent.putExtra("name", "解析");
                mContext.startActivity(intent);
            }
        });
    }
}
