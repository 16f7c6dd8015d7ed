/*
 * Fills BindVehicleActivity's add button and recycler view from the window's view tree. Only the
 * button gets a listener, which forwards taps to the activity's onClick through a debouncing
 * listener. unbind clears both fields and detaches that listener; a second call throws.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class BindVehicleActivity_ViewBinding implements Unbinder {
  private BindVehicleActivity target;

  private View addVehicleView;

  @UiThread
  public BindVehicleActivity_ViewBinding(BindVehicleActivity target) {
    // The decor view is used as root, so the activity's layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindVehicleActivity_ViewBinding(final BindVehicleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_vehicle, "field 'addVehicle' and method 'onClick'");
    target.addVehicle = Utils.castView(view, R.id.btn_add_vehicle, "field 'addVehicle'", Button.class);
    addVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup and the cast are done in one step here; it throws if the id is missing or the
    // view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindVehicleActivity target = this.target;
    // This guard makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addVehicle = null;
    target.recyclerView = null;

    addVehicleView.setOnClickListener(null);
    addVehicleView = null;
  }
}
