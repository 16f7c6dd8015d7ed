package com.privenix.cardticket.base;

import android.content.Context;

/**
 * Base of the presenters: keeps the view to report to and the screen's context, which is also
 * the lifecycle owner the requests are bound to.
 */
public class BasePresenter {
    protected IBaseView iBaseView;
    protected Context context;

    public BasePresenter(IBaseView iBaseView, Context context) {
        this.iBaseView = iBaseView;
        this.context = context;
    }
}
