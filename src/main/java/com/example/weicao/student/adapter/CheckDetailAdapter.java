/*
 * Renders each question of a checked assignment as a numbered cell. The background shows whether
 * the question was answered, and an icon shows its marking state. Taps on the cell reach the
 * adapter's child-click listener.
 */
package com.example.weicao.student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.CheckDetailModel;

import java.util.ArrayList;

public class CheckDetailAdapter extends BaseQuickAdapter<CheckDetailModel.QuestionListBean, BaseViewHolder> {


    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.status)
    ImageView status;
    @BindView(R.id.click)
    RelativeLayout click;

    public CheckDetailAdapter() {
        super(R.layout.item_check_list_detail, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckDetailModel.QuestionListBean item) {
        View view = helper.getConvertView();
        // The adapter's fields are rebound to this row's views on each call, so each setter below
        // acts on the current row only.
        ButterKnife.bind(this, view);
        num.setText(item.getNumber());
        if (item.getIsAnswer().equals("0"))
            num.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray));
        else
            num.setBackground(mContext.getResources().getDrawable(R.drawable.shape_yellow));
        // The icon is made visible first because a recycled view may still be hidden from an
        // earlier row. Only one branch below hides it again.
        status.setVisibility(View.VISIBLE);
        // When not corrected ("0"), an empty isRight shows zhuguan_wei and any other value hides
        // the icon. When corrected, "1" shows right_arrow, "2" shows no_arrow, and anything else
        // shows zhuguan_yi. A null in either field throws.
        if (item.getIsCorrecting().equals("0")) {
            if (item.getIsRight().equals(""))
                status.setImageResource(R.mipmap.zhuguan_wei);
            else
                status.setVisibility(View.GONE);
        } else {
            if (item.getIsRight().equals("1"))
                status.setImageResource(R.mipmap.right_arrow);
            else if (item.getIsRight().equals("2"))
                status.setImageResource(R.mipmap.no_arrow);
            else
                status.setImageResource(R.mipmap.zhuguan_yi);
        }
        helper.addOnClickListener(R.id.click);
    }


}
