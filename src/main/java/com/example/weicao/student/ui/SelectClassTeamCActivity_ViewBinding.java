/*
 * Binds SelectClassTeamCActivity's annotated fields to views found under a given root view, and
 * routes back-button clicks to the activity's onClick. The one-argument constructor uses the
 * window's decor view as that root. unbind reverses the work: it clears every bound field and
 * detaches the click listener. Because target is nulled on the first unbind, a second call throws.
 */
package com.example.weicao.student.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.weicao.student.R;
import com.example.weicao.student.view.bar.NavitationLayout;

public class SelectClassTeamCActivity_ViewBinding implements Unbinder {
  private SelectClassTeamCActivity target;

  /**
   * Keeps the back button so unbind can still reach it and remove its listener after the
   * activity's own field has been cleared.
   */
  private View view2131558696;

  @UiThread
  public SelectClassTeamCActivity_ViewBinding(SelectClassTeamCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClassTeamCActivity_ViewBinding(final SelectClassTeamCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so a layout lacking any of
    // these ids fails at bind time and not on a later access.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131558696 = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not call finish
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addFriend = Utils.findRequiredViewAsType(source, R.id.add_friend, "field 'addFriend'", TextView.class);
    target.navitationLayout = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'navitationLayout'", NavitationLayout.class);
    target.viewpager1 = Utils.findRequiredViewAsType(source, R.id.viewpager1, "field 'viewpager1'", ViewPager.class);
    target.mainActivity1 = Utils.findRequiredViewAsType(source, R.id.main_activity1, "field 'mainActivity1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassTeamCActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.title = null;
    target.addFriend = null;
    target.navitationLayout = null;
    target.viewpager1 = null;
    target.mainActivity1 = null;

    // Removing the listener drops the reference to the target held by the anonymous click handler.
    view2131558696.setOnClickListener(null);
    view2131558696 = null;
  }
}
