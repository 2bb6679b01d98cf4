/*
 * Shows photo slots of two kinds. Type "0" holds a drawable resource id, and type "1" holds a
 * local file path. File slots show a delete icon and open a full-screen viewer when tapped. Delete
 * taps reach the caller through the adapter's child-click listener. The companion _ViewBinding
 * class fills the two bound fields on each bind.
 */
package com.example.weicao.student.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.weicao.student.R;
import com.example.weicao.student.model.PhotoEntities;
import com.example.weicao.student.ui.ImageViewActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

public class CheckHomeWorkDetailPhotoAdapter extends BaseQuickAdapter<PhotoEntities,BaseViewHolder> {
    public CheckHomeWorkDetailPhotoAdapter(){
        super(R.layout.item_check_homework_detail,new ArrayList<PhotoEntities>());
    }

    @BindView(R.id.icon_head)
    SimpleDraweeView iconHead;
    @BindView(R.id.icon_delete)
    ImageView iconDelete;

    @Override
    protected void convert(BaseViewHolder helper, final PhotoEntities item) {
        View view=helper.getConvertView();
        ButterKnife.bind(this,view);
        // No default branch exists, so any other type leaves both views as the recycled row last
        // set them.
        switch (item.getType()){
            case "0":
                // Here the photo object must be an Integer resource id; any other type throws
                // ClassCastException.
                iconHead.setImageResource((Integer)item.getPhotoImg());
                // Clearing the listener stops a recycled view from keeping the viewer click of an
                // earlier file row.
                iconHead.setOnClickListener(null);
                iconDelete.setVisibility(View.GONE);
                break;
            case "1":
                iconDelete.setVisibility(View.VISIBLE);
                // Fresco loads the path as a file URI, and autoplay lets animated images run as
                // soon as they load.
                DraweeController draweeController = Fresco.newDraweeControllerBuilder().
                        setUri(Uri.fromFile(new File((String)item.getPhotoImg())))
                        .setAutoPlayAnimations(true)
                        .build();
                iconHead.setController(draweeController);
                iconHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer receives the raw file path under "img_url" together with type
                        // "0".
                        Intent intent=new Intent(mContext, ImageViewActivity.class);
                        intent.putExtra("img_url",(String)item.getPhotoImg());
                        intent.putExtra("type","0");
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
        // Registers the delete icon for child clicks on every row. Type "0" rows hide the icon, so
        // in practice only file rows can be tapped.
        helper.addOnClickListener(R.id.icon_delete);
    }
}
