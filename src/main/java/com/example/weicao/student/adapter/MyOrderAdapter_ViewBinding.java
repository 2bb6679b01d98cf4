/*
 * Looks up the four order-row views by id and assigns them to a MyOrderAdapter, then clears them
 * again in unbind. Because unbind nulls target before clearing the fields, a repeated call throws
 * IllegalStateException.
 */
package com.example.weicao.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.weicao.student.R;

public class MyOrderAdapter_ViewBinding implements Unbinder {
  private MyOrderAdapter target;

  @UiThread
  public MyOrderAdapter_ViewBinding(MyOrderAdapter target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view has a different type.
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.isGiveMoney = Utils.findRequiredViewAsType(source, R.id.isGiveMoney, "field 'isGiveMoney'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the adapter's references to this row's views.
    target.className = null;
    target.orderId = null;
    target.dateTime = null;
    target.isGiveMoney = null;
  }
}
