/*
 * Binds ApplyETCActivity's two buttons from a view tree into its fields and sends their taps to
 * the activity's onClick through debouncing listeners. The constructor looks the buttons up in the
 * given root. unbind undoes the binding: it clears the fields and detaches both listeners, and it
 * may run only once.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class ApplyETCActivity_ViewBinding implements Unbinder {
  private ApplyETCActivity target;

  private View btnEtcOkView;
  private View btnEtcServiceView;

  @UiThread
  public ApplyETCActivity_ViewBinding(ApplyETCActivity target) {
    // Using the window's decor view as root means the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyETCActivity_ViewBinding(final ApplyETCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is put into that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_etc_ok, "field 'btn_etc_ok' and method 'onClick'");
    target.btn_etc_ok = Utils.castView(view, R.id.btn_etc_ok, "field 'btn_etc_ok'", Button.class);
    btnEtcOkView = view;
    // DebouncingOnClickListener drops a rapid second tap, so a double tap on OK cannot start
    // AddPersonalInfoActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_etc_service, "field 'btn_etc_service' and method 'onClick'");
    target.btn_etc_service = Utils.castView(view, R.id.btn_etc_service, "field 'btn_etc_service'", Button.class);
    btnEtcServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyETCActivity target = this.target;
    // A second unbind call throws here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_etc_ok = null;
    target.btn_etc_service = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity once the
    // binding is cleared.
    btnEtcOkView.setOnClickListener(null);
    btnEtcOkView = null;
    btnEtcServiceView.setOnClickListener(null);
    btnEtcServiceView = null;
  }
}
