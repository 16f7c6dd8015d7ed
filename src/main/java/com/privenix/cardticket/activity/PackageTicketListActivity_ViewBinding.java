/*
 * Binds PackageTicketListActivity's ticket list and refresh layout by id, searching either a given
 * view or the window's decor view. On unbind it sets both fields back to null.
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

public class PackageTicketListActivity_ViewBinding implements Unbinder {
  private PackageTicketListActivity target;

  @UiThread
  public PackageTicketListActivity_ViewBinding(PackageTicketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageTicketListActivity_ViewBinding(PackageTicketListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or holds a
    // view of another type.
    target.recyclerViewTicketList = Utils.findRequiredViewAsType(source, R.id.rl_ticket_list, "field 'recyclerViewTicketList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageTicketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of clearing again.
    this.target = null;

    target.recyclerViewTicketList = null;
    target.mRefreshLayout = null;
  }
}
