/*
 * Wires the head and delete image views of a SubjectivesMyAdapter to views under a source root,
 * and clears them on unbind. The first unbind drops the adapter reference.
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

public class SubjectivesMyAdapter_ViewBinding implements Unbinder {
  private SubjectivesMyAdapter target;

  @UiThread
  public SubjectivesMyAdapter_ViewBinding(SubjectivesMyAdapter target, View source) {
    this.target = target;

    // Throws when the id is absent under source, so both ids must exist in the row layout.
    target.iconHead = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'iconHead'", SimpleDraweeView.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectivesMyAdapter target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconHead = null;
    target.iconDelete = null;
  }
}
