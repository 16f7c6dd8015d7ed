/*
 * Connects ModifyPayKeywordActivity to its code input field and its forgot-password text, and
 * routes taps on the text to the activity's click method. The clickable view is kept in its own
 * field so that unbind can detach the listener. unbind also nulls the activity's fields and may
 * run only once.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class ModifyPayKeywordActivity_ViewBinding implements Unbinder {
  private ModifyPayKeywordActivity target;

  private View view7f090365;

  @UiThread
  public ModifyPayKeywordActivity_ViewBinding(ModifyPayKeywordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPayKeywordActivity_ViewBinding(final ModifyPayKeywordActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_pay_keyword = Utils.findRequiredViewAsType(source, R.id.vcet_pay_keyword, "field 'et_pay_keyword'", VerifyCodeEditText.class);
    // One lookup serves both the field and the click handler, so the view is first found as a
    // plain View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_forget_kwd, "field 'tv_forget_kwd' and method 'click'");
    target.tv_forget_kwd = Utils.castView(view, R.id.tv_forget_kwd, "field 'tv_forget_kwd'", TextView.class);
    view7f090365 = view;
    // The debouncing listener ignores a tap that arrives before the main thread has handled the
    // previous one, so a quick double tap does not open the reset screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPayKeywordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pay_keyword = null;
    target.tv_forget_kwd = null;

    // Removing the listener drops its reference to the activity.
    view7f090365.setOnClickListener(null);
    view7f090365 = null;
  }
}
