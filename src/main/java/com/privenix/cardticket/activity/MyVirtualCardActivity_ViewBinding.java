/*
 * Finds the three clickable rows and the two text views of a MyVirtualCardActivity and stores them
 * in its fields. Clicks on the recharge, cash-out and QR-code rows are routed to its onClick,
 * which switches on the view id. The three clickable views are also kept in this object's fields,
 * so unbind can remove their listeners after nulling the activity's fields. Unbind works once and
 * throws if called again.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class MyVirtualCardActivity_ViewBinding implements Unbinder {
  private MyVirtualCardActivity target;

  /**
   * Holds the recharge row so unbind can detach its listener; the next two fields hold the
   * cash-out row and the QR-code row for the same reason.
   */
  private View view7f0902a5;

  private View view7f09029a;

  private View view7f0901ca;

  @UiThread
  public MyVirtualCardActivity_ViewBinding(MyVirtualCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVirtualCardActivity_ViewBinding(final MyVirtualCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the tree, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rlRecharge' and method 'onClick'");
    target.rlRecharge = Utils.castView(view, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
    view7f0902a5 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the clicked view
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cash_out, "field 'rlCashOut' and method 'onClick'");
    target.rlCashOut = Utils.castView(view, R.id.rl_cash_out, "field 'rlCashOut'", RelativeLayout.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_v_card_no, "field 'tvCardNo'", TextView.class);
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_v_card_balance, "field 'tvCardBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode' and method 'onClick'");
    target.llQrCode = Utils.castView(view, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    view7f0901ca = view;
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
    MyVirtualCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.rlRecharge = null;
    target.rlCashOut = null;
    target.tvCardNo = null;
    target.tvCardBalance = null;
    target.llQrCode = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
  }
}
