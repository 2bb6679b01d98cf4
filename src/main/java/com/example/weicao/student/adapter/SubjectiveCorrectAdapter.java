/*
 * Shows images from URL strings, each in a SimpleDraweeView with the row's delete icon hidden.
 * Tapping an image opens ImageViewActivity for that URL. The annotated fields are rebound to each
 * row on every convert call.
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
import com.example.weicao.student.ui.ImageViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SubjectiveCorrectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @BindView(R.id.icon_head)
    SimpleDraweeView iconHead;
    @BindView(R.id.icon_delete)
    ImageView iconDelete;

    public SubjectiveCorrectAdapter() {
        super(R.layout.item_check_homework_detail, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        View view = helper.getConvertView();
        // Builds a SubjectiveCorrectAdapter_ViewBinding over this row, so iconHead and iconDelete
        // refer to this row's views.
        ButterKnife.bind(this, view);
        // Fresco loads the image from the item string asynchronously.
        iconHead.setImageURI(item);
        // The layout's delete icon is hidden on every row drawn here.
        iconDelete.setVisibility(View.GONE);
        iconHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the captured item, not the rebound fields, so it opens the URL
                // of the row that was tapped. It passes the URL under img_url and "1" under type.
                Intent intent = new Intent(mContext, ImageViewActivity.class);
                intent.putExtra("img_url", item);
                intent.putExtra("type", "1");
                mContext.startActivity(intent);
            }
        });

    }
}
