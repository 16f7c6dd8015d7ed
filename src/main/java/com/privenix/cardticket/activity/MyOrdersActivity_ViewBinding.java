/*
 * Finds MyOrdersActivity's tab segment and view pager in the given view tree and stores them in
 * its fields. unbind nulls them again and throws on a second call. With one argument, the search
 * starts at the activity's window decor view.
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

public class MyOrdersActivity_ViewBinding implements Unbinder {
  private MyOrdersActivity target;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has a different type, so the layout must
    // define both.
    target.ts_indicator = Utils.findRequiredViewAsType(source, R.id.ts_indicator, "field 'ts_indicator'", TabSegment.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ts_indicator = null;
    target.view_pager = null;
  }
}
