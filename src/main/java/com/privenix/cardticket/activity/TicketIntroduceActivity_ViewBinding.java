/*
 * Looks up the two tab containers, their two underline views and the content TextView by id, and
 * assigns them to TicketIntroduceActivity's fields. Each lookup fails during binding if the id is
 * missing or the view has another type. The one-argument constructor searches the activity
 * window's decor view. unbind nulls the same five fields and throws IllegalStateException if
 * called a second time.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class TicketIntroduceActivity_ViewBinding implements Unbinder {
  private TicketIntroduceActivity target;

  @UiThread
  public TicketIntroduceActivity_ViewBinding(TicketIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketIntroduceActivity_ViewBinding(TicketIntroduceActivity target, View source) {
    this.target = target;

    target.ll_view_introduce = Utils.findRequiredViewAsType(source, R.id.ll_view_introduce, "field 'll_view_introduce'", LinearLayout.class);
    target.ll_view_know = Utils.findRequiredViewAsType(source, R.id.ll_view_know, "field 'll_view_know'", LinearLayout.class);
    target.line_view_introduce = Utils.findRequiredViewAsType(source, R.id.line_view_introduce, "field 'line_view_introduce'", TextView.class);
    target.line_view_know = Utils.findRequiredViewAsType(source, R.id.line_view_know, "field 'line_view_know'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call hit the exception above.
    this.target = null;

    target.ll_view_introduce = null;
    target.ll_view_know = null;
    target.line_view_introduce = null;
    target.line_view_know = null;
    target.tv_content = null;
  }
}
