/*
 * Collects a pay password through a code-entry widget. Once the code is complete, it sends it to
 * SetPayPasswordPresenter as either a first-time set or a reset, depending on which screen opened
 * this one. The presenter is created in initData and answers through IBaseView. On success a
 * preference flag records that the password was set and the screen closes.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.SetPayPasswordPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class SetPayKeyActivity extends BaseActivity implements IBaseView, VerifyCodeEditText.OnInputListener {

        @BindView(R.id.vcet_pay_keyword)
        VerifyCodeEditText password;
        private SetPayPasswordPresenter payPasswordPresenter;
        /**
         * Stays "" unless the intent carries a non-empty "pageFrom" extra. With an empty or
         * unknown value, onComplete sends nothing.
         */
        private String pageFrom = "";

        @Override
        public int getLayoutId() {
            return R.layout.activity_set_pay_key;
        }

        @Override
        public void initView() {
            setToolBarTitle(getString(R.string.set_pay_pwd));
            password.setOnInputListener(this);
            Intent intent = getIntent();
            if (intent != null) {
                if (!TextUtils.isEmpty(intent.getStringExtra("pageFrom"))) {
                    pageFrom = intent.getStringExtra("pageFrom");
                }
            }
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            payPasswordPresenter = new SetPayPasswordPresenter<>(this, context);
        }

        @Override
        public void loadDataSuccess(String data, String tag) {
            // Sets the "isSetPwdSuccess" flag to true; this screen never sets it back to false.
            PreferencesUtils.putBoolean(context, "isSetPwdSuccess" ,true);
            ToastUtils.show(context,getString( R.string.set_success));
            finish();
        }

        @Override
        public void loadDataError(String data, String code, String msg, String tag) {

        }

        /**
         * 监听输入过程
         */
        @Override
        public void onChange(String text) {

        }

        /**
         * 监听输入完成
         */
        @Override
        public void onComplete(String text) {
            // Two of the three known callers lead to reSetPayPwd, and only "SettingActivity" leads
            // to setPayPwd. Any other pageFrom leaves the entered code unsent.
            if ("SetPayKeywordActivity".equals(pageFrom)) {
                payPasswordPresenter.reSetPayPwd(text);
            } else if ("SettingActivity".equals(pageFrom)) {
                payPasswordPresenter.setPayPwd(text);
            } else if ("ReSetPayPwdActivity".equals(pageFrom)) {
                payPasswordPresenter.reSetPayPwd(text);
            }
        }

        @Override
        public void onClear() {

        }
}
