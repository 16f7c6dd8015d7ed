/*
 * Collects a phone number and a verification code and passes them to LoginPresenter. When the
 * presenter reports success through loadDataSuccess, it opens SetPayKeyActivity and closes this
 * screen. initView prefills the number, sets up the resend countdown and two text watchers that
 * recolour the bind button, and initData creates the presenter, so both must run before onClick is
 * reached. The get-code button starts the countdown and requests a code, while the bind button
 * checks both fields first.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.LoginPresenter;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.common.StringUtils;

public class ReSetPayPwdActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.et_phone_number)
    MaterialEditText phoneNumber;
    @BindView(R.id.et_verify_code)
    MaterialEditText verifyCode;
    @BindView(R.id.btn_get_verify_code)
    RoundButton getVerifyCode;
    private CountDownButtonHelper mCountDownHelper;
    @BindView(R.id.btn_bind)
    Button btnBind;
    private LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_pwd;
    }

    @Override
    public void initView() {
        StatusBarUtils.fullScreen(this);
        // The stored userName is written before the watchers below are attached, so this prefill
        // does not recolour the bind button; it keeps its layout look until one of the fields is
        // edited.
        phoneNumber.setText(PreferencesUtils.getString(context, "userName"));
        // When a stored number exists the field is locked, so the code is requested and checked
        // for that stored number; with nothing stored the user types one.
        if(!StringUtils.isEmpty(phoneNumber.getText().toString())){
            phoneNumber.setEnabled(false);
        }
        // 验证码按钮倒计时
        mCountDownHelper = new CountDownButtonHelper(getVerifyCode, 60);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                getVerifyCode.setText(time + "秒后发送");
            }

            @Override
            public void onFinished() {
                getVerifyCode.setText("点击重试");
            }
        });
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Colour only: green when both fields hold text, gray otherwise. The button stays
                // clickable either way, and onClick repeats the empty checks.
                if (!StringUtils.isEmpty(verifyCode.getText().toString()) && !StringUtils.isEmpty(editable.toString())) {
                    btnBind.setBackgroundResource(R.mipmap.shape_login_bg_green);
                    btnBind.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnBind.setBackgroundResource(R.mipmap.shape_login_bg_gray);
                    btnBind.setTextColor(getResources().getColor(R.color.color_text_login));
                }
            }
        });
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the phone watcher, reading the other field, so the result does not
                // depend on which field changed last.
                if (!StringUtils.isEmpty(phoneNumber.getText().toString()) && !StringUtils.isEmpty(editable.toString())) {
                    btnBind.setBackgroundResource(R.mipmap.shape_login_bg_green);
                    btnBind.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnBind.setBackgroundResource(R.mipmap.shape_login_bg_gray);
                    btnBind.setTextColor(getResources().getColor(R.color.color_text_login));
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loginPresenter = new LoginPresenter(this, context);
    }

    @OnClick({R.id.btn_get_verify_code, R.id.btn_bind})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                String inputPhone = phoneNumber.getText().toString();
                String inputCode = verifyCode.getText().toString();
                // The phone check comes first, so with both fields empty the user sees only the
                // phone prompt; login is reached only when both are non-empty.
                if (TextUtils.isEmpty(inputPhone)) {
                    ToastUtils.show(context, getString(R.string.please_input_phone));
                } else if (TextUtils.isEmpty(inputCode)) {
                    ToastUtils.show(context, getString(R.string.please_input_verify_no));
                } else {
                    loginPresenter.login(inputPhone, inputCode);
                }
                break;
            case R.id.btn_get_verify_code:
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    ToastUtils.show(context, getString(R.string.please_input_phone));
                } else {
                    //发送验证码
                    mCountDownHelper.start();
                    // The countdown starts before the request is sent and runs its full length
                    // whatever the outcome; the second argument is passed as the literal "0".
                    loginPresenter.verify(phoneNumber.getText().toString(), "0");
                }
                break;
        }
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // data and tag are not read. "pageFrom" tells SetPayKeyActivity which screen opened it,
        // and finish() drops this screen from the back stack.
        Intent intent = new Intent(this, SetPayKeyActivity.class);
        intent.putExtra("pageFrom", "ReSetPayPwdActivity");
        startActivity(intent);
        finish();
    }

    /**
     * Failures are ignored: no message and no state change, so the countdown keeps running and the
     * user stays on this screen.
     */
    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the countdown is cancelled so no further tick or finish callback
        // writes to this screen's button; this assumes initView has created the helper.
        mCountDownHelper.cancel();
    }
}
