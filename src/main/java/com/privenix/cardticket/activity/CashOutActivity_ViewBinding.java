/*
 * Connects CashOutActivity to its layout. The constructor looks up each bound view under the given
 * root and stores it in the activity's fields. It also routes clicks on the record link, the
 * fill-all link and the commit button to the activity's single onClick. Those three views are kept
 * here so that unbind can detach their listeners; unbind clears the activity's fields and these
 * references and may run only once.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  private View view7f090355;

  private View view7f090350;

  private View view7f0900a0;

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    // When no root is passed, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cash_out_record, "field 'tv_cash_out_record' and method 'onClick'");
    target.tv_cash_out_record = Utils.castView(view, R.id.tv_cash_out_record, "field 'tv_cash_out_record'", TextView.class);
    view7f090355 = view;
    // Each click passes through a debouncing listener before reaching the shared onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount field gets no click handler, so no reference to it is kept for unbind.
    target.metCashOutMoney = Utils.findRequiredViewAsType(source, R.id.met_cash_out_money, "field 'metCashOutMoney'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all_cash_out, "field 'allCashOut' and method 'onClick'");
    target.allCashOut = Utils.castView(view, R.id.tv_all_cash_out, "field 'allCashOut'", TextView.class);
    view7f090350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_out_commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.btn_cash_out_commit, "field 'commit'", Button.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cash_out_record = null;
    target.metCashOutMoney = null;
    target.allCashOut = null;
    target.commit = null;

    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
