/*
 * Shows the ETC application screen and routes its two buttons. The OK button opens
 * AddPersonalInfoActivity and closes this screen. The service button opens ETCMapActivity and
 * keeps this screen underneath it. The IBaseView load callbacks do nothing here.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;

public class ApplyETCActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.btn_etc_ok) Button btn_etc_ok;
    @BindView(R.id.btn_etc_service) Button btn_etc_service;

    @Override
    public void initView() {
        // The title is read from string resources, so it follows the device language.
        setToolBarTitle(getString(R.string.apply_etc));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.btn_etc_ok,R.id.btn_etc_service})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_etc_ok:
                startActivity(new Intent(this, AddPersonalInfoActivity.class));
                // Finishing removes this screen from the back stack, so Back from the
                // personal-info screen does not return here.
                finish();
                break;
            case R.id.btn_etc_service:
                // There is no finish() here, so Back from the map comes back to this screen.
                startActivity(new Intent(this, ETCMapActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_etc;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadDataSuccess(String data, String tag) {

    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
