/*
 * Fetches the user's points records and current card information through two signed requests. Both
 * methods build a JSONObject whose REQSEQ and CALLTIME share one millisecond timestamp string, and
 * fill user and card fields from preferences or from arguments. Each signs the object last and
 * posts it through the shared ApiService call, bound to the view's lifecycle. Replies reach the
 * view tagged with the function code. Server failures both show RETMSG as a toast and report
 * loadDataError to the view, unlike the presenters that only toast.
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

/**
 * @Description:  积分相关
 */
public class PointsPresenter<V extends IBaseView> extends BasePresenter {
    /**
     * The view and context go to BasePresenter; context must be a LifecycleOwner for the
     * AutoDispose casts below.
     */
    public PointsPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    /**
     * 积分记录
     */
    public void getPointsRecords(int page) {
        JSONObject object = new JSONObject();
        // One timestamp string feeds both REQSEQ and CALLTIME, so the two fields always carry the
        // same value within a request.
        String time = String.valueOf(System.currentTimeMillis());
        try {
            object.put("FUNCODE", "2025");
            object.put("REQSEQ", time);
            object.put("IMEI", ImeiUtil.getIMEI());
            object.put("CALLTIME", time);
            object.put("USERID", PreferencesUtils.getString(context, "userId"));
            object.put("CURRENTNUM", "1");
            // MOBILE is filled from the stored userName preference.
            object.put("MOBILE", PreferencesUtils.getString(context, "userName"));
            object.put("CITYCODE", "3500");
            object.put("PASSWORD", "");
            object.put("MSGCHECK", "");
            // STARTTIME and ENDTIME are fixed, far-apart values, so the records are not narrowed
            // by any caller-chosen time range.
            object.put("STARTTIME", "20100101");
            object.put("ENDTIME", "30000101");
            object.put("ISPAGE", "1");
            // page is the only paging value the caller controls; PAGESIZE is fixed at the string
            // 10.
            object.put("PAGE", page);//请求页码
            object.put("PAGESIZE", "10");
            object.put("CARDNO", PreferencesUtils.getString(context, "cardNo"));
            // Signing comes last so the MD5 covers every field above; a field put after this line
            // would go unsigned.
            object.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(object)));
        } catch (Exception e) {
            // Any exception while building the object is only printed, and the request is still
            // sent with the fields put so far.
            e.printStackTrace();
        }

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String jsonString) {
                        // The "2025" tag lets a view that also calls getCardInfo tell the two
                        // replies apart.
                        iBaseView.loadDataSuccess(jsonString, "2025");
                    }

                    @Override
                    protected void onFail(String jsonString) {
                        CommonResponse toastBean = new Gson().fromJson(jsonString, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), toastBean.getRETMSG());
                        // RETCODE is read as a public field while the message uses the getter; the
                        // view gets both along with the raw reply and the tag.
                        iBaseView.loadDataError(jsonString, toastBean.RETCODE, toastBean.getRETMSG(), "2025");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps BaseObserver's own error handling first. Then the
                        // view gets loadDataError with empty strings, since a transport error
                        // carries no reply body or code.
                        super.onError(e);
                        iBaseView.loadDataError("", "", "", "2025");
                    }
                });
    }

    /**
     * 当前积分
     * cardNo 卡号
     * cardType 卡子类型
     * cityCode 城市代码
     */
    public void getCardInfo(String cardNo, String cardType, String cityCode) {
        // Unlike getPointsRecords, the card number, card type and city code come from the caller
        // rather than from preferences or fixed values.
        JSONObject jsonObject = new JSONObject();
        String currentTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "3010");
            jsonObject.put("REQSEQ", currentTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", currentTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("CARDNO", cardNo);
            jsonObject.put("CARDTYPE", cardType);
            jsonObject.put("CITYCODE", cityCode);
            // The signature is taken after all seven data fields are put, so it covers each of
            // them.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String jsonString) {
                        iBaseView.loadDataSuccess(jsonString, "3010");
                    }

                    // getCardInfo has no onError override, so a transport error reaches only
                    // BaseObserver's handling and the view gets no loadDataError for it.
                    @Override
                    protected void onFail(String jsonString) {
                        CommonResponse toastBean = new Gson().fromJson(jsonString, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), toastBean.getRETMSG());
                        iBaseView.loadDataError(jsonString, toastBean.RETCODE, toastBean.getRETMSG(), "3010");
                    }
                });
    }
}
