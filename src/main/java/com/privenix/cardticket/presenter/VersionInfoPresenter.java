/*
 * Asks the server for app version information. It posts a JSON body holding only osType "2" to a
 * fixed absolute URL through ApiService's addUserCarInfo call, with no timestamp, IMEI or SIGN.
 * BaseObservableNew hands back either the raw response or a failure code and message, and both are
 * forwarded to the view tagged "getAppVersion".
 */
package com.privenix.cardticket.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.privenix.cardticket.base.BasePresenter;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.network.ApiService;
import com.privenix.cardticket.network.BaseObservableNew;
import com.privenix.cardticket.network.RetrofitClient;
import com.privenix.cardticket.network.RxSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VersionInfoPresenter<V extends IBaseView> extends BasePresenter {
    public VersionInfoPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView,context);
    }

    public void getAppVersion(){

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("osType", "2");
        } catch (Exception e) {
            // A failure here only prints a stack trace; the request is still sent, possibly with
            // an empty object.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The full URL is passed in the call, so this request does not use the single endpoint
        // behind getResponse.
        RetrofitClient.getInstance().creat(ApiService.class)
                .addUserCarInfo("https://api.example/web/api/auth/getAppVersion",requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObservableNew(context) {
                    @Override
                    protected void onSuccess(String responseData) {
                        iBaseView.loadDataSuccess(responseData, "getAppVersion");
                    }

                    @Override
                    protected void onFail(String code,String msg) {
                        // Unlike the other presenters, failures are not toasted here; the code and
                        // message go to the view's loadDataError with an empty first argument.
                        iBaseView.loadDataError("",code, msg,"getAppVersion");
                    }
                });
    }
}
