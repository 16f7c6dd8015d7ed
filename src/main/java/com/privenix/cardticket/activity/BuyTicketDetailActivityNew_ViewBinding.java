/*
 * Fills four view fields of BuyTicketDetailActivityNew from the window's view tree. It sets no
 * click listeners, because the introduction row gets its listener in the activity itself. unbind
 * nulls the four fields and may run only once.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public class BuyTicketDetailActivityNew_ViewBinding implements Unbinder {
  private BuyTicketDetailActivityNew target;

  @UiThread
  public BuyTicketDetailActivityNew_ViewBinding(BuyTicketDetailActivityNew target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketDetailActivityNew_ViewBinding(BuyTicketDetailActivityNew target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four.
    target.recyclerViewTicketPrice = Utils.findRequiredViewAsType(source, R.id.rv_ticket_price, "field 'recyclerViewTicketPrice'", RecyclerView.class);
    target.tv_view_title = Utils.findRequiredViewAsType(source, R.id.tv_view_title, "field 'tv_view_title'", TextView.class);
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.sib_simple_usage, "field 'imageBanner'", SimpleImageBanner.class);
    target.ll_view_introduce = Utils.findRequiredViewAsType(source, R.id.ll_view_introduce, "field 'll_view_introduce'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketDetailActivityNew target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTicketPrice = null;
    target.tv_view_title = null;
    target.imageBanner = null;
    target.ll_view_introduce = null;
  }
}
