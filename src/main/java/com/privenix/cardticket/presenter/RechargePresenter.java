/*
 * Builds signed JSON requests for a card recharge order (4005), order payment (4009) and two
 * result reports (4011, 3007), and posts each to the single ApiService.getResponse endpoint. Each
 * method works the same way: fill a JSONObject, add SIGN last, wrap it as an application/json
 * body, then subscribe on RxSchedulers with AutoDispose bound to the context's lifecycle. Replies
 * reach the view through loadDataSuccess, tagged with the request's FUNCODE, because every call
 * shares one endpoint and one view callback. The presenter keeps no state between calls, so the
 * order in which they are made is left to the view.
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
import com.privenix.cardticket.util.LogUtil;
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

public class RechargePresenter  extends BasePresenter {

    public RechargePresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    /**
     * Creates a recharge order. orderMoney is sent as given, with no format check, and POUNDAGE is
     * fixed at 0. The user id and terminal id are read from preferences on every call.
     */
    public void rechargeWX(String cardID, String orderMoney) {
        JSONObject jsonObject = new JSONObject();
        // One timestamp feeds both REQSEQ and CALLTIME, so the two always carry the same
        // millisecond value as a decimal string.
        String time = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "4005");
            jsonObject.put("REQSEQ", time);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", time);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("CITYNO", "3500");
            jsonObject.put("CARDNO", cardID);
            jsonObject.put("CARDTYPE", "1");
            jsonObject.put("PAYTYPE", "3");
            jsonObject.put("ORDERMONEY", orderMoney);
            jsonObject.put("POUNDAGE", "0");
            jsonObject.put("ORDERTYPE", "2");
            jsonObject.put("ORDERSOURCE", "2");
            jsonObject.put("TEMINALID",PreferencesUtils.getString(context, "teminalId"));
            jsonObject.put("CARDTX", "1");
            // SIGN has to be the last put because the signature is computed from the fields
            // present at this moment. A field added after this line would be sent without being
            // covered by SIGN.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            // The exception is only printed. The request below is still sent with whatever fields
            // were put before the failure, which may leave it without SIGN.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The cast needs context to be a LifecycleOwner, such as an AndroidX activity; any other
        // Context throws ClassCastException here. AutoDispose ends the subscription with that
        // lifecycle, so callbacks do not reach a view that has been torn down.
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context))).
                subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        // The "4005" tag is how the view tells this reply apart from the others,
                        // since all of them arrive through the same callback.
                        iBaseView.loadDataSuccess(response, "4005");
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        // Assumes errorMsg is a JSON body carrying RETMSG. The message is shown as
                        // a toast on the application context, and the view itself is not notified
                        // of the failure.
                        Gson gson = new Gson();
                        CommonResponse commonResponse = gson.fromJson(errorMsg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }

                });
    }

    /**
     * Reports a finished order (4011) by its order number alone. Unlike rechargeWX, the observer
     * is built without the context.
     */
    public void sendResultWX(String orderNo) {
        JSONObject jsonObject = new JSONObject();
        String time = String.valueOf(System.currentTimeMillis());
        // Logs the context and the thread's context class loader before the request is built.
        LogUtil.e("sendResultWX===>>"+context.toString()+"==="+Thread.currentThread().getContextClassLoader());
        try {
            jsonObject.put("FUNCODE", "4011");
            jsonObject.put("REQSEQ", time);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", time);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("ORDERNO",orderNo);
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(String response) {
                        iBaseView.loadDataSuccess(response, "4011");
                    }
                    @Override
                    protected void onFail(String errorMsg) {
                        Gson gson = new Gson();
                        CommonResponse commonResponse = gson.fromJson(errorMsg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }

                });
    }

    /**
     * Reports a result for the virtual card (3007). The card number comes from the "cardNo"
     * preference, not from an argument, and the city goes under CITYCODE where rechargeWX uses
     * CITYNO.
     */
    public void sendResultToVirtualCard(String orderNo) {
        JSONObject jsonObject = new JSONObject();
        String time = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "3007");
            jsonObject.put("REQSEQ", time);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", time);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("ORDERNO",orderNo);
            jsonObject.put("CITYCODE", "3500");
            jsonObject.put("CARDNO",PreferencesUtils.getString(context,"cardNo"));
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccess(String response) {
                        iBaseView.loadDataSuccess(response, "3007");
                    }
                    @Override
                    protected void onFail(String errorMsg) {
                        // On failure this method calls loadDataError with empty strings and the
                        // "3007" tag instead of showing a toast. What the user sees is therefore
                        // decided entirely by the view.
                        iBaseView.loadDataError("","","","3007");
                    }

                });
    }

    /**
     * Requests payment for an existing order (4009). The fields match sendResultWX and differ only
     * in FUNCODE and in passing the context to BaseObserver.
     */
    public void goPayWX(String orderNo) {
        JSONObject jsonObject = new JSONObject();
        String time = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "4009");
            jsonObject.put("REQSEQ", time);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", time);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("ORDERNO",orderNo);
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        iBaseView.loadDataSuccess(response, "4009");
                    }
                    @Override
                    protected void onFail(String errorMsg) {
                        Gson gson = new Gson();
                        CommonResponse commonResponse = gson.fromJson(errorMsg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }

                });
    }



}
