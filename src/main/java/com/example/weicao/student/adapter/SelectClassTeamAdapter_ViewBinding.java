/*
 * Assigns a SelectClassTeamAdapter's eight row views from one inflated row and releases them in
 * unbind. The constructor must run on the UI thread. Two LinearLayouts are bound alongside the
 * text views and the commit button. Because unbind nulls target first, a second call throws
 * IllegalStateException.
 */
package com.example.weicao.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.weicao.student.R;

public class SelectClassTeamAdapter_ViewBinding implements Unbinder {
  private SelectClassTeamAdapter target;

  @UiThread
  public SelectClassTeamAdapter_ViewBinding(SelectClassTeamAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and it names the field in the message.
    target.theClassName = Utils.findRequiredViewAsType(source, R.id.theClassName, "field 'theClassName'", TextView.class);
    target.alreadyRegistrationNum = Utils.findRequiredViewAsType(source, R.id.already_registration_num, "field 'alreadyRegistrationNum'", TextView.class);
    target.giveMoneyNum = Utils.findRequiredViewAsType(source, R.id.give_money_num, "field 'giveMoneyNum'", TextView.class);
    target.linerClassHours = Utils.findRequiredViewAsType(source, R.id.liner_classHours, "field 'linerClassHours'", LinearLayout.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.peopleNum, "field 'peopleNum'", TextView.class);
    target.linerPeopleNum = Utils.findRequiredViewAsType(source, R.id.liner_peopleNum, "field 'linerPeopleNum'", LinearLayout.class);
    // commit is typed as Button, so the view with this id must be a Button or one of its
    // subclasses.
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.classTime = Utils.findRequiredViewAsType(source, R.id.classTime, "field 'classTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassTeamAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the adapter's hold on this row's views.
    target.theClassName = null;
    target.alreadyRegistrationNum = null;
    target.giveMoneyNum = null;
    target.linerClassHours = null;
    target.peopleNum = null;
    target.linerPeopleNum = null;
    target.commit = null;
    target.classTime = null;
  }
}
