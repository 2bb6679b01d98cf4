/*
 * Lets the image picker show local files through Glide, resized to the requested width and height
 * and then center-cropped.
 */
package com.example.weicao.student.imageloder;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器用Glide加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * This is set on the first displayImage call, and until then clearMemoryCache does nothing.
     * The application context is stored rather than the activity.
     */
    private Context context;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        context = activity.getApplicationContext();
        // The path is wrapped in a File, so it must name a local file.
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
