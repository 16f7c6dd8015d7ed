/*
 * Binds SetPayKeyActivity's code-entry field by id, searching the window's decor view when no root
 * is given. unbind clears it again, and a second unbind throws IllegalStateException.
 */
package com.privenix.cardticket.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class SetPayKeyActivity_ViewBinding implements Unbinder {
  private SetPayKeyActivity target;

  @UiThread
  public SetPayKeyActivity_ViewBinding(SetPayKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayKeyActivity_ViewBinding(SetPayKeyActivity target, View source) {
    this.target = target;

    // The lookup fails at bind time if the layout has no view with this id or if that view is not
    // a VerifyCodeEditText.
    target.password = Utils.findRequiredViewAsType(source, R.id.vcet_pay_keyword, "field 'password'", VerifyCodeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
  }
}
