/*
 * Connects MyAnswerAdapter's answer field to a row's TextView and later disconnects it.
 * MyAnswerAdapter.convert creates one of these for each row through ButterKnife.bind.
 */
package com.example.weicao.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.weicao.student.R;

public class MyAnswerAdapter_ViewBinding implements Unbinder {
  private MyAnswerAdapter target;

  @UiThread
  public MyAnswerAdapter_ViewBinding(MyAnswerAdapter target, View source) {
    this.target = target;

    // Fails with a message naming field 'answer' if the layout has no TextView with this id.
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerAdapter target = this.target;
    // target is nulled on the first unbind, so any later call ends here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answer = null;
  }
}
