/*
 * Binds a vehicle to the user's card, unbinds one, and fetches the list of bound vehicles, as
 * signed JSON requests with function codes 2010, 2011 and 2012. Each request puts a millisecond
 * timestamp and the device IMEI, adds values read from preferences (cardNo as CARDNO, and userName
 * as MOBILE or userId as USERID depending on the request), then its own fields, and appends SIGN
 * last. Bodies go through ApiService getResponse, bound to the context's lifecycle. The raw
 * response string is handed to the view's loadDataSuccess, tagged with the function code. Failures
 * are parsed as CommonResponse and their RETMSG is shown as a toast.
 */
package com.privenix.cardticket.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.privenix.cardticket.App;
import com.privenix.cardticket.base.BasePresenter;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.CommonResponse;
import com.privenix.cardticket.network.ApiService;
import com.privenix.cardticket.network.BaseObserver;
import com.privenix.cardticket.network.RetrofitClient;
import com.privenix.cardticket.network.RxSchedulers;
import com.privenix.cardticket.util.AppDes;
import com.privenix.cardticket.util.ImeiUtil;
import com.privenix.cardticket.util.MakeSignUtil;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VehicleNoPresenter<V extends IBaseView> extends BasePresenter {
    GetServiceTimePresenter serviceTimePresenter;
    public VehicleNoPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView,context);
        // The helper presenter shares this presenter's view and context, so any results it
        // delivers reach the same view.
        serviceTimePresenter = new GetServiceTimePresenter<>(iBaseView,context) ;
    }

    /**
     * carNo and carColour are sent as given, with no checks. The user id, mobile and card number
     * come from preferences, so they must be stored before this is called.
     */
    public void bindVehicle(String carNo,String carColour){
        JSONObject jsonObject = new JSONObject();
        String mCallTime = String.valueOf(System.currentTimeMillis());

        try {
            jsonObject.put("FUNCODE", "2010");
            jsonObject.put("REQSEQ", mCallTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", mCallTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            // MOBILE is filled from the preference key "userName", not from a separate mobile key.
            jsonObject.put("MOBILE", PreferencesUtils.getString(context,"userName"));
            jsonObject.put("CARDNO", PreferencesUtils.getString(context,"cardNo"));
            jsonObject.put("CARNO", carNo);
            // CITYNO and ETCNO are fixed strings, sent with the same values by bindVehicle and
            // unBindVehicle.
            jsonObject.put("CITYNO", "3500");
            jsonObject.put("ETCNO", "123");
            jsonObject.put("CARCOLOUR", carColour);

            // SIGN must stay the last put so that CARCOLOUR and every earlier field are part of
            // its input.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            // Any exception only prints a stack trace, and the request is still sent with the
            // fields put so far.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String responseData) {
                        // The response body is passed on unchanged, and "2010" lets the view tell
                        // this result apart from 2011 and 2012.
                        iBaseView.loadDataSuccess(responseData, "2010");
                    }

                    @Override
                    protected void onFail(String msg) {
                        // Assumes msg is a JSON error body; its RETMSG is the toast text.
                        CommonResponse response = new Gson().fromJson(msg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(),response.getRETMSG());
                    }
                });
    }

    /**
     * Unlike bindVehicle, this request puts no USERID and no CARCOLOUR; the vehicle is identified
     * by CARNO together with the stored MOBILE and CARDNO.
     */
    public void unBindVehicle(String carNo){
        JSONObject jsonObject = new JSONObject();
        String mCallTime = String.valueOf(System.currentTimeMillis());

        try {
            jsonObject.put("FUNCODE", "2011");
            jsonObject.put("REQSEQ", mCallTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", mCallTime);
            jsonObject.put("MOBILE", PreferencesUtils.getString(context,"userName"));
            jsonObject.put("CARDNO", PreferencesUtils.getString(context,"cardNo"));
            jsonObject.put("CARNO", carNo);
            jsonObject.put("CITYNO", "3500");
            jsonObject.put("ETCNO", "123");

            // SIGN is computed over the nine fields above, so adding a field after this line
            // leaves it out of the signature input.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String responseData) {
                        // The view receives the raw response under tag "2011".
                        iBaseView.loadDataSuccess(responseData, "2011");
                    }

                    @Override
                    protected void onFail(String msg) {
                        CommonResponse response = new Gson().fromJson(msg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(),response.getRETMSG());
                    }
                });
    }

    /**
     * Every filter and paging value is a string passed through unchanged. Android's JSONObject.put
     * with a null value removes the key, so a null startTime sends no STARTTIME field at all.
     */
    public void getBindVehicleList(String startTime ,String endTime,String isPage,
                                   String pageSize,String page){
        JSONObject jsonObject = new JSONObject();
        String mCallTime = String.valueOf(System.currentTimeMillis());

        try {
            jsonObject.put("FUNCODE", "2012");
            jsonObject.put("REQSEQ", mCallTime);
            jsonObject.put("IMEI",ImeiUtil.getIMEI());
            jsonObject.put("CARDNO", PreferencesUtils.getString(context,"cardNo"));
            jsonObject.put("CALLTIME", mCallTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("STARTTIME", startTime);
            jsonObject.put("ENDTIME", endTime);
            jsonObject.put("ISPAGE", isPage);
            jsonObject.put("PAGESIZE", pageSize);
            jsonObject.put("PAGE", page);
            // SEARCHTYPE is always the fixed value "-1"; callers cannot change it.
            jsonObject.put("SEARCHTYPE", "-1");

            // Put after the paging fields so that all of them are part of the signature input.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String responseData) {
                        // The view receives the raw list response, tagged "2012", and parses it
                        // itself.
                        iBaseView.loadDataSuccess(responseData, "2012");
                    }

                    @Override
                    protected void onFail(String msg) {
                        CommonResponse response = new Gson().fromJson(msg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(),response.getRETMSG());
                    }
                });
    }
}
