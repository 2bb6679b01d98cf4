/*
 * Wires the two image views of a SubjectiveCorrectsAdapter to views found under a source root, and
 * clears them on unbind. The adapter reference is held only until unbind runs.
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

public class SubjectiveCorrectsAdapter_ViewBinding implements Unbinder {
  private SubjectiveCorrectsAdapter target;

  @UiThread
  public SubjectiveCorrectsAdapter_ViewBinding(SubjectiveCorrectsAdapter target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source, so the layout must contain
    // both ids.
    target.iconHead = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'iconHead'", SimpleDraweeView.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectiveCorrectsAdapter target = this.target;
    // A second unbind is an error, not a no-op, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconHead = null;
    target.iconDelete = null;
  }
}
