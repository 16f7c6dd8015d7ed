/*
 * Finds the eleven views OrderWriteActivity declares and stores them in its fields. Clicks on the
 * service link, the minus and plus buttons and the submit button are routed to its click method
 * through debouncing listeners. Those four views are also kept in this object's fields, so unbind
 * can detach their listeners after nulling the activity's fields. Unbind may run only once.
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

public class OrderWriteActivity_ViewBinding implements Unbinder {
  private OrderWriteActivity target;

  private View view7f090393;

  private View view7f09017f;

  private View view7f09017b;

  private View view7f0900ab;

  @UiThread
  public OrderWriteActivity_ViewBinding(OrderWriteActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWriteActivity_ViewBinding(final OrderWriteActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_name'", TextView.class);
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'click'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    view7f090393 = view;
    // DebouncingOnClickListener filters rapid repeated taps, which keeps double taps on plus or
    // submit from reaching click twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_ticket_type = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tv_ticket_type'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_de, "field 'decrease' and method 'click'");
    target.decrease = Utils.castView(view, R.id.iv_de, "field 'decrease'", ImageView.class);
    view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ac, "field 'add' and method 'click'");
    target.add = Utils.castView(view, R.id.iv_ac, "field 'add'", ImageView.class);
    view7f09017b = view;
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
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_ticket_count = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tv_ticket_count'", TextView.class);
    // No click listener is attached to itemAgree here; the activity sets its own in initView.
    target.itemAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree_item, "field 'itemAgree'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWriteActivity target = this.target;
    // target is set to null just below, so a second unbind call throws here.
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

    // Detaching the four listeners removes the views' references to the activity held through the
    // anonymous listener classes.
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}
