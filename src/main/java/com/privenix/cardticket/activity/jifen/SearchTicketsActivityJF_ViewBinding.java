/*
 * Binds SearchTicketsActivityJF's clear button, results RecyclerView and back image by id from a
 * source view. Clicks on the two buttons go to the activity's click method through debouncing
 * listeners. The search EditText is not bound here. unbind nulls the three fields, detaches both
 * listeners, and throws if it is called again.
 */
package com.privenix.cardticket.activity.jifen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class SearchTicketsActivityJF_ViewBinding implements Unbinder {
  private SearchTicketsActivityJF target;

  /**
   * This field and imBackView keep the two clickable views so unbind can remove their listeners.
   */
  private View llIvClearView;

  private View imBackView;

  @UiThread
  public SearchTicketsActivityJF_ViewBinding(SearchTicketsActivityJF target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTicketsActivityJF_ViewBinding(final SearchTicketsActivityJF target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_iv_clear, "field 'll_iv_clear' and method 'click'");
    target.ll_iv_clear = Utils.castView(view, R.id.ll_iv_clear, "field 'll_iv_clear'", LinearLayout.class);
    llIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The RecyclerView is only stored and gets no listener, so it has no matching View field to
    // clean up.
    target.recyclerView_buy_ticket_search = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView_buy_ticket_search, "field 'recyclerView_buy_ticket_search'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'click'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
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
    SearchTicketsActivityJF target = this.target;
    // A null target is the marker for a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_iv_clear = null;
    target.recyclerView_buy_ticket_search = null;
    target.imBack = null;

    llIvClearView.setOnClickListener(null);
    llIvClearView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
