/*
 * Fills each history class row with the class name, subject, period, recruit count and class time
 * from HisClassTeamModel. The five text views come from the companion _ViewBinding class.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.HisClassTeamModel;

import java.util.ArrayList;

public class HisClassTeamAdapter extends BaseQuickAdapter<HisClassTeamModel, BaseViewHolder> {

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

    public HisClassTeamAdapter() {
        super(R.layout.item_his_class_team, new ArrayList<HisClassTeamModel>());
    }


    @Override
    protected void convert(BaseViewHolder helper, HisClassTeamModel item) {
        View view = helper.getConvertView();
        // ButterKnife reassigns all five fields through HisClassTeamAdapter_ViewBinding, so they
        // refer to this row only during this call. The setters must run after this line.
        ButterKnife.bind(this, view);

        className.setText(item.getClassName());
        subject.setText(item.getSubject());
        classHour.setText(item.getPeriod());
        peopleNum.setText(item.getRecruitCount());
        dateRate.setText(item.getClassTime());

    }
}
