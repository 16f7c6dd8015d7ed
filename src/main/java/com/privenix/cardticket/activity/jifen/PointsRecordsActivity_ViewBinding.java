/*
 * Stores PointsRecordsActivity's list and refresh layout, found by id in the given view or the
 * decor view, into its fields. It clears them on unbind, which is allowed once.
 */
package com.privenix.cardticket.activity.jifen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsRecordsActivity_ViewBinding implements Unbinder {
  private PointsRecordsActivity target;

  @UiThread
  public PointsRecordsActivity_ViewBinding(PointsRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRecordsActivity_ViewBinding(PointsRecordsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refreshLayout id goes to the field smartRefreshLayout; the quoted name is the one
    // reported if the lookup fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRecordsActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
