/*
 * Binds CashOutProgressActivity's amount text and list to views found under the given root, and
 * clears them again in unbind. No click listeners are set, so unbind only has to null the two
 * fields; a second call throws because target is already null.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class CashOutProgressActivity_ViewBinding implements Unbinder {
  private CashOutProgressActivity target;

  @UiThread
  public CashOutProgressActivity_ViewBinding(CashOutProgressActivity target) {
    // The window's decor view serves as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutProgressActivity_ViewBinding(CashOutProgressActivity target, View source) {
    this.target = target;

    target.tv_cash_out_money = Utils.findRequiredViewAsType(source, R.id.tv_cash_out_money, "field 'tv_cash_out_money'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cash_out_money = null;
    target.recyclerView = null;
  }
}
