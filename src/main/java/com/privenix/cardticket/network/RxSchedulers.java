package com.privenix.cardticket.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Runs a request on the IO threads and delivers its reply on the main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<ResponseBody, ResponseBody> compose() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
