/*
 * Sends three password requests to the server: setPayPwd with function code 2018, reSetPayPwd with
 * 2019 and queryPayPwd with 2020. All three build the same JSON object: a millisecond timestamp,
 * the device IMEI, the stored user id, the password RSA-encrypted with the public key kept in
 * preferences under "PUBKEY", and a SIGN computed last over everything already put. Each body goes
 * through ApiService getResponse and RxSchedulers, and is bound to the context's lifecycle, so the
 * context must be a LifecycleOwner. On success the view receives an empty payload tagged with the
 * function code. On failure the error body's RETMSG is shown as a toast.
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
import com.privenix.cardticket.util.RsaUtil;
import com.privenix.cardticket.util.ToastUtilNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Keeps no state of its own; every request reads the view and context passed to BasePresenter back
 * as iBaseView and context.
 */
public class SetPayPasswordPresenter<V extends IBaseView> extends BasePresenter {
    public SetPayPasswordPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView,context);
    }

    /**
     * The plain password is never sent; only its RSA ciphertext goes out under PASSWORD.
     */
    public void setPayPwd(String payPwd){
        JSONObject jsonObject = new JSONObject();
        // One value feeds both REQSEQ and CALLTIME, so a call at 1700000000000 ms sends
        // "1700000000000" for both, and two calls in the same millisecond share a REQSEQ.
        String mCallTime = String.valueOf(System.currentTimeMillis());

        try {
            jsonObject.put("FUNCODE", "2018");
            jsonObject.put("REQSEQ", mCallTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", mCallTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));

            // The password is wrapped in fixed markers before encryption, so "123456" becomes
            // "!!123456@@". The markers are part of the encrypted text on every one of the three
            // requests.
            String strRandom = "!!" + payPwd +"@@";
            // The key is read from application-wide preferences on every call. The encrypted
            // output has "\r\n" removed first and any remaining "\n" after, so the value sits on
            // one line inside the JSON; a lone "\r" is left as is.
            String password = RsaUtil.encrypt(RsaUtil.getPublicKey(PreferencesUtils.getString(App.getApplication(),
                                        "PUBKEY")),strRandom)
                                    .replaceAll("\r\n", "").replaceAll("\n", "");
            jsonObject.put("PASSWORD", password);


            // SIGN must be put last because its input is taken from the object as it stands at
            // this point; a field added afterwards would not be covered by it.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            // Any exception while filling the object only prints a stack trace, and the request
            // below is still sent with whatever fields were put before it.
            e.printStackTrace();
        }
        // The body is the JSON text of the object, declared as application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // RxSchedulers sets the threads, and AutoDispose disposes the subscription when the
        // context's lifecycle ends. The cast to LifecycleOwner throws ClassCastException for a
        // context that is not one.
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String responseData) {
                        // The response body is not passed on; the view sees an empty string, and
                        // "2018" tells it which request finished.
                        iBaseView.loadDataSuccess("", "2018");
                    }

                    @Override
                    protected void onFail(String msg) {
                        // Expects msg to be a JSON body carrying RETMSG, which is what the toast
                        // shows.
                        CommonResponse response = new Gson().fromJson(msg, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(),response.getRETMSG());
                    }
                });
    }
    /**
     * Builds and signs exactly like setPayPwd and differs only in function code 2020 and the tag
     * given to the view.
     */
    public void queryPayPwd(String pwd){
        JSONObject jsonObject = new JSONObject();
        String mCallTime = String.valueOf(System.currentTimeMillis());

        try {
            jsonObject.put("FUNCODE", "2020");
            jsonObject.put("REQSEQ", mCallTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", mCallTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));

            // Uses the same "!!" and "@@" wrapping as the other two requests, so all three encrypt
            // the password in the same form.
            String strRandom = "!!" + pwd +"@@";
            String password = RsaUtil.encrypt(RsaUtil.getPublicKey(PreferencesUtils.getString(App.getApplication(),
                                        "PUBKEY")),strRandom)
                                    .replaceAll("\r\n", "").replaceAll("\n", "");
            jsonObject.put("PASSWORD", password);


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
                        // As with 2018, only the tag "2020" reaches the view, never the response
                        // body.
                        iBaseView.loadDataSuccess("", "2020");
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
     * Identical to setPayPwd apart from function code 2019, which is also the success tag.
     */
    public void reSetPayPwd(String pwd){
        JSONObject jsonObject = new JSONObject();
        String mCallTime = String.valueOf(System.currentTimeMillis());

        try {
            jsonObject.put("FUNCODE", "2019");
            jsonObject.put("REQSEQ", mCallTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", mCallTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));

            String strRandom = "!!" + pwd +"@@";
            String password = RsaUtil.encrypt(RsaUtil.getPublicKey(PreferencesUtils.getString(App.getApplication(),
                                        "PUBKEY")),strRandom)
                                    .replaceAll("\r\n", "").replaceAll("\n", "");
            jsonObject.put("PASSWORD", password);


            // Computed last here too, so it covers PASSWORD and every field put before it.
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
                        // The view learns only that request 2019 succeeded.
                        iBaseView.loadDataSuccess("", "2019");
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
