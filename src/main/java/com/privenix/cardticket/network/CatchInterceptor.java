/*
 * OkHttp interceptor that picks a cache policy from connectivity, which it checks once before
 * sending and again after the response arrives. Online, requests are forced to the network and
 * responses are marked cacheable for 60 seconds. Offline, responses are marked usable from cache
 * up to 604800 seconds stale, which is seven days.
 */
package com.privenix.cardticket.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privenix.cardticket.App;
import com.privenix.cardticket.util.ConnectionDetector;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 根据网络状态设置请求和响应的缓存策略
 */
public class CatchInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String cacheControl = request.cacheControl().toString();

        //判断是否有网络，无网络时读取缓存的数据
        if (!ConnectionDetector.isConnection(App.getApplication())) {
            // Offline, a request with no cache directives of its own, whose CacheControl prints as
            // an empty string, is forced to read from the cache.
            request = request.newBuilder().cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_CACHE : CacheControl.FORCE_NETWORK).build();
        }else{
            //有网络
            request=request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
        }
        Response originalResponse = chain.proceed(request);

        if (ConnectionDetector.isConnection(App.getApplication())) {
            //有网络，设置请求结果缓存一分钟
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 60)
                    .removeHeader("Pragma")
                    .build();
        } else {
            //没有网络，缓存定为7天
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 604800)
                    .removeHeader("Pragma")
                    .build();
        }
        return originalResponse;
    }
}
