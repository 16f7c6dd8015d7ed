/*
 * Shows the find tab's layout and wires two entries, one to the driving screen and one to picking
 * a vehicle for an ETC application; it loads no data.
 */
package com.privenix.cardticket.fragment;

import android.content.Intent;
import android.view.View;

import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.DrivingActivity;
import com.privenix.cardticket.activity.SelectVehicleToEtcActivity;
import com.privenix.cardticket.base.BaseFragment;

/**
 * The find tab.
 */
public class FindFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.entry_driving).setOnClickListener(v -> startActivity(new Intent(getActivity(), DrivingActivity.class)));
        rootView.findViewById(R.id.entry_apply_etc).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), SelectVehicleToEtcActivity.class)));
    }

    /**
     * Left empty because the tab has nothing to fetch; its entries only start other screens.
     */
    @Override
    protected void initData(View rootView) {
    }
}
