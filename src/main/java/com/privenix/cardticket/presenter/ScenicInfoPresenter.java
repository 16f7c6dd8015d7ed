/*
 * Fetches scenic-area data with signed JSON requests posted to the shared ApiService.getResponse
 * endpoint: the area list (7001), sight lists (813526), tickets (7003), and a sight's detail
 * (816457) and price (816458). Every method fills a JSONObject, signs it, sends it as
 * application/json, and binds the subscription to the context's lifecycle through AutoDispose.
 * Replies go to the view as raw strings tagged with the FUNCODE. Failures are shown as toasts read
 * from a CommonResponse. The constructor also builds a GetServiceTimePresenter on the same view
 * and context.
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
import com.privenix.cardticket.bean.GetTicketsInfoOutputEntity;
import com.privenix.cardticket.bean.Sights;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ScenicInfoPresenter<v extends IBaseView> extends BasePresenter {
    /**
     * Handed out by reference through getImgUrl, so callers share this map and any changes they
     * make to it.
     */
    private Map<String,String> imgMap=new HashMap<>();
    GetServiceTimePresenter serviceTimePresenter;
    private int count;

    public ScenicInfoPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
        // Created once per presenter and wired to the same view and context, so its replies go to
        // the same view as this presenter's.
        serviceTimePresenter=new GetServiceTimePresenter(iBaseView,context);
    }

    public int getCount(){
        return count;
    }

    public Map<String, String> getImgUrl() {
        return imgMap;
    }

    /**
     * Requests the area list for city 3500 with an empty id and name filter. ISPAGE is "0", yet
     * PAGESIZE 10 and PAGE 1 are still sent and therefore included in the signature.
     */
    public  void getScenicInfo(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FUNCODE", "7001");
            // REQSEQ and CALLTIME come from two separate clock reads, so they can differ by a
            // millisecond. They are put as longs, unlike the string timestamps in
            // RechargePresenter.
            jsonObject.put("REQSEQ", System.currentTimeMillis());
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CITYCODE", "3500");
            jsonObject.put("SCENICID", "");
            jsonObject.put("SCENICNAME", "");
            jsonObject.put("ISPAGE", "0");
            jsonObject.put("PAGESIZE", "10");
            jsonObject.put("PAGE", "1");
            jsonObject.put("CALLTIME", System.currentTimeMillis());
            // The signature is computed before SIGN is added, so it covers only the fields above
            // it. Any new field has to be put before this line.
            String sign = AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject));
            jsonObject.put("SIGN", sign);
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // context must be a LifecycleOwner or this cast throws. The subscription is disposed with
        // that lifecycle.
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        LogUtil.d("7001==="+response);
                        iBaseView.loadDataSuccess(response, "7001");
                    }
                    @Override
                    protected void onFail(String errorMsg) {
                        // Expects errorMsg to be a JSON body with a RETMSG field, and only toasts
                        // it; the view gets no callback.
                        Gson gson = new Gson();
                        CommonResponse commonResponse = gson.fromJson(errorMsg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }

                });
    }

    /**
     * Looks up sights within one scenic area, filtering by scenicName through SIGHTNAME, with
     * paging switched off.
     */
    public void getScenicView(String scenicId,String scenicName){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FUNCODE", "813526");
            jsonObject.put("REQSEQ", System.currentTimeMillis());
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CITYCODE", "3500");
            jsonObject.put("SCENICID", scenicId);
            jsonObject.put("SIGHTID", "");
            jsonObject.put("SIGHTNAME", scenicName);
            jsonObject.put("ISPAGE", "0");
            jsonObject.put("PAGESIZE", "10");
            jsonObject.put("PAGE", "1");
            jsonObject.put("CALLTIME", System.currentTimeMillis());
            String sign = AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject));
            jsonObject.put("SIGN", sign);
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    protected void onSuccess(String response) {
                        LogUtil.d("813526==="+response);
                        // getScenicSpotList reports under the same "813526" tag, so a view that
                        // calls both methods cannot tell their replies apart by tag alone.
                        iBaseView.loadDataSuccess(response, "813526");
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
     * sights must be non-null. A null throws NullPointerException inside the try, which the
     * JSONException catch does not handle, so it reaches the caller and no request is sent.
     */
    public  void getScenicTicket(Sights sights){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FUNCODE", "7003");
            jsonObject.put("REQSEQ", System.currentTimeMillis());
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            // CITYCODE is empty here, while the other area requests send "3500". The query is
            // scoped only by SCENICID.
            jsonObject.put("CITYCODE", "");
            jsonObject.put("SCENICID", sights.getSCENICID());
            jsonObject.put("ISPAGE", "1");
            jsonObject.put("PAGESIZE", "10");
            jsonObject.put("PAGE", "1");
            jsonObject.put("CALLTIME", System.currentTimeMillis());
            String sign = AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject));
            jsonObject.put("SIGN", sign);
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        LogUtil.d("7003==="+response);
                        // The reply is parsed before the view is told, so a reply that Gson cannot
                        // read throws here and loadDataSuccess is never reached.
                        GetTicketsInfoOutputEntity entity=new Gson().fromJson(response, GetTicketsInfoOutputEntity.class);

                        iBaseView.loadDataSuccess(response, "7003");
                    }
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    protected void onFail(String errorMsg) {
                        Gson gson = new Gson();
                        CommonResponse commonResponse = gson.fromJson(errorMsg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }

                });
    }

    /**
     * Requests one page of sights using lower-case keys and numeric values, with no IMEI or
     * USERID. For example, page 2 sends page:2 with limit:10, which should cover items 11 to 20 if
     * the server counts pages from 1.
     */
    public  void getScenicSpotList(int page){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FUNCODE", "813526");
            jsonObject.put("REQSEQ", System.currentTimeMillis());
            jsonObject.put("limit", 10);
            jsonObject.put("page", page);
            jsonObject.put("CALLTIME", System.currentTimeMillis());
            String sign = AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject));
            jsonObject.put("SIGN", sign);
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {

                        // Shares the "813526" tag with getScenicView.
                        iBaseView.loadDataSuccess(response, "813526");
                    }
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    protected void onFail(String errorMsg) {
                        Gson gson = new Gson();
                        CommonResponse commonResponse = gson.fromJson(errorMsg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }

                });
    }

    /**
     * Requests one sight's detail by its numeric id, together with the stored user id, so the
     * server can answer for the signed-in user.
     */
    public  void getScenicSpotDetail(int id){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FUNCODE", "816457");
            jsonObject.put("REQSEQ", System.currentTimeMillis());
            jsonObject.put("sightId", id);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("CALLTIME", System.currentTimeMillis());
            String sign = AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject));
            jsonObject.put("SIGN", sign);
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {

                        iBaseView.loadDataSuccess(response, "816457");
                    }
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    protected void onFail(String errorMsg) {
                        Gson gson = new Gson();
                        CommonResponse commonResponse = gson.fromJson(errorMsg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }

                });
    }

    /**
     * Has the same request shape as getScenicSpotDetail and differs only in FUNCODE 816458, so the
     * view tells price replies apart by that tag.
     */
    public  void getScenicSpotPrice(int sightId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FUNCODE", "816458");
            jsonObject.put("REQSEQ", System.currentTimeMillis());
            jsonObject.put("sightId", sightId);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("CALLTIME", System.currentTimeMillis());
            String sign = AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject));
            jsonObject.put("SIGN", sign);
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class).getResponse(body).compose(RxSchedulers.compose()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)context))).
                subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        iBaseView.loadDataSuccess(response, "816458");
                    }
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    protected void onFail(String errorMsg) {
                        Gson gson = new Gson();
                        CommonResponse commonResponse = gson.fromJson(errorMsg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }

                });
    }

}
