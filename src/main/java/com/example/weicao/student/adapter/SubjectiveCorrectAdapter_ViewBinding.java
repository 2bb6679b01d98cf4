/*
 * Points SubjectiveCorrectAdapter's image and delete-icon fields at one row's views and clears
 * them in unbind. The binding can be cleared only once.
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

public class SubjectiveCorrectAdapter_ViewBinding implements Unbinder {
  private SubjectiveCorrectAdapter target;

  @UiThread
  public SubjectiveCorrectAdapter_ViewBinding(SubjectiveCorrectAdapter target, View source) {
    this.target = target;

    // Throws, naming the field, if the row has no SimpleDraweeView with this id.
    target.iconHead = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'iconHead'", SimpleDraweeView.class);
    // The delete icon is looked up as an ImageView, so the layout must provide one with this id.
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectiveCorrectAdapter target = this.target;
    // Reached on a repeated unbind, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconHead = null;
    target.iconDelete = null;
  }
}
