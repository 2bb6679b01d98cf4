/*
 * Renders each class on the main list with its name, subject, period, recruit count and time, plus
 * a status label. The label's text and color depend on the class's status code.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.MainModel;

import java.util.ArrayList;

public class MainAdapter extends BaseQuickAdapter<MainModel, BaseViewHolder> {

    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.classHour)
    TextView classHour;
    @BindView(R.id.peopleNum)
    TextView peopleNum;
    @BindView(R.id.dateRate)
    TextView dateRate;
    @BindView(R.id.status)
    TextView status;

    public MainAdapter() {
        super(R.layout.item_main, new ArrayList<MainModel>());
    }


    @Override
    protected void convert(BaseViewHolder helper, MainModel item) {
        View view = helper.getConvertView();
        // The adapter's fields are rebound to this row's views, so every setter below targets the
        // current row.
        ButterKnife.bind(this, view);

        className.setText(item.getClassName());
        subject.setText(item.getSubject());
        classHour.setText(item.getPeriod());
        peopleNum.setText(item.getRecruitCount());
        dateRate.setText(item.getClassTime());

        // Status "1" and "2" get their own labels in red. Any other value shows the third label and
        // turns the text blue1. A null status throws.
        status.setTextColor(mContext.getResources().getColor(R.color.red));
        if (item.getStatus().equals("1"))
            status.setText("未开始");
        else if (item.getStatus().equals("2"))
            status.setText("进行中");
        else {
            status.setText("已结束");
            // Red is set before the branches, so a recycled row that was blue turns red again.
            // This branch is the only place blue1 is applied.
            status.setTextColor(mContext.getResources().getColor(R.color.blue1));
        }
    }
}
