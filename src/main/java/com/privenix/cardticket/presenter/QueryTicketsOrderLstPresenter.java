/*
 * Requests one page of the user's travel records under function code 7041. Unlike the recharge and
 * consumption requests, the time range is bounded: STARTTIME is a fixed yyyyMMdd string, and
 * ENDTIME is taken from TimeUtils.getCurTime_yyyyMMdd at call time. The signed object is posted as
 * UTF-8 JSON through the shared ApiService call, bound to the view's lifecycle. The reply goes to
 * the view tagged "7041"; a failure only shows RETMSG as a toast.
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
import com.privenix.cardticket.util.TimeUtils;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:  出行消费记录
 */
public class QueryTicketsOrderLstPresenter<V extends IBaseView> extends BasePresenter {
    /**
     * The view and context go to BasePresenter; context must be a LifecycleOwner for the cast in
     * getTicketOrder.
     */
    public QueryTicketsOrderLstPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    /**
     * 出行记录
     */
    public void getTicketOrder(int currentPage) {
        // One timestamp string feeds both REQSEQ and CALLTIME.
        String time = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        try {
            object.put("FUNCODE", "7041");
            object.put("REQSEQ", time);
            object.put("IMEI", ImeiUtil.getIMEI());
            object.put("USERID", PreferencesUtils.getString(App.getApplication(),"userId"));
            object.put("STARTTIME", "20100101");
            // ENDTIME is computed on each call, so every page request uses the value TimeUtils
            // returns at that moment.
            object.put("ENDTIME", TimeUtils.getCurTime_yyyyMMdd());
            object.put("CARDNO", PreferencesUtils.getString(App.getApplication(),"cardNo"));
            object.put("ISPAGE", "1");
            // currentPage is put as a number while PAGESIZE stays the string 10.
            object.put("PAGE", currentPage);//请求页码
            object.put("PAGESIZE", "10");//请求记录数
            object.put("CALLTIME", time);
            object.put("CITYNO", "3500");
            object.put("SEARCHTYPE", "-1");
            // Signing comes last so the MD5 covers every field above, including the computed
            // ENDTIME.
            object.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(object)));

        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        // This log runs whether or not building the object succeeded.
        LogUtil.e("=====7041");
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(body)
                .compose(RxSchedulers.<String>compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String jsonString){
                        LogUtil.d("7041===>>" + jsonString);
                        iBaseView.loadDataSuccess(jsonString, "7041");
                    }
                    @Override
                    protected void onFail(String jsonString) {
                        // Only RETMSG is read from the failure reply; the view itself receives no
                        // error callback.
                        CommonResponse toastBean = new Gson().fromJson(jsonString, new TypeToken<CommonResponse>() {}.getType());
                        ToastUtilNew.show(App.getApplication(), toastBean.getRETMSG());
                    }
                });
    }
}
