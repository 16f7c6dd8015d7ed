/*
 * Finds the tab indicator and the view pager of a MyTicketsActivity in a view tree and stores them
 * in the activity's fields, then sets those fields back to null on unbind.
 */
package com.privenix.cardticket.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class MyTicketsActivity_ViewBinding implements Unbinder {
  private MyTicketsActivity target;

  @UiThread
  public MyTicketsActivity_ViewBinding(MyTicketsActivity target) {
    // Uses the window's decor view as the tree to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketsActivity_ViewBinding(MyTicketsActivity target, View source) {
    this.target = target;

    target.indicator_ticket = Utils.findRequiredViewAsType(source, R.id.ts_indicator_ticket, "field 'indicator_ticket'", TabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_ticket, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketsActivity target = this.target;
    // Because target is set to null below, a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator_ticket = null;
    target.viewPager = null;
  }
}
