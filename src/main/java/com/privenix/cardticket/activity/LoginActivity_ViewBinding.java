/*
 * Butter Knife binding for LoginActivity. The constructor finds each required view by id and casts
 * it to the field's type. Clicks on the get-code, login and agreement buttons are routed to the
 * activity's single onClick through debouncing listeners. Those three views are kept so unbind can
 * detach their listeners after clearing every activity field. unbind works once; a second call
 * throws.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity field is cleared.
   */
  private View getVerifyCodeView;

  private View loginView;

  private View btnAgreeItemView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumber'", MaterialEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCode'", MaterialEditText.class);
    // findRequiredView throws when the id is missing from the layout. The description names both
    // the field and the method, so the failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'getVerifyCode' and method 'onClick'");
    target.getVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'getVerifyCode'", RoundButton.class);
    getVerifyCodeView = view;
    // DebouncingOnClickListener drops clicks that follow a previous one too closely, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.btn_login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree_item, "field 'btnAgreeItem' and method 'onClick'");
    target.btnAgreeItem = Utils.castView(view, R.id.btn_agree_item, "field 'btnAgreeItem'", Button.class);
    btnAgreeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvService has no click binding here; its taps are handled by the spans set up in initView.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.verifyCode = null;
    target.getVerifyCode = null;
    target.login = null;
    target.btnAgreeItem = null;
    target.tvService = null;

    // Detaching the listeners stops the buttons from calling into an activity whose bindings are
    // already cleared.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    btnAgreeItemView.setOnClickListener(null);
    btnAgreeItemView = null;
  }
}
