/*
 * Draws each PointModel as a name row in the item_new layout, highlighting it when its click flag
 * is set. Clicked points get a lin_gray background and red text; all others get white with
 * txt_gray text.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.PointModel;

import java.util.ArrayList;

public class PointListAdapter extends BaseQuickAdapter<PointModel, BaseViewHolder> {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout)
    LinearLayout layout;

    public PointListAdapter() {
        super(R.layout.item_new, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, PointModel item) {
        View view = helper.getConvertView();
        // Binding must come first, because the name and layout fields still refer to the last
        // converted row until it runs.
        ButterKnife.bind(this, view);
        name.setText(item.getName());

        // Each branch writes both the background and the text colour, so a reused row takes on
        // exactly the current item's state.
        if (item.isClick()) {

            layout.setBackgroundColor(mContext.getResources().getColor(R.color.lin_gray));
            name.setTextColor(mContext.getResources().getColor(R.color.red));

        } else {

            layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            name.setTextColor(mContext.getResources().getColor(R.color.txt_gray));

        }
    }
}
