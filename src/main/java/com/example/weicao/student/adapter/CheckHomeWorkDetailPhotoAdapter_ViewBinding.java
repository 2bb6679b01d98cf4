/*
 * Connects the photo adapter's two view fields to the matching views in a row, and nulls them
 * again on unbind. The constructor throws if either id is missing or has the wrong view type.
 */
package com.example.weicao.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.weicao.student.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CheckHomeWorkDetailPhotoAdapter_ViewBinding implements Unbinder {
  private CheckHomeWorkDetailPhotoAdapter target;

  @UiThread
  public CheckHomeWorkDetailPhotoAdapter_ViewBinding(CheckHomeWorkDetailPhotoAdapter target,
      View source) {
    this.target = target;

    target.iconHead = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'iconHead'", SimpleDraweeView.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckHomeWorkDetailPhotoAdapter target = this.target;
    // unbind nulls target before clearing the fields, so a second call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconHead = null;
    target.iconDelete = null;
  }
}
