/*
 * Looks up the three text views of a class-content row and stores them in ClassContentAdapter's
 * fields, then nulls them on unbind. Each lookup throws if the id is absent or the view is not a
 * TextView.
 */
package com.example.weicao.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.weicao.student.R;

public class ClassContentAdapter_ViewBinding implements Unbinder {
  private ClassContentAdapter target;

  @UiThread
  public ClassContentAdapter_ViewBinding(ClassContentAdapter target, View source) {
    this.target = target;

    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.peopleNum, "field 'peopleNum'", TextView.class);
    target.knowledgePoint = Utils.findRequiredViewAsType(source, R.id.knowledge_point, "field 'knowledgePoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassContentAdapter target = this.target;
    // A repeated unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.className = null;
    target.peopleNum = null;
    target.knowledgePoint = null;
  }
}
