/*
 * Builds and sends three package-ticket requests: a paged list, the detail of one ticket activity,
 * and a purchase. Each method fills a JSONObject with a function code, a millisecond timestamp as
 * REQSEQ and the device IMEI, then adds its own fields. It signs the object as its last step, so
 * the MD5 covers every field put before it. The body is posted through the shared ApiService
 * getResponse call, run through RxSchedulers and bound to the view's lifecycle with AutoDispose.
 * Successful replies go to the view's loadDataSuccess tagged with the function code, so one view
 * can tell the three replies apart; failures only show the server's RETMSG as a toast.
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

import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  *套票相关*
 */
public class PackageTicketPresenter<V extends IBaseView> extends BasePresenter {
    /**
     * Hands the view and context to BasePresenter, where the methods below read them as iBaseView
     * and context; context must also be a LifecycleOwner, because every request casts it to one.
     */
    public PackageTicketPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }
    /**
     * 套票列表
     */
    public void getPackageTicketList(String page) {
        // page is passed through as the caller's string with no parsing, and limit is fixed at 10
        // items per request.
        JSONObject object = new JSONObject();
        try {
            object.put("FUNCODE", "816460");
            object.put("REQSEQ", System.currentTimeMillis());
            object.put("IMEI", ImeiUtil.getIMEI());
            object.put("page", page);//页码
            object.put("limit", 10);
            // SIGN must stay the last field put: the signing helper reads the object as it stands
            // now, so any field put after this line would not be covered by the MD5.
            object.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(object)));
        } catch (JSONException e) {
            // On a JSONException the error is only logged, and the request below is still built
            // from whatever fields were put before it.
            LogUtil.e(e.toString());
        }

        // The body is the JSON text of the signed object, sent with a plain application/json media
        // type.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        // The cast throws ClassCastException unless context is a LifecycleOwner. AutoDispose then
        // disposes the subscription at the matching lifecycle end event, so neither callback runs
        // after that point.
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String jsonString){
                        LogUtil.d("816460===" + jsonString);
                        // The function code doubles as the tag, so a view that issues several of
                        // these requests can route each reply.
                        iBaseView.loadDataSuccess(jsonString, "816460");
                    }
                    @Override
                    protected void onFail(String jsonString) {
                        // The failure reply is parsed into CommonResponse only to read RETMSG for
                        // the toast; the view itself is not told of the failure.
                        CommonResponse toastBean = new Gson().fromJson(jsonString, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), toastBean.getRETMSG());
                    }
                });
    }

    /**
     * 套票详情
     */
    public void getPackageTicketDetail(int ticketId) {
        // Only the ticket activity id identifies the lookup; no user id is sent with it.
        JSONObject object = new JSONObject();
        try {
            object.put("FUNCODE", "816461");
            object.put("REQSEQ", System.currentTimeMillis());
            object.put("IMEI", ImeiUtil.getIMEI());
            object.put("ticketActivityId", ticketId);
            object.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(object)));
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String jsonString){
                        LogUtil.d("816461===" + jsonString);
                        iBaseView.loadDataSuccess(jsonString, "816461");
                    }
                    @Override
                    protected void onFail(String jsonString) {
                        CommonResponse toastBean = new Gson().fromJson(jsonString, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), toastBean.getRETMSG());
                    }
                });
    }


    /**
     * 套票购票
     */
    public void getPackageTicket(String ticketName, int ticketId, BigDecimal price, int buyNumber, BigDecimal totalPrice) {
        // USERID is read from preferences at call time, so the purchase is made for whichever user
        // id is stored at that moment.
        JSONObject object = new JSONObject();
        try {
            object.put("FUNCODE", "816462");
            object.put("REQSEQ", System.currentTimeMillis());
            object.put("IMEI", ImeiUtil.getIMEI());
            object.put("USERID", PreferencesUtils.getString(context,"userId"));
            object.put("name", ticketName);//套票名
            object.put("id", ticketId);//套票id
            // setScale(2) without a rounding mode throws ArithmeticException when the value has
            // more than two nonzero decimals, so prices must already be at cents precision: 12.5
            // becomes "12.50", but 12.505 throws. A null price throws NullPointerException, which
            // the JSONException handler does not catch.
            object.put("price", price.setScale(2).toString());//单价
            object.put("number", buyNumber);//购票数量
            // totalMoney is sent as the caller gives it and is not recomputed here; for a unit
            // price of 12.50 and 3 tickets the caller is expected to pass 37.50.
            object.put("totalMoney", totalPrice.setScale(2).toString());//总金额
            object.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(object)));
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String jsonString){
                        LogUtil.d("816462===" + jsonString);
                        // The reply is tagged "816462" so the view can tell a purchase result from
                        // list or detail replies.
                        iBaseView.loadDataSuccess(jsonString, "816462");
                    }
                    @Override
                    protected void onFail(String jsonString) {
                        CommonResponse toastBean = new Gson().fromJson(jsonString, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), toastBean.getRETMSG());
                    }
                });
    }

}
