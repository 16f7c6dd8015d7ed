/*
 * Connects PurchasePackageTicket's annotated fields to the views of its layout and wires the six
 * tab rows to the activity's onClick(View). The constructor looks up every field by id in a source
 * view, casts it to the field's type and stores it on the activity. For the clickable rows it also
 * keeps its own reference to each view, so that unbind can remove the listeners after the
 * activity's fields are cleared. unbind nulls every bound field. A second call finds target null
 * and throws IllegalStateException.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class PurchasePackageTicket_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set to null by unbind so that a repeated unbind can be detected.
   */
  private PurchasePackageTicket target;

  /**
   * The six fields hold the clickable tab rows so unbind can detach their listeners independently
   * of the activity's own fields.
   */
  private View view7f0901c5;

  private View view7f0901d9;

  private View view7f0901c7;

  private View view7f0901c6;

  private View view7f0901da;

  private View view7f0901c8;

  @UiThread
  public PurchasePackageTicket_ViewBinding(PurchasePackageTicket target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePackageTicket_ViewBinding(final PurchasePackageTicket target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step. The quoted description names the field in the error raised
    // when the view is missing or of the wrong type.
    target.sib_simple_usage = Utils.findRequiredViewAsType(source, R.id.sib_simple_usage, "field 'sib_simple_usage'", AppCompatImageView.class);
    target.tv_produce_introduce = Utils.findRequiredViewAsType(source, R.id.tv_produce_introduce, "field 'tv_produce_introduce'", TextView.class);
    target.tv_point_detail = Utils.findRequiredViewAsType(source, R.id.tv_point_detail, "field 'tv_point_detail'", TextView.class);
    target.tv_purchase_know = Utils.findRequiredViewAsType(source, R.id.tv_purchase_know, "field 'tv_purchase_know'", TextView.class);
    target.tv_title_point_detail = Utils.findRequiredViewAsType(source, R.id.tv_title_point_detail, "field 'tv_title_point_detail'", TextView.class);
    target.tv_title_purchase_know = Utils.findRequiredViewAsType(source, R.id.tv_title_purchase_know, "field 'tv_title_purchase_know'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.point_name = Utils.findRequiredViewAsType(source, R.id.point_name, "field 'point_name'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    target.btn_purchase = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'btn_purchase'", Button.class);
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.ll_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.line_produce_introduce = Utils.findRequiredViewAsType(source, R.id.line_produce_introduce, "field 'line_produce_introduce'", TextView.class);
    target.line_view_detail = Utils.findRequiredViewAsType(source, R.id.line_view_detail, "field 'line_view_detail'", TextView.class);
    target.line_purchase_know = Utils.findRequiredViewAsType(source, R.id.line_purchase_know, "field 'line_purchase_know'", TextView.class);
    // Clickable rows are found and cast in two steps so the same View can be kept for the
    // listener. The description names both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_produce_introduce, "field 'll_produce_introduce' and method 'onClick'");
    target.ll_produce_introduce = Utils.castView(view, R.id.ll_produce_introduce, "field 'll_produce_introduce'", LinearLayout.class);
    view7f0901c5 = view;
    // The debouncing listener forwards the click to the activity's onClick, which switches on the
    // view id to choose the section.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_detail, "field 'll_view_detail' and method 'onClick'");
    target.ll_view_detail = Utils.castView(view, R.id.ll_view_detail, "field 'll_view_detail'", LinearLayout.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase_know, "field 'll_purchase_know' and method 'onClick'");
    target.ll_purchase_know = Utils.castView(view, R.id.ll_purchase_know, "field 'll_purchase_know'", LinearLayout.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Underlines of the pinned row. Each lookup is independent of the others, so the order of
    // these statements does not matter.
    target.line_produce_introduce1 = Utils.findRequiredViewAsType(source, R.id.line_produce_introduce1, "field 'line_produce_introduce1'", TextView.class);
    target.line_view_detail1 = Utils.findRequiredViewAsType(source, R.id.line_view_detail1, "field 'line_view_detail1'", TextView.class);
    target.line_purchase_know1 = Utils.findRequiredViewAsType(source, R.id.line_purchase_know1, "field 'line_purchase_know1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_produce_introduce1, "field 'll_produce_introduce1' and method 'onClick'");
    target.ll_produce_introduce1 = Utils.castView(view, R.id.ll_produce_introduce1, "field 'll_produce_introduce1'", LinearLayout.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_detail1, "field 'll_view_detail1' and method 'onClick'");
    target.ll_view_detail1 = Utils.castView(view, R.id.ll_view_detail1, "field 'll_view_detail1'", LinearLayout.class);
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchase_know1, "field 'll_purchase_know1' and method 'onClick'");
    target.ll_purchase_know1 = Utils.castView(view, R.id.ll_purchase_know1, "field 'll_purchase_know1'", LinearLayout.class);
    view7f0901c8 = view;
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
    // Reads and clears target first, so the check below rejects every call after the first.
    PurchasePackageTicket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to its views after unbinding.
    target.sib_simple_usage = null;
    target.tv_produce_introduce = null;
    target.tv_point_detail = null;
    target.tv_purchase_know = null;
    target.tv_title_point_detail = null;
    target.tv_title_purchase_know = null;
    target.scroll_view = null;
    target.point_name = null;
    target.tv_ticket_price = null;
    target.btn_purchase = null;
    target.ll_title1 = null;
    target.ll_title = null;
    target.line_produce_introduce = null;
    target.line_view_detail = null;
    target.line_purchase_know = null;
    target.ll_produce_introduce = null;
    target.ll_view_detail = null;
    target.ll_purchase_know = null;
    target.line_produce_introduce1 = null;
    target.line_view_detail1 = null;
    target.line_purchase_know1 = null;
    target.ll_produce_introduce1 = null;
    target.ll_view_detail1 = null;
    target.ll_purchase_know1 = null;

    // Listeners are removed through the stored views, because the activity's row fields were
    // already nulled above.
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
  }
}
