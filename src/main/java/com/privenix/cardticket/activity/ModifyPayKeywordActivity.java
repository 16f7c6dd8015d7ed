/*
 * Checks the current payment password before the user may change it. When the code input is full,
 * the presenter verifies the code. On success the flow moves on to SetPayKeyActivity and this
 * screen closes. The forgot link hands off to ReSetPayPwdActivity instead.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.SetPayPasswordPresenter;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

//修改交易密码
public class ModifyPayKeywordActivity extends BaseActivity implements VerifyCodeEditText.OnInputListener, IBaseView {
    @BindView(R.id.vcet_pay_keyword)
    VerifyCodeEditText et_pay_keyword;
    @BindView(R.id.tv_forget_kwd)
    TextView tv_forget_kwd;
    private SetPayPasswordPresenter payPasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_keyword;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.modify_pay_pwd));
        et_pay_keyword.setOnInputListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
           // The presenter is created here, so onComplete relies on initData having run before the
           // user finishes typing.
           payPasswordPresenter = new SetPayPasswordPresenter(this,context);
    }

    @OnClick({R.id.tv_forget_kwd})
    void click(View view) {
        if (view.getId() == R.id.tv_forget_kwd) {
            startActivity(new Intent(context, ReSetPayPwdActivity.class));
            // Finishing means Back from the reset screen does not return to this check.
            finish();
        }
    }
    @Override
    public void onComplete(String content) {
        // Runs once every box is filled, and passes the entered code unchanged to the presenter
        // for checking.
        payPasswordPresenter.queryPayPwd(content);
    }
    @Override
    public void onChange(String content) {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Any success reply opens the next step and closes this screen, whatever its tag.
        Intent intent = new Intent(this, SetPayKeyActivity.class);
        intent.putExtra("pageFrom","SetPayKeywordActivity");
        startActivity(intent);
        finish();
    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
}
