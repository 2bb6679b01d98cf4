/*
 * Full-screen image viewer: init reads the "img_url" extra and loads it into a Fresco view, as a
 * local file path when the "type" extra is "0" and as a URI string otherwise; tapping the image
 * closes the screen.
 */
package com.example.weicao.student.ui;

import android.net.Uri;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.weicao.student.R;
import com.example.weicao.student.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 查看大图：type "0" 本地文件，"1" 网络图片
 */
public class ImageViewActivity extends BaseActivity {

    @BindView(R.id.image)
    SimpleDraweeView image;

    @Override
    protected void initToolbar() {
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_image_view;
    }

    @Override
    public void init() {
        super.init();
        String imgUrl = getIntent().getStringExtra("img_url");
        // Comparing from the literal avoids a NullPointerException when no "type" extra is sent;
        // that case and any value other than "0" take the URI branch.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            image.setImageURI(Uri.fromFile(new File(imgUrl)));
        } else {
            image.setImageURI(imgUrl);
        }
    }

    @OnClick(R.id.image)
    public void onClick() {
        finish();
    }
}
