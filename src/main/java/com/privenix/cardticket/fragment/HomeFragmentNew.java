package com.privenix.cardticket.fragment;

import android.view.View;

import com.privenix.cardticket.R;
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
    }

    @Override
    protected void initData(View rootView) {
    }
}
