package com.privenix.cardticket.fragment;

import android.content.Intent;
import android.view.View;

import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.TravelReportActivity;
import com.privenix.cardticket.base.BaseFragment;

/**
 * The home tab.
 */
public class HomeFragmentNew extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.entry_travel_report).setOnClickListener(v -> startActivity(new Intent(getActivity(), TravelReportActivity.class)));
    }

    @Override
    protected void initData(View rootView) {
    }
}
