/*
 * Drives the phone-number and verification-code login screen. initView requests permissions, sets
 * up a 60-second countdown on the code button, and adds watchers that grey or colour the login
 * button. It also builds a terms notice with two tappable ranges. initData creates the
 * LoginPresenter, which the click handler later uses to request a code or log in. The isSelect
 * agreement flag is shared by the agreement toggle, both text watchers and the login check, so the
 * button's look and the login guard use the same three conditions. Results with tag "4002" or
 * "1010" open the main screen and finish this one. Either permission outcome leads to a
 * server-time request.
 */
package com.privenix.cardticket.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.presenter.GetServiceTimePresenter;
import com.privenix.cardticket.presenter.LoginPresenter;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xui.utils.CountDownButtonHelper;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.PermissionUtils;

public class LoginActivity extends BaseActivity implements IBaseView , PermissionUtils.SimpleCallback {
    @BindView(R.id.et_phone_number)
    MaterialEditText phoneNumber;
    @BindView(R.id.et_verify_code)
    MaterialEditText verifyCode;
    @BindView(R.id.btn_get_verify_code)
    RoundButton getVerifyCode;
    @BindView(R.id.btn_login)
    Button login;
    @BindView(R.id.btn_agree_item)
    Button btnAgreeItem;
    @BindView(R.id.tv_service)
    TextView tvService;
    /**
     * Created in initView and cancelled in onDestroy; it is started only when a code is requested
     * with a non-empty phone number.
     */
    private CountDownButtonHelper mCountDownHelper;
    /**
     * Assigned in initData; onClick uses it for both the code request and the login call.
     */
    private LoginPresenter loginPresenter;
    /**
     * Agreement state; it starts false, so login is refused until the agreement button has been
     * toggled on.
     */
    private boolean isSelect = false;
    /**
     * 权限列表
     */
    private String[] permissionList = new String[]{
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Only tags "4002" and "1010" are handled, and both do the same thing. Finishing this activity
     * removes the login screen, so Back from the main screen does not return here. Any other tag
     * leaves the screen unchanged.
     */
    @Override
    public void loadDataSuccess(String data, String tag) {
        if("4002".equals(tag)){
            //跳转到首页

            this.startActivity(new Intent(this, MainActivityNew.class));
            this.finish();
        }else if("1010".equals(tag)){
            //跳转到首页

            this.startActivity(new Intent(this, MainActivityNew.class));
            this.finish();
        }
    }

    /**
     * Errors for every tag are ignored, so a failed request leaves the fields and any running
     * countdown as they are.
     */
    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }
    @Override
    public void initView() {

        StatusBarUtils.fullScreen(this);

        // Permissions are requested as soon as the view is built. This activity is the callback,
        // so the outcome arrives in onGranted or onDenied below.
        PermissionUtils.permission(permissionList).callback(this).request();
        // The countdown runs 60 seconds on the get-code button. The listener rewrites the label on
        // every tick and shows a retry label when the countdown ends.
        mCountDownHelper = new CountDownButtonHelper(getVerifyCode, 60);
        mCountDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // For example, with 45 seconds left the label reads 验证码(45).
                getVerifyCode.setText("验证码(" + time + ")");
            }

            @Override
            public void onFinished() {
                getVerifyCode.setText("点击重试");
            }
        });
        // Rule shared with the code watcher and the agreement toggle: the login button turns green
        // with white text only when both fields are non-empty and isSelect is true. Otherwise it
        // is grey with the login text colour.
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The other field is read directly, because the watcher only receives the text of
                // its own field.
                String verifyCodeStr = verifyCode.getText().toString();
                String phoneStr = s.toString();
                if(StringUtils.isEmpty(verifyCodeStr)||StringUtils.isEmpty(phoneStr)||!isSelect){
                    login.setBackgroundResource(R.mipmap.shape_login_bg_gray);
                    login.setTextColor(getResources().getColor(R.color.color_text_login));
                }else{
                    login.setBackgroundResource(R.mipmap.shape_login_bg_green);
                    login.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Mirrors the phone watcher, so editing either field re-evaluates the same three
        // conditions.
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneStr = phoneNumber.getText().toString();
                String verifyCodeStr = s.toString();
                if(StringUtils.isEmpty(verifyCodeStr)||StringUtils.isEmpty(phoneStr)||!isSelect){
                    login.setBackgroundResource(R.mipmap.shape_login_bg_gray);
                    login.setTextColor(getResources().getColor(R.color.color_text_login));
                }else{
                    login.setBackgroundResource(R.mipmap.shape_login_bg_green);
                    login.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // The resource string must be at least 11 characters long, otherwise setSpan throws. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, the range 6 to 11 covers indexes 6 through 10.
        SpannableString ssb1 = new SpannableString(this.getString(R.string.tips_order));
        ssb1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Each span opens WebViewActivity and passes it a title and a page address as
                // extras.
                Intent webViewActivity=new Intent(context, WebViewActivity.class);
                webViewActivity.putExtra("webViewTitle",LoginActivity.this.getString(R.string.user_item));
                webViewActivity.putExtra("webViewUrl","http://app-host.example/app/html/userProtocol.html");
                LoginActivity.this.startActivity(webViewActivity);
            }
            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_green));
                ds.setUnderlineText(false);
            }
        },6,11,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps the tapped span from being painted with the default
        // highlight colour.
        tvService .setHighlightColor(Color.TRANSPARENT);
        tvService.setText(ssb1);
        // Without LinkMovementMethod the spans would still be drawn, but taps would never reach
        // their onClick.
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
        // The second span starts at 11, where the first one ends, and runs to the string's full
        // length, so the two links never overlap.
        ssb1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent webViewActivity=new Intent(context, WebViewActivity.class);
                webViewActivity.putExtra("webViewTitle",LoginActivity.this.getString(R.string.item_2));
                webViewActivity.putExtra("webViewUrl","http://app-host.example/app/html/YinSi.html");
                LoginActivity.this.startActivity(webViewActivity);
            }
            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_green));
                ds.setUnderlineText(false);
            }
        },11,this.getString(R.string.tips_order).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvService .setHighlightColor(Color.TRANSPARENT);
        // The text is set again after the second span is added, so the TextView shows ssb1
        // carrying both links.
        tvService.setText(ssb1);
        tvService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This activity, which implements IBaseView, is passed to the presenter along with the
        // context.
        this.loginPresenter = new LoginPresenter(this, this.context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops further ticks from rewriting the button label once the
        // screen is gone.
        mCountDownHelper.cancel();
    }

    @OnClick({R.id.btn_get_verify_code, R.id.btn_login,R.id.btn_agree_item})
    void onClick(View view) {
        switch (view.getId()) {
            // Flips isSelect and its icon, then reapplies the watchers' button rule. Toggling
            // changes one of the three conditions without any text edit, so the button would not
            // update otherwise.
            case R.id.btn_agree_item:
                if(isSelect ){
                    btnAgreeItem.setBackgroundResource(R.mipmap.buy_ticket_no_agree);
                    isSelect = false;
                }else{
                    btnAgreeItem.setBackgroundResource(R.mipmap.buy_ticket_agree);
                    isSelect = true;
                }
                String phoneStr = phoneNumber.getText().toString();
                String verifyCodeStr = verifyCode.getText().toString();
                if(StringUtils.isEmpty(verifyCodeStr)||StringUtils.isEmpty(phoneStr)||!isSelect){
                    login.setBackgroundResource(R.mipmap.shape_login_bg_gray);
                    login.setTextColor(getResources().getColor(R.color.color_text_login));
                }else{
                    login.setBackgroundResource(R.mipmap.shape_login_bg_green);
                    login.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.btn_get_verify_code:

                // For example, with an empty phone field only the toast appears and no countdown
                // starts. Any non-empty text starts the countdown and sends the code request with
                // "0" as its second argument.
                if(TextUtils.isEmpty(phoneNumber.getText().toString())){
                    ToastUtils.show(context,this.getString(R.string.please_input_phone));
                }else{
                    // The countdown starts before the request is sent, so the button counts down
                    // whatever the request's outcome.
                    mCountDownHelper.start();
                    this.loginPresenter.verify(phoneNumber.getText().toString(),"0");
                }

                break;
            case R.id.btn_login:
                String phone = phoneNumber.getText().toString();

                String code = verifyCode.getText().toString();
                // Checks run in this order: phone, code, agreement. Only the first failing check
                // shows a toast, and login is called only when all three pass.
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.show(context,this.getString(R.string.please_input_phone));
                }else if(TextUtils.isEmpty(code)){
                    ToastUtils.show(context,this.getString(R.string.please_input_verify_no));
                }else if(!isSelect){
                    ToastUtils.show(context,this.getString(R.string.agree_item));
                }else{
                    this.loginPresenter.login(phone,code);
                }

                break;
        }
    }

    @Override
    public void onGranted() {
        // A new presenter is created for each request, with this activity receiving its results.
        new GetServiceTimePresenter(this,context).getServiceTime();
    }

    @Override
    public void onDenied() {
        // On denial, a dialog offers a retry that re-requests the same permissions with this
        // activity as the callback, so a second denial shows the dialog again. Choosing no goes on
        // to the same server-time request as onGranted.
        new MaterialDialog.Builder(context)
                .content(R.string.quan_xian)
                .positiveText(R.string.lab_yes)
                .positiveColor(getResources().getColor(R.color.color_green))
                .negativeText(R.string.lab_no)
                .negativeColor(getResources().getColor(R.color.color_green))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        PermissionUtils.permission(permissionList).callback(LoginActivity.this).request();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        new GetServiceTimePresenter(LoginActivity.this,context).getServiceTime();
                    }
                })
                .show();
    }
}
