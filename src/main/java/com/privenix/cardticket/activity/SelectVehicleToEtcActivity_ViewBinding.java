/*
 * Finds the recycler view, empty-state container and tip text in SelectVehicleToEtcActivity's
 * layout and assigns them to its fields. No click handlers are attached here; the tip's link is
 * set up in the activity itself. unbind nulls the three fields and throws if called a second time.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class SelectVehicleToEtcActivity_ViewBinding implements Unbinder {
    private SelectVehicleToEtcActivity target;

    @UiThread
    public SelectVehicleToEtcActivity_ViewBinding(SelectVehicleToEtcActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVehicleToEtcActivity_ViewBinding(SelectVehicleToEtcActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.tvNoVehicle = Utils.findRequiredViewAsType(source, R.id.tv_no_vehicle, "field 'tvNoVehicle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVehicleToEtcActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llText = null;
        target.tvNoVehicle = null;
    }
}
