/*
 * Declares the Retrofit endpoints as RxJava observables of raw response bodies, which callers
 * parse themselves. The general call posts to a path fixed here, and the other two post to a URL
 * given at each call.
 */
package com.privenix.cardticket.network;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {

    String etcUrl = "";
    /**
     * Relative path, resolved against the base URL of the Retrofit instance that creates this
     * interface.
     */
    String url = "appIService";

    /**
     * 后台交互方法
     * @param body 后台接口需要的参数
     */
    @POST(url)
    Observable<ResponseBody> getResponse(@Body RequestBody body);

    /**
     * 保存用户车辆信息提交接口
     */
    @POST
    Observable<ResponseBody> addUserCarInfo(@Url String url, @Body RequestBody body);

    /**
     * 上传信息
     */
    @Multipart
    @POST
    Observable<ResponseBody> upLoad(@Url String url, @Part List<MultipartBody.Part> parts);

}
