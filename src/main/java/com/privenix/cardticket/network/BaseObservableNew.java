/*
 * Observer for the newer response format: it reads the whole body as text, parses it into
 * CommonResponseNew with Gson and routes by the code field. Code "200" passes the raw text to
 * onSuccess, and any other code passes code and message to onFail.
 */
package com.privenix.cardticket.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.privenix.cardticket.bean.CommonResponseNew;
import com.privenix.cardticket.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 后台接口交互返回值数据处理
 *
 */

public abstract class BaseObservableNew extends BaseNormalObserver<ResponseBody> {
    private static final String TAG = "BaseObserverNew";

    protected BaseObservableNew() {
    }

    protected BaseObservableNew(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onHandleSuccess(ResponseBody responseBody) {
        if (responseBody != null) {
            try {
                // string() reads and closes the body, so it can be read only once; subclasses get
                // the text instead.
                String data = responseBody.string();
                LogUtil.e("0000", "后台返回整体数据--" + data);
                Gson gson = new Gson();
                CommonResponseNew response = gson.fromJson(data, new TypeToken<CommonResponseNew>() {
                }.getType());

                if ("200".equals(response.getCode())) {
                    onSuccess(data);
                } else {
                    onFail(response.getCode(), response.getMsg());
                }
            } catch (IOException e) {
                // On a read failure neither onSuccess nor onFail runs, and no error toast appears.
                e.printStackTrace();
            }
        }
    }

    protected abstract void onSuccess(String data);

    protected abstract void onFail(String code, String msg);

}
