/*
 * Binds only the WebView into BuyTicketDetailActivity.wView, and unbind clears it again; a second
 * unbind throws.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class BuyTicketDetailActivity_ViewBinding implements Unbinder {
  private BuyTicketDetailActivity target;

  @UiThread
  public BuyTicketDetailActivity_ViewBinding(BuyTicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketDetailActivity_ViewBinding(BuyTicketDetailActivity target, View source) {
    this.target = target;

    target.wView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // BuyTicketDetailActivity.onDestroy checks wView for null, so it tolerates this cleared field.
    target.wView = null;
  }
}
