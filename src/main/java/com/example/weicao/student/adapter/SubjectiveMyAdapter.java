/*
 * Shows a list of image URLs as thumbnails. Each row loads its URL into the head image and hides
 * the delete icon, and a tap opens ImageViewActivity with that URL. The adapter's own fields are
 * rebound to the current row on every convert, so they always point at the last row converted.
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

public class SubjectiveMyAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    @BindView(R.id.icon_head)
    SimpleDraweeView iconHead;
    @BindView(R.id.icon_delete)
    ImageView iconDelete;
    public SubjectiveMyAdapter() {
        // The list starts empty and rows appear only once items are given to the base adapter.
        super(R.layout.item_check_homework_detail,new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final String item) {
        View view = baseViewHolder.getConvertView();
        // Rebinds the shared fields to this row's views; without it, the next lines would change a
        // previously bound row.
        ButterKnife.bind(this,view);
        iconHead.setImageURI(item);
        // This list never offers deletion.
        iconDelete.setVisibility(View.GONE);

        iconHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewActivity.class);
                // The viewer gets the URL under "img_url" and a "type" extra fixed at "1".
                intent.putExtra("img_url", item);
                intent.putExtra("type","1");
                mContext.startActivity(intent);
            }
        });
    }
}
