/*
 * Sends refund requests and passes the raw replies to the view: applying for a refund, querying
 * one refund, and listing refund orders. Each method fills a JSONObject with a function code, one
 * millisecond timestamp used as both REQSEQ and CALLTIME, the IMEI, the stored user id and its own
 * fields. It signs the object last and posts it through ApiService.getResponse, bound to the
 * lifecycle of context. Successful replies reach iBaseView.loadDataSuccess tagged 3061, 3063 or
 * 3062. Failures are parsed as CommonResponse and only toasted.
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

public class CashOutPresenter extends BasePresenter {

    /**
     * Stores the view and context through BasePresenter; context must implement LifecycleOwner for
     * the AutoDispose casts below.
     */
    public CashOutPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    /*申请退款*/
    public void refund(String cardNo, String backMoney, String poundage) {

        // The refund amount and fee are passed through as the caller's strings, with no parsing or
        // range check here, so their format is whatever the caller builds.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "3061");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("CITYNO", "3500");//城市编号
            jsonObject.put("CARDNO", cardNo);//退款卡卡号
            jsonObject.put("BACKMONEY", backMoney);//退款金额
            jsonObject.put("POUNDAGE", poundage);//手续费
            // Reads the terminal id from preferences under the key teminalId. The key spelling
            // must match the one used where the value is saved, or the stored value is not found.
            jsonObject.put("TEMINALID", PreferencesUtils.getString(context,"teminalId"));
            // Signed last so that the amount, fee and terminal id are all in the signer's input.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            // A failure while filling or signing is only printed, and the request is still sent.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        iBaseView.loadDataSuccess(response, "3061");
                    }

                    @Override
                    protected void onFail(String response) {
                        // Only a toast follows, so the view is not told about a failed refund
                        // application. A null or empty reply leaves commonResponse null, and
                        // getRETMSG then throws.
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /*退款状态查询*/
    public void refundDetail(String backOrderNo ) {

        // Queries one refund by the order number the caller supplies, with no card or time filter.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "3063");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("BACKORDERNO", backOrderNo );//退款订单号
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        iBaseView.loadDataSuccess(response, "3063");
                    }

                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /*退款订单查询*/
    public void refundOrder(String cardNo, String startTime, String endTime, String page, String belongType) {

        // Paging is always on, with PAGESIZE fixed at "10", so callers move through results only
        // by changing page. belongType is sent as SEARCHTYPE.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "3062");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("STARTTIME", startTime);//开始时间
            jsonObject.put("ENDTIME", endTime);//结束时间
            jsonObject.put("ISPAGE", "1");//分页
            jsonObject.put("PAGESIZE", "10");//每页条数
            jsonObject.put("PAGE", page);//第几页
            jsonObject.put("CARDNO", cardNo);//退款卡号
            jsonObject.put("SEARCHTYPE", belongType);//退款类型
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        // Every page comes back with the same tag 3062, so the view must keep
                        // track of which page it asked for.
                        iBaseView.loadDataSuccess(response, "3062");
                    }

                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        // As with the other calls here, a failed listing only shows the server
                        // message.
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }


}
