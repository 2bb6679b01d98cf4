/*
 * Renders each ClickModel as a name row from item_new whose look follows the item's click flag. A
 * clicked item gets a lin_gray background with red text; any other item gets a white background
 * with txt_gray text.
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
import com.example.weicao.student.model.ClickModel;

import java.util.ArrayList;

public class NewAdapter extends BaseQuickAdapter<ClickModel, BaseViewHolder> {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout)
    LinearLayout layout;

    public NewAdapter() {
        super(R.layout.item_new, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickModel item) {
        View view = helper.getConvertView();
        // Rebinds the icon, name and layout fields to the row being drawn before they are written.
        ButterKnife.bind(this, view);
        name.setText(item.getName());

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // colours of the item it showed before.
        if (item.isClick()) {

            layout.setBackgroundColor(mContext.getResources().getColor(R.color.lin_gray));
            name.setTextColor(mContext.getResources().getColor(R.color.red));

        } else {

            layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            name.setTextColor(mContext.getResources().getColor(R.color.txt_gray));

        }
    }
}
