/*
 * Binds the views of the order-filling screen to the matching fields of
 * PackageTicketOrderWriteActivity and sends clicks from four of them (service, decrease, add,
 * submit) to its click method. The constructor looks up each view by id, and unbind nulls those
 * fields and detaches the listeners. The target and the clickable views are kept in fields so
 * unbind can reach them, and unbind may run only once.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class PackageTicketOrderWriteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PackageTicketOrderWriteActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvServiceView;
  private View decreaseView;
  private View addView;
  private View submitView;

  @UiThread
  public PackageTicketOrderWriteActivity_ViewBinding(
      PackageTicketOrderWriteActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageTicketOrderWriteActivity_ViewBinding(final PackageTicketOrderWriteActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type. Its message
    // names the field, so a layout change surfaces here at bind time.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'click'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables it, so a
    // fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are bound to fields only and get no click listener.
    target.tv_ticket_type = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tv_ticket_type'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_de, "field 'decrease' and method 'click'");
    target.decrease = Utils.castView(view, R.id.iv_de, "field 'decrease'", ImageView.class);
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ac, "field 'add' and method 'click'");
    target.add = Utils.castView(view, R.id.iv_ac, "field 'add'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_should_money = Utils.findRequiredViewAsType(source, R.id.tv_should_money, "field 'tv_should_money'", TextView.class);
    target.tv_in_rule_order = Utils.findRequiredViewAsType(source, R.id.tv_in_rule_order, "field 'tv_in_rule_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_order, "field 'btn_submit_order' and method 'click'");
    target.btn_submit_order = Utils.castView(view, R.id.btn_submit_order, "field 'btn_submit_order'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_ticket_count = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tv_ticket_count'", TextView.class);
    target.itemAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree_item, "field 'itemAgree'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageTicketOrderWriteActivity target = this.target;
    // A second unbind throws instead of running with a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_service = null;
    target.tv_ticket_type = null;
    target.tv_ticket_price = null;
    target.decrease = null;
    target.add = null;
    target.tv_should_money = null;
    target.tv_in_rule_order = null;
    target.btn_submit_order = null;
    target.tv_ticket_count = null;
    target.itemAgree = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    addView.setOnClickListener(null);
    addView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
