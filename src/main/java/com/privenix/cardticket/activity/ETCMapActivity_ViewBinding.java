/*
 * Butter Knife view binding for ETCMapActivity. It finds the map view by id and stores it in the
 * activity's field. unbind clears that field and throws if it is called a second time.
 */
package com.privenix.cardticket.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.privenix.cardticket.R;

public class ETCMapActivity_ViewBinding implements Unbinder {
  private ETCMapActivity target;

  @UiThread
  public ETCMapActivity_ViewBinding(ETCMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCMapActivity_ViewBinding(ETCMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_amap, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCMapActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
