/*
 * Looks up the points screen's views by id in a source view and stores them in the
 * PointsMallActivity's fields. Clicks on three of those views go to the activity's single click
 * method through debouncing listeners. The one-argument constructor uses the activity window's
 * decor view as the source. unbind then nulls the fields and detaches the listeners, and it can
 * run only once per binding.
 */
package com.privenix.cardticket.activity.jifen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class PointsMallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private PointsMallActivity target;

  /**
   * This field and the two below keep the clickable views so unbind can remove their listeners
   * after the activity's fields have been nulled.
   */
  private View llPointsRecordsView;

  private View viewExchangeView;

  private View techanExchangeView;

  @UiThread
  public PointsMallActivity_ViewBinding(PointsMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsMallActivity_ViewBinding(final PointsMallActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the source or the view has the wrong
    // type, and the message names the field.
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_points_records, "field 'llPointsRecords' and method 'click'");
    target.llPointsRecords = Utils.castView(view, R.id.ll_points_records, "field 'llPointsRecords'", LinearLayout.class);
    llPointsRecordsView = view;
    // All three listeners call the same click(View), so the activity tells the buttons apart only
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_exchange, "field 'viewExchange' and method 'click'");
    target.viewExchange = Utils.castView(view, R.id.view_exchange, "field 'viewExchange'", TextView.class);
    viewExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.techan_exchange, "field 'techanExchange' and method 'click'");
    target.techanExchange = Utils.castView(view, R.id.techan_exchange, "field 'techanExchange'", TextView.class);
    techanExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsMallActivity target = this.target;
    // A second unbind call on the same instance fails here instead of working with views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.llPointsRecords = null;
    target.viewExchange = null;
    target.techanExchange = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the views
    // no longer reference the activity.
    llPointsRecordsView.setOnClickListener(null);
    llPointsRecordsView = null;
    viewExchangeView.setOnClickListener(null);
    viewExchangeView = null;
    techanExchangeView.setOnClickListener(null);
    techanExchangeView = null;
  }
}
