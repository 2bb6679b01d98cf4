/*
 * Finds the five text views of a history class row by id and assigns them to HisClassTeamAdapter's
 * fields, throwing if any view is missing or is not a TextView. unbind nulls the fields and is
 * allowed once.
 */
package com.example.weicao.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.weicao.student.R;

public class HisClassTeamAdapter_ViewBinding implements Unbinder {
  private HisClassTeamAdapter target;

  /**
   * Every construction overwrites the adapter's fields, so after several rows bind, the adapter
   * points at the last one.
   */
  @UiThread
  public HisClassTeamAdapter_ViewBinding(HisClassTeamAdapter target, View source) {
    this.target = target;

    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.classHour = Utils.findRequiredViewAsType(source, R.id.classHour, "field 'classHour'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.peopleNum, "field 'peopleNum'", TextView.class);
    target.dateRate = Utils.findRequiredViewAsType(source, R.id.dateRate, "field 'dateRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisClassTeamAdapter target = this.target;
    // Copying target to a local variable and nulling the field first means a second unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.className = null;
    target.subject = null;
    target.classHour = null;
    target.peopleNum = null;
    target.dateRate = null;
  }
}
