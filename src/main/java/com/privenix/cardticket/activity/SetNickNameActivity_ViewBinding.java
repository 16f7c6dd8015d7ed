/*
 * Connects SetNickNameActivity to its layout. The constructor looks up the text field, confirm
 * button and clear icon by id and assigns them to the activity's fields. Clicks on both the button
 * and the icon go to the activity's single onClick, which tells them apart by view id. unbind
 * reverses all of this and can run only once.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class SetNickNameActivity_ViewBinding implements Unbinder {
  private SetNickNameActivity target;

  private View btnYesView;
  private View clearIconView;

  @UiThread
  public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
    // Without an explicit root view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onClick'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
    btnYesView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread has
    // processed the first, so a quick double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userName_clear, "field 'clearIcon' and method 'onClick'");
    target.clearIcon = Utils.castView(view, R.id.iv_userName_clear, "field 'clearIcon'", ImageView.class);
    clearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNickNameActivity target = this.target;
    // A second unbind fails fast instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickName = null;
    target.btnYes = null;
    target.clearIcon = null;

    // Listeners are removed from the views kept in the fields above, so those views stop holding
    // references back to the activity.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    clearIconView.setOnClickListener(null);
    clearIconView = null;
  }
}
