/*
 * Binds SearchTicketsActivity's list, refresh layout, clear control and back icon from its layout,
 * and sends clicks on the clear control and back icon to the activity's click method. The
 * activity-only constructor searches the window's decor view. et_search is not bound here; the
 * activity looks it up itself.
 */
package com.privenix.cardticket.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchTicketsActivity_ViewBinding implements Unbinder {
    private SearchTicketsActivity target;

    /**
     * view2131296695 holds the clear control and view2131296606 the back icon, kept so unbind can
     * remove their listeners.
     */
    private View view2131296695;
    private View view2131296606;

    @UiThread
    public SearchTicketsActivity_ViewBinding(SearchTicketsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchTicketsActivity_ViewBinding(final SearchTicketsActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent or the view has the wrong type, so the
        // layout must contain all four ids.
        view = Utils.findRequiredView(source, R.id.ll_iv_clear, "field 'll_iv_clear' and method 'click'");
        target.ll_iv_clear = Utils.castView(view, R.id.ll_iv_clear, "field 'll_iv_clear'", LinearLayout.class);
        view2131296695 = view;
        // Debounced listeners ignore a click that arrives before the previous one has been
        // processed, so a quick double tap on back finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.recyclerView_buy_ticket_search = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView_buy_ticket_search, "field 'recyclerView_buy_ticket_search'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'click'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view2131296606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTicketsActivity target = this.target;
        // Unbinding twice throws; after a successful unbind the activity's bound fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_iv_clear = null;
        target.recyclerView_buy_ticket_search = null;
        target.imBack = null;
        target.mRefreshLayout = null;

        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
    }
}
