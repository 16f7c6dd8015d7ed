/*
 * View binder for AddCardActivity. The constructor finds four required views by id and assigns
 * them to the activity's fields. It also routes clicks on the add button to the activity's onClick
 * through a debouncing listener. unbind clears all of this.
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
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View addCardView;

  /**
   * Uses the window's decor view as the root, so it must be called after the activity's content
   * view is set, or the required lookups will fail.
   */
  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.met_card_no, "field 'cardNo'", MaterialEditText.class);
    target.pinCode = Utils.findRequiredViewAsType(source, R.id.met_pin_code, "field 'pinCode'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_card, "field 'addCard' and method 'onClick'");
    target.addCard = Utils.castView(view, R.id.btn_add_card, "field 'addCard'", Button.class);
    // Kept so unbind can detach the click listener from the same view.
    addCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_v_card_no, "field 'tvCardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNo = null;
    target.pinCode = null;
    target.addCard = null;
    target.tvCardNo = null;

    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
