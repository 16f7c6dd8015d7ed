/*
 * Connects MyCardBagActivity to four views: the add-card image, the virtual card frame, the card
 * number text and the list. Both clickable views send their taps to the activity's onClick, which
 * tells them apart by id. unbind nulls the fields, detaches both listeners and throws if called a
 * second time.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class MyCardBagActivity_ViewBinding implements Unbinder {
  private MyCardBagActivity target;

  private View view7f09015b;

  private View view7f090227;

  @UiThread
  public MyCardBagActivity_ViewBinding(MyCardBagActivity target) {
    // With no source given, the search starts at the activity's window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardBagActivity_ViewBinding(final MyCardBagActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, so the layout must contain every view bound here.
    view = Utils.findRequiredView(source, R.id.im_add_entity_card, "field 'addCard' and method 'onClick'");
    target.addCard = Utils.castView(view, R.id.im_add_entity_card, "field 'addCard'", ImageView.class);
    view7f09015b = view;
    // Debouncing ignores a tap that comes before the previous one is handled, so a fast double tap
    // does not stack two AddCardActivity screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_v_card_no, "field 'tvCardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_virtual_card, "field 'myVirtualCard' and method 'onClick'");
    target.myVirtualCard = Utils.castView(view, R.id.my_virtual_card, "field 'myVirtualCard'", FrameLayout.class);
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCard = null;
    target.tvCardNo = null;
    target.myVirtualCard = null;
    target.recyclerView = null;

    // The two clickable views are kept in fields so that their listeners can be detached here.
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
  }
}
