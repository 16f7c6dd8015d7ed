/*
 * Fills TravelReportActivity's recyclerView and refreshLayout fields from required views found by
 * id. Unbind sets both back to null once and throws if called again.
 */
package com.privenix.cardticket.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TravelReportActivity's refresh layout and its travel report list.
 */
public class TravelReportActivity_ViewBinding implements Unbinder {
  private TravelReportActivity target;

  @UiThread
  public TravelReportActivity_ViewBinding(TravelReportActivity target) {
    // The one-argument form searches the window's decor view, so the views are found only if the
    // content layout is already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelReportActivity_ViewBinding(TravelReportActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception raised when the id is absent or the view has
    // the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
