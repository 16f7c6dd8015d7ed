/*
 * Connects MyEntityCardActivity to its card number text and its unbind row, and sends taps on the
 * row to the activity's onClick. unbind clears both fields and the row's listener, and throws if
 * run twice.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class MyEntityCardActivity_ViewBinding implements Unbinder {
  private MyEntityCardActivity target;

  private View view7f0902ac;

  @UiThread
  public MyEntityCardActivity_ViewBinding(MyEntityCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEntityCardActivity_ViewBinding(final MyEntityCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_v_card_no, "field 'tvCardNo'", TextView.class);
    // The row is looked up once as a plain View and then cast, because the same view serves as
    // both the field and the click source.
    view = Utils.findRequiredView(source, R.id.rl_unbind_card, "field 'rlUnbindCard' and method 'onClick'");
    target.rlUnbindCard = Utils.castView(view, R.id.rl_unbind_card, "field 'rlUnbindCard'", RelativeLayout.class);
    view7f0902ac = view;
    // Debouncing ignores a tap that arrives before the previous one is handled, so a double tap
    // does not start the unbind exchange twice.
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
    MyEntityCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNo = null;
    target.rlUnbindCard = null;

    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
  }
}
