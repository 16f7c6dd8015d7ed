/*
 * Base RxJava observer that shows a non-cancelable loading dialog when built with a context. It
 * dismisses that dialog on the first next, error or completion signal, and hands each non-null
 * item to the subclass through onHandleSuccess.
 */
package com.privenix.cardticket.network;

import android.content.Context;

import com.privenix.cardticket.App;
import com.privenix.cardticket.R;
import com.privenix.cardticket.util.LogUtil;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseNormalObserver<T> implements Observer<T> {
    private static final String TAG = "Observer";

    private Context context;
    protected MiniLoadingDialog loading;

    /**
     * No loading dialog; errors are reported through the application context.
     */
    protected BaseNormalObserver() {
        this.context = App.getApplication();
    }

    /**
     * The dialog is shown here, at construction and before any subscription, so create the
     * observer just before subscribing.
     */
    protected BaseNormalObserver(Context context) {
        this.context = context;
        loading = new MiniLoadingDialog(context, "加载中");
        loading.setCancelable(false);
        loading.show();
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        LogUtil.d(TAG, "onComplete");
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onNext(T responseBody) {
        if (loading != null) {
            loading.dismiss();
        }
        if (responseBody != null) {
            onHandleSuccess(responseBody);
        }

    }

    /**
     * Any failure, whatever its kind, shows the same time-out text; with the no-argument
     * constructor the toast uses the application context.
     */
    @Override
    public void onError(Throwable e) {
        if (loading != null) {
            loading.dismiss();
        }
        ToastUtils.show(context, context.getString(R.string.time_out));
        LogUtil.e(TAG, "error:" + e.toString());
    }

    protected abstract void onHandleSuccess(T responseBody);

}
