/*
 * Draws one order row per MyOrderModel: the class name, order id and order time as text, plus an
 * icon chosen from the pay status. The annotated fields are rebound to each row in convert before
 * they are filled.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.MyOrderModel;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderModel, BaseViewHolder> {
    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.orderId)
    TextView orderId;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.isGiveMoney)
    ImageView isGiveMoney;

    public MyOrderAdapter() {
        super(R.layout.item_my_order, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderModel item) {
        View view = helper.getConvertView();
        // Runs MyOrderAdapter_ViewBinding over this row. Without it the fields would hold the
        // previously bound row's views, or null on the first call.
        ButterKnife.bind(this, view);
        className.setText(item.getClassName());
        orderId.setText(item.getOrderId());
        dateTime.setText(item.getOrderTime());
        // Pay status is compared as a string: "0" and "1" each get their own icon, and any other
        // value, the empty string included, falls through to icon_pass. getPayStatus() must not
        // return null, because equals is called on its result.
        if (item.getPayStatus().equals("0")) {
            //未缴费
            isGiveMoney.setImageResource(R.mipmap.icon_no_pay);
        } else if (item.getPayStatus().equals("1")) {
            //支付完成待审核
            isGiveMoney.setImageResource(R.mipmap.icon_already_give);
        } else {
            //已经缴费
            isGiveMoney.setImageResource(R.mipmap.icon_pass);
        }
    }
}
