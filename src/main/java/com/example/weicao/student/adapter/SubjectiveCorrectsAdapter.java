/*
 * Displays each FavoritesAnswerModel.AnswerListBean by treating its answer string as an image URL
 * loaded into a SimpleDraweeView, with the delete icon hidden. Tapping the image opens
 * ImageViewActivity with that same string. The adapter's view fields are rebound to every row in
 * convert before use.
 */
package com.example.weicao.student.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.FavoritesAnswerModel;
import com.example.weicao.student.ui.ImageViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SubjectiveCorrectsAdapter extends BaseQuickAdapter<FavoritesAnswerModel.AnswerListBean, BaseViewHolder> {
    @BindView(R.id.icon_head)
    SimpleDraweeView iconHead;
    @BindView(R.id.icon_delete)
    ImageView iconDelete;

    public SubjectiveCorrectsAdapter() {
        super(R.layout.item_check_homework_detail, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, final FavoritesAnswerModel.AnswerListBean item) {
        View view = helper.getConvertView();
        // Repoints iconHead and iconDelete at this row, so they are valid only until the next row
        // is converted.
        ButterKnife.bind(this, view);
        // getAnswer() is used as an image URI both here and in the tap intent, so it must hold an
        // address Fresco can load.
        iconHead.setImageURI(item.getAnswer());
        iconDelete.setVisibility(View.GONE);
        iconHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured as final, so each listener opens its own row's answer string,
                // passed under img_url with "1" under type.
                Intent intent = new Intent(mContext, ImageViewActivity.class);
                intent.putExtra("img_url", item.getAnswer());
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });
    }
}
