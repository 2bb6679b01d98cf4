package com.example.weicao.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.weicao.student.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * Binds mWebView for WebUrlAdapter and fails fast on a missing or mistyped id. unbind clears the
 * field, and a repeated unbind throws.
 */
public class WebUrlAsdapter_ViewBinding implements Unbinder {
  private WebUrlAdapter target;

  @UiThread
  public WebUrlAsdapter_ViewBinding(WebUrlAdapter target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", AdvancedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUrlAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
