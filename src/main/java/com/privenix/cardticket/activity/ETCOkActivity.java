/*
 * Static result screen: it sets the toolbar title and close icon and supplies its layout, with no
 * data to load.
 */
package com.privenix.cardticket.activity;

import android.os.Bundle;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;

public class ETCOkActivity extends BaseActivity {
    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.apply_result));
        getToolBar().setNavigationIcon(R.mipmap.cha);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etcok;
    }
}
