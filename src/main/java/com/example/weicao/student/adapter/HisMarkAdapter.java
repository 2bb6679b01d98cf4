/*
 * Lists past homework with its name, score and total score, and appends a fixed suffix to the
 * total.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.HisMarkModel;

import java.util.ArrayList;

public class HisMarkAdapter extends BaseQuickAdapter<HisMarkModel.HomeworkListBean, BaseViewHolder> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.all_score)
    TextView allScore;

    public HisMarkAdapter() {
        super(R.layout.item_his_mark, new ArrayList<HisMarkModel.HomeworkListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HisMarkModel.HomeworkListBean item) {
        View view = helper.getConvertView();
        // Rebinding points name, mark, tvMark and allScore at this row's views. tvMark is bound
        // but never set here.
        ButterKnife.bind(this, view);
        name.setText(item.getName());
        mark.setText(item.getScore());
        // Concatenating with the suffix turns the total into text, so a numeric total is never
        // read as a resource id.
        allScore.setText(item.getTotalScore()+"分");
    }
}
