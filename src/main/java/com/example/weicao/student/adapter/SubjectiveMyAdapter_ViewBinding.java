/*
 * Wires the head and delete image views of a SubjectiveMyAdapter to views under a source root, and
 * nulls them on unbind. The adapter reference is dropped by the first unbind.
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

public class SubjectiveMyAdapter_ViewBinding implements Unbinder {
  private SubjectiveMyAdapter target;

  @UiThread
  public SubjectiveMyAdapter_ViewBinding(SubjectiveMyAdapter target, View source) {
    this.target = target;

    // Throws if the id is missing from source, so the row layout must define both ids.
    target.iconHead = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'iconHead'", SimpleDraweeView.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectiveMyAdapter target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconHead = null;
    target.iconDelete = null;
  }
}
