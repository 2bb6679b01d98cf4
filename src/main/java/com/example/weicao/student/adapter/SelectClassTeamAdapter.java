/*
 * Shows one class team per SelectClassTeamModel: its name, the sign-up and recruit counts, the
 * period and the class time. A commit button's label and colour reflect the sign-up and order
 * state. Taps on that button are not handled here; they are routed through the library's
 * child-click mechanism.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.SelectClassTeamModel;

import java.util.ArrayList;

public class SelectClassTeamAdapter extends BaseQuickAdapter<SelectClassTeamModel, BaseViewHolder> {
    @BindView(R.id.theClassName)
    TextView theClassName;
    @BindView(R.id.already_registration_num)
    TextView alreadyRegistrationNum;
    @BindView(R.id.give_money_num)
    TextView giveMoneyNum;
    @BindView(R.id.liner_classHours)
    LinearLayout linerClassHours;
    @BindView(R.id.peopleNum)
    TextView peopleNum;
    @BindView(R.id.liner_peopleNum)
    LinearLayout linerPeopleNum;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.classTime)
    TextView classTime;

    public SelectClassTeamAdapter() {
        super(R.layout.item_select_class_team, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectClassTeamModel item) {
        View view = helper.getConvertView();
        ButterKnife.bind(this, view);

        theClassName.setText(item.getClassName());
        // Values go straight to setText; note that peopleNum shows getPeriod() and giveMoneyNum
        // shows getRecruitCount().
        alreadyRegistrationNum.setText(item.getAlreadySignUpCount());
        giveMoneyNum.setText(item.getRecruitCount());
        peopleNum.setText(item.getPeriod());
        classTime.setText(item.getClassTime());

        // There are three button states. A sign-up status of "0" gives the red label. Any other
        // status gives a green button, with the first label for an empty order id and the second
        // for any other id. getSignUpStatus() must not be null, and neither may getOrderId() when
        // it is reached.
        if (item.getSignUpStatus().equals("0")) {
            //0-立即报名
            commit.setText("立即报名");
            commit.setBackgroundResource(R.drawable.shape_red);
        } else {
            if (item.getOrderId().equals("")) {
                commit.setText("缴费成功");
                commit.setBackgroundResource(R.drawable.shape_green);
            } else {
                commit.setText("查看订单");
                commit.setBackgroundResource(R.drawable.shape_green);
            }
        }
        // Registers the commit button, so a tap reaches the adapter's item child click listener
        // along with the row position, rather than counting as a row click.
        helper.addOnClickListener(R.id.commit);
    }
}
