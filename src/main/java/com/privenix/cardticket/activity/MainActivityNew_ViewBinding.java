/*
 * Binds MainActivityNew's container frame and tab bar from a view tree, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. Each lookup
 * throws if the id is missing or the view has a different type.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.jpeng.jptabbar.JPTabBar;

public class MainActivityNew_ViewBinding implements Unbinder {
  private MainActivityNew target;

  @UiThread
  public MainActivityNew_ViewBinding(MainActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityNew_ViewBinding(MainActivityNew target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", JPTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityNew target = this.target;
    // A second unbind call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tabBar = null;
  }
}
