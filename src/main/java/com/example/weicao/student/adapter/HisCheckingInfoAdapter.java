/*
 * Lists attendance entries by name, each with an icon chosen from the entry's status string.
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
import com.example.weicao.student.model.HisCheckingInfoModel;

import java.util.ArrayList;

public class HisCheckingInfoAdapter extends BaseQuickAdapter<HisCheckingInfoModel.AttendanceListBean, BaseViewHolder> {

    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.image)
    ImageView image;

    public HisCheckingInfoAdapter() {
        super(R.layout.item_checking_info, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HisCheckingInfoModel.AttendanceListBean item) {
        View view = helper.getConvertView();
        // The adapter's fields are rebound to this row's views before they are filled.
        ButterKnife.bind(this, view);
        className.setText(item.getName());
        // Status "1" shows selelct, an empty status shows no_select, and any other value shows
        // icon_delete. A null status throws.
        if (item.getStatus().equals("1"))
            image.setImageResource(R.mipmap.selelct);
        else if(item.getStatus().equals(""))
            image.setImageResource(R.mipmap.no_select);
        else
            image.setImageResource(R.mipmap.icon_delete);
    }
}
