/*
 * Fills two of DrivingActivity's fields with views found by id in a source view and clears them on
 * unbind. Unbind may run only once.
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
 * Binds DrivingActivity's refresh layout and its self-drive list.
 */
public class DrivingActivity_ViewBinding implements Unbinder {
  private DrivingActivity target;

  @UiThread
  public DrivingActivity_ViewBinding(DrivingActivity target) {
    // Without a source view, the window's decor view is searched, so the views are found only once
    // the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingActivity_ViewBinding(DrivingActivity target, View source) {
    this.target = target;

    // The quoted field name is the text used in the exception when the id is missing or the view
    // has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
