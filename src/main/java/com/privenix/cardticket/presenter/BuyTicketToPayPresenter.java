/*
 * Builds signed JSON requests for ticket purchases and ticket lookup, sends them through the
 * shared response endpoint, and passes replies to the view tagged with the request's FUNCODE. Each
 * request is put together in the same order: fixed and user fields from preferences, request
 * fields, then a SIGN computed from the object built so far, then an application/json body.
 * Subscriptions are bound to the lifecycle of the context, which must be a LifecycleOwner. Success
 * goes to iBaseView.loadDataSuccess, except for the pay-result query, which only logs. Failure is
 * parsed as CommonResponse and its RETMSG is shown as a toast without notifying the view.
 */
package com.privenix.cardticket.presenter;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;

import com.privenix.cardticket.App;
import com.privenix.cardticket.base.BasePresenter;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.CommonResponse;
import com.privenix.cardticket.bean.TicketPriceDefine;
import com.privenix.cardticket.bean.ToBuyTicketH5;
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

import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyTicketToPayPresenter<V extends IBaseView> extends BasePresenter {

    /**
     * The view and context are stored by BasePresenter and used by every request below, both for
     * the callbacks and for the lifecycle binding.
     */
    public BuyTicketToPayPresenter(IBaseView view, Context context) {
        super(view, context);
    }

    /**
     * 访问接口，向后台发送请求，准备获取后台的数据
     *
     * @param amountPrice 订单总金额
     */
    public void buyTicketToPay(ToBuyTicketH5 toBuyTicket, int ticketnum, double amountPrice, String paytype) {
        JSONObject jsonObject = new JSONObject();
        // One timestamp is used for both REQSEQ and CALLTIME, so the two fields always carry the
        // same value in this request.
        String requestId = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("MOBILE", PreferencesUtils.getString(context, "userName"));
            jsonObject.put("USERID", PreferencesUtils.getString(App.getApplication(), "userId"));
            jsonObject.put("CARDNO", PreferencesUtils.getString(App.getApplication(), "cardNo"));
            jsonObject.put("CITYNO", "3500");
            jsonObject.put("FUNCODE", "816459");

            jsonObject.put("REQSEQ", requestId);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());

            // PAYTYPE is always "5"; the caller's paytype is sent separately as PAYFLAG and also
            // chooses the unit price below.
            jsonObject.put("PAYTYPE", "5");

            // Converts yuan to whole cents by rounding to the nearest cent, for example 12.5 becomes
            // 1250 and 0.29 becomes 29; ORDERMONEY and TICKETALLONEY carry this same value.
            jsonObject.put("ORDERMONEY", (int) Math.round(amountPrice * 100));
            jsonObject.put("POUNDAGE", "0");

            // TEMINALID is read under the key "teminalId" exactly as written, so the key stored in
            // preferences must match that spelling.
            jsonObject.put("TEMINALID", PreferencesUtils.getString(App.getApplication(), "teminalId"));

            // The unit price stays 0 unless paytype is "1" (ticket price) or "2" (integral);
            // either value is multiplied by 100 and rounded, so 25.5 becomes 2550 and 0.1 becomes
            // 10.
            int ticketPrice = 0;
            if ("1".equals(paytype)) {
                ticketPrice = (int) Math.round(Double.valueOf(toBuyTicket.getTicketPrice()) * 100);
            } else if ("2".equals(paytype)) {
                ticketPrice = (int) Math.round(Double.valueOf(toBuyTicket.getIntegral()) * 100);
            }

            jsonObject.put("TICKETORICE", ticketPrice);
            jsonObject.put("TICKETNUM", ticketnum);
            jsonObject.put("TICKETALLONEY", (int) Math.round(amountPrice * 100));
            jsonObject.put("STARTDATE", "");
            jsonObject.put("ENDDATE", "");
            jsonObject.put("ORDERSOURCE", "2");
            jsonObject.put("SENICID", toBuyTicket.getScenicId());
            jsonObject.put("SIGHTID", toBuyTicket.getSightId());
            jsonObject.put("TICKETID", toBuyTicket.getTicketCode());
            jsonObject.put("TICKETTIME", "");
            jsonObject.put("CALLTIME", requestId);
            jsonObject.put("PAYFLAG", paytype);
            jsonObject.put("PEOPLENUM", "1");

            // SIGN is computed last because its input is the object as built up to this point; a
            // field put after this line would not be part of that input.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (JSONException e) {
            // A JSONException is only logged, and the request still goes out with the fields added
            // before the failure.
            LogUtil.e(e.toString());
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance()
                .creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) context))))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        iBaseView.loadDataSuccess(response, "816459");
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    protected void onFail(String response) {
                        // Failure parsing assumes the response is JSON that maps onto
                        // CommonResponse; the message is shown to the user and the view is not
                        // told of the error.
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /**
     * 访问接口，向后台发送请求，准备获取后台的数据
     *
     * @param ticketPriceDefine 门票价格类
     * @param ticketNum         订单票数
     * @param amountPrice       订单总金额
     */
    public void buyTicketToPayNew(TicketPriceDefine ticketPriceDefine, int ticketNum, BigDecimal amountPrice) {
        JSONObject jsonObject = new JSONObject();
        // Unlike buyTicketToPay, this request sends only REQSEQ and no CALLTIME, IMEI or card
        // number, and its prices are money strings rather than whole cents.
        String requestId = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("USERID", PreferencesUtils.getString(App.getApplication(), "userId"));
            jsonObject.put("FUNCODE", "816459");
            jsonObject.put("REQSEQ", requestId);
            jsonObject.put("name", ticketPriceDefine.getFirstName());
            jsonObject.put("id", ticketPriceDefine.getTicketId());
            jsonObject.put("sightId", ticketPriceDefine.getViewId());
            // setScale(2) with no rounding mode pads the value, so 12.5 becomes "12.50", but a
            // value needing rounding such as 1.005 throws ArithmeticException, which the
            // JSONException handler does not catch.
            jsonObject.put("price", ticketPriceDefine.getTicketPrice().setScale(2).toString());
            jsonObject.put("priceId", ticketPriceDefine.getPid());
            jsonObject.put("typeId", ticketPriceDefine.getTypeId());
            jsonObject.put("number", ticketNum);
            jsonObject.put("totalMoney", amountPrice.setScale(2).toString());
            // payType here is always "6" and does not come from a parameter.
            jsonObject.put("payType", "6");
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));
            // The full request, SIGN included, is written to the debug log under tag "0000".
            LogUtil.d("0000", "buyTicketToPayNew" + jsonObject.toString());
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance()
                .creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) context))))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        // Both purchase methods report under the tag "816459", so the view cannot
                        // tell from the tag which of them answered.
                        iBaseView.loadDataSuccess(response, "816459");
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /**
     * 获取支付结果
     */
    private void getPayResult(String orderid) {
        // This query carries ORDERNO, the card number as XNCARDNO and an empty MOBILE; its result
        // is only logged and never reaches the view.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FUNCODE", "7023");
            // REQSEQ and CALLTIME are put as longs from two separate clock reads, so they can
            // differ by a millisecond, unlike the purchase requests, which share one string.
            jsonObject.put("REQSEQ", System.currentTimeMillis());
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("XNCARDNO", PreferencesUtils.getString(context, "cardNo"));
            jsonObject.put("MOBILE", "");
            jsonObject.put("ORDERNO", orderid);
            jsonObject.put("USERID", PreferencesUtils.getString(App.getApplication(), "userId"));
            jsonObject.put("CALLTIME", System.currentTimeMillis());
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance()
                .creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) context))))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {

                        LogUtil.d("7023===" + response);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /**
     * 按订单号获取门票
     */
    public void getTicket(String orderid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // FUNCODE "7040" also serves as the tag passed to loadDataSuccess, so the view tells
            // this reply apart from the "816459" purchase replies by that string.
            jsonObject.put("FUNCODE", "7040");
            jsonObject.put("REQSEQ", System.currentTimeMillis());
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("ORDERNO", orderid);
            jsonObject.put("USERID", PreferencesUtils.getString(App.getApplication(), "userId"));
            jsonObject.put("CALLTIME", System.currentTimeMillis());
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance()
                .creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) context))))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {

                        iBaseView.loadDataSuccess(response, "7040");
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }
}
