/*
 * Fetches one page of the user's ticket records (FUNCODE 7042) and hands the raw response to the
 * view, which parses it. The request is signed like those of the other presenters: SIGN is the MD5
 * of MakeSignUtil.getSignParmWithTransKey over the fields put before it. The userId comes from the
 * preference saved at login.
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
 * 交易记录
 */

public class MyTicketRecordPresenter<V extends IBaseView> extends BasePresenter {
    public MyTicketRecordPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    /**
     * 我的记录
     * */
    public void myTicketRecords(final int page, String isUsed) {
        String reqSeq = String.valueOf(System.currentTimeMillis());
        JSONObject json = new JSONObject();
        try {
            json.put("FUNCODE", "7042");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            // Read from the "userId" preference that LoginPresenter.login writes.
            json.put("USERID", PreferencesUtils.getString(App.getApplication(),"userId"));
            json.put("ISUSE",isUsed);
            // The date range runs from a fixed 20190101 to the date string returned by
            // TimeUtils.getCurTime_yyyyMMdd().
            json.put("STARTTIME","20190101");
            json.put("ENDTIME",TimeUtils.getCurTime_yyyyMMdd());
            json.put("ISPAGE","0");
            // page goes in as a JSON number, while ISPAGE and PAGESIZE are strings. isUsed is
            // passed into ISUSE unchanged.
            json.put("PAGE",page);
            json.put("PAGESIZE","10");
            json.put("CALLTIME", reqSeq);
            json.put("ORDERNO","");

            // Every field above, including the empty ORDERNO, is put before the signing input is
            // built; SIGN itself is not part of it.
            String source = MakeSignUtil.getSignParmWithTransKey(json);
            String result = AppDes.MD5(source);
            json.put("SIGN", result);
        } catch (JSONException e) {
            // Only JSONException is caught here, and the request is still sent after it, possibly
            // without SIGN.
            LogUtil.e(e.toString());
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody).compose(RxSchedulers.<String>compose())
                .as(AutoDispose.autoDisposable
                        (AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String resultJson) {
                        LogUtil.d("7042===>"+resultJson);
                        // The raw JSON is passed on unparsed, tagged "7042", so parsing and paging
                        // are left to the view.
                        iBaseView.loadDataSuccess(resultJson,"7042");

                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        // A failure only toasts the server's RETMSG; the view gets no call, so any
                        // loading state it shows is not cleared from here.
                        Gson gson = new Gson();
                        CommonResponse response =
                                gson.fromJson(errorMessage, new TypeToken<CommonResponse>() {
                                }.getType());
                        ToastUtilNew.show(App.getApplication(), response.getRETMSG());
                    }
                });
    }
}
