package com.privenix.cardticket.network;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 网络请求的封装
 */

public class BaseObservable extends Observable {

    private Context context;
    public static BaseObservable instance = null;

    /**
     * Each call builds a new instance and overwrites the static field. It is not a cached
     * singleton.
     */
    public static BaseObservable getInstance(Context context) {
        instance = new BaseObservable(context);
        return instance;
    }

    private BaseObservable(Context context) {
        this.context = context;
    }

    /**
     * 后台交互
     */
    public ObservableSubscribeProxy<ResponseBody> start(String jsonString) {
        // 发送数据
        RequestBody formBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonString.getBytes());

        io.reactivex.Observable<ResponseBody> observable = RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(formBody);

        // Context must be a LifecycleOwner, such as an activity, or this cast throws
        // ClassCastException. The request runs off the main thread and is disposed with it.
        return observable.compose(RxSchedulers.<ResponseBody>compose())
                .as(AutoDispose.<ResponseBody>autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) context)));
    }
}
