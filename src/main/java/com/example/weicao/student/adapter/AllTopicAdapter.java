/*
 * Renders each AllTopicModel as a numbered cell whose background shows whether the item is
 * answered. Taps on the cell go to whatever child-click listener the caller sets on the adapter.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.AllTopicModel;

import java.util.ArrayList;

public class AllTopicAdapter extends BaseQuickAdapter<AllTopicModel, BaseViewHolder> {


    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.click)
    RelativeLayout click;

    public AllTopicAdapter() {
        super(R.layout.item_all_topic, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTopicModel item) {
        View view = helper.getConvertView();
        // Binding onto the adapter itself points the shared fields at this row's views on every
        // call, so they describe only the row being converted right now.
        ButterKnife.bind(this, view);
        num.setText(item.getNumber());
        // Only the exact string "0" gets the gray shape. Any other value, including empty, gets
        // yellow, and a null value throws.
        if (item.getIsAnswer().equals("0"))
            num.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray));
        else
            num.setBackground(mContext.getResources().getDrawable(R.drawable.shape_yellow));
        // Registers the cell with the library's child-click mechanism, so the caller's listener
        // receives the tap together with this row's position.
        helper.addOnClickListener(R.id.click);
    }
}
