/*
 * Binds CashOutRecordActivity's refresh layout and list from the given root and clears them in
 * unbind. The activity sets the refresh and load-more listeners itself, so nothing here needs
 * detaching. After unbind, target is null and a second call throws.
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

public class CashOutRecordActivity_ViewBinding implements Unbinder {
  private CashOutRecordActivity target;

  @UiThread
  public CashOutRecordActivity_ViewBinding(CashOutRecordActivity target) {
    // Searches the window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutRecordActivity_ViewBinding(CashOutRecordActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
