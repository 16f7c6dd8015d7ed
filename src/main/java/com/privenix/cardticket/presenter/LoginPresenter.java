/*
 * Sends the app's signed account requests: verification (4001), login (4002), card opening (3001,
 * with 3003 as its follow-up), registration id update (1010) and nickname change (202002). Each
 * method puts FUNCODE, REQSEQ, IMEI and CALLTIME plus its own fields. It then adds SIGN as the MD5
 * of MakeSignUtil.getSignParmWithTransKey and posts the object through ApiService.getResponse.
 * Login saves the user to preferences and, when no card exists, calls openCard3001, which reads
 * that saved userId. A 3001 failure with RETCODE 9002 leads on to openCard3003.
 */
package com.privenix.cardticket.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.privenix.cardticket.App;
import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BasePresenter;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.CommonResponse;
import com.privenix.cardticket.bean.LoginOutpuEntity;
import com.privenix.cardticket.bean.OpenCardOutpuEntity;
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

import java.security.interfaces.RSAPublicKey;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter<v extends IBaseView> extends BasePresenter {


    public LoginPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    /**
     * Logs in with mobile and msgCheck; PASSWORD is always sent as an empty string.
     */
    public void login(final String mobile, String msgCheck) {
        final JSONObject json = new JSONObject();
        String reqSeq = String.valueOf(System.currentTimeMillis());

        try {
            json.put("FUNCODE", "4002");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            json.put("CALLTIME", reqSeq);
            json.put("MOBILE", mobile);
            json.put("PASSWORD", "");
            json.put("MSGCHECK", msgCheck);
            // SIGN is put last because the signing input is built from the object as it stands, so
            // a field added after this call would not be covered. Any exception in these steps is
            // only printed, and the request is still sent, possibly without SIGN.
            String source = MakeSignUtil.getSignParmWithTransKey(json);
            String result = AppDes.MD5(source);
            json.put("SIGN", result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        // In every method here the context must be a LifecycleOwner for this cast, and the call is
        // disposed with that lifecycle.
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody).compose(RxSchedulers.<String>compose())
                .as(AutoDispose.autoDisposable
                        (AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String resultJson) {

                        Gson gson = new Gson();
                        LoginOutpuEntity loginOutpuEntity =
                                gson.fromJson(resultJson, LoginOutpuEntity.class);

                        // userId is written before the card check below because openCard3001 reads
                        // it back from preferences for its USERID field. userName stores the
                        // mobile argument, not a server value.
                        PreferencesUtils.putString(App.getApplication(), "userId", loginOutpuEntity.getUSERID());
                        PreferencesUtils.putString(App.getApplication(), "teminalId", loginOutpuEntity.getTEMINALID());
                        PreferencesUtils.putString(App.getApplication(), "userName", mobile);
                        PreferencesUtils.putString(App.getApplication(), "nickName", loginOutpuEntity.getNICKNAME());
                        String cardNo = loginOutpuEntity.getXNCARDNO();

                        // PSWDSET "0" stores false and "1" stores true. Any other value, including
                        // null, leaves the stored isSetPwdSuccess flag as it was.
                        if ("0".equals(loginOutpuEntity.getPSWDSET())) {
                            PreferencesUtils.putBoolean(App.getApplication(),"isSetPwdSuccess",false);
                        } else if ("1".equals(loginOutpuEntity.getPSWDSET())){
                            PreferencesUtils.putBoolean(App.getApplication(),"isSetPwdSuccess",true);
                        }

                        // A non-empty XNCARDNO means a card already exists: it is saved as cardNo
                        // and the view gets "4002". Otherwise a card is opened first, and that
                        // path also ends with "4002", so the view handles both outcomes the same
                        // way.
                        if (!TextUtils.isEmpty(cardNo)) {
                            PreferencesUtils.putString(App.getApplication(), "cardNo", loginOutpuEntity.getXNCARDNO());
                            iBaseView.loadDataSuccess("", "4002");
                        } else {
                            openCard3001();
                        }
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        // Failure bodies are parsed into CommonResponse and only RETMSG is
                        // toasted; the view is not notified on failure.
                        Gson gson = new Gson();
                        CommonResponse response =
                                gson.fromJson(errorMessage, new TypeToken<CommonResponse>() {
                                }.getType());
                        ToastUtilNew.show(App.getApplication(), response.getRETMSG());
                    }
                });
    }

    /**
     * Sends a verification request for mobile with the given USEFLAG. On success it only shows the
     * message_success toast, and the view is not notified.
     */
    public void verify(String mobile, String useFlag) {
        final JSONObject json = new JSONObject();
        String reqSeq = String.valueOf(System.currentTimeMillis());

        try {
            json.put("FUNCODE", "4001");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            json.put("CALLTIME", reqSeq);
            json.put("MOBILE", mobile);
            json.put("USEFLAG", useFlag);
            String source = MakeSignUtil.getSignParmWithTransKey(json);
            String result = AppDes.MD5(source);
            json.put("SIGN", result);
        } catch (Exception e) {
            e.printStackTrace();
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
                       ToastUtilNew.show(App.getApplication(),App.getApplication().getString(R.string.message_success));
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        Gson gson = new Gson();
                        CommonResponse response =
                                gson.fromJson(errorMessage, new TypeToken<CommonResponse>() {
                                }.getType());
                        ToastUtilNew.show(App.getApplication(), response.getRETMSG());
                    }
                });
    }


    /**
     * Opens a card for the stored userId with CITYNO fixed at 3500 and fixed card-type fields. The
     * personal detail fields go out as empty strings.
     */
    public void openCard3001() {
        final JSONObject json = new JSONObject();
        String reqSeq = String.valueOf(System.currentTimeMillis());

        try {
            json.put("FUNCODE", "3001");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            json.put("CALLTIME", reqSeq);
            // Reads the userId that login saved just before calling this method.
            json.put("USERID", PreferencesUtils.getString(context,"userId"));
            json.put("CITYNO", "3500");
            json.put("CARDTYPE", "1");
            json.put("MAINCARDTYPE", "1");
            json.put("SUBCARDTYPE", "0");
            json.put("USERNAME", "");
            json.put("USERIDNO", "");
            json.put("USERSEX", "");
            json.put("USERCOMPANY", "");
            json.put("USERPHONE", "");
            json.put("USERADDRESS", "");
            json.put("OTHERINFO", "");

            String source = MakeSignUtil.getSignParmWithTransKey(json);
            String result = AppDes.MD5(source);
            json.put("SIGN", result);
        } catch (Exception e) {
            e.printStackTrace();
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
                        Gson gson = new Gson();
                        OpenCardOutpuEntity outpuEntity =
                                gson.fromJson(resultJson, OpenCardOutpuEntity.class);
                        // Saves CARDNO and reports "4002", the same code login uses when a card
                        // already exists.
                        PreferencesUtils.putString(App.getApplication(),"cardNo",outpuEntity.getCARDNO());
                        iBaseView.loadDataSuccess("", "4002");
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        Gson gson = new Gson();
                        CommonResponse response =
                                gson.fromJson(errorMessage, new TypeToken<CommonResponse>() {
                                }.getType());

                        // RETCODE 9002 is not shown to the user. The raw error body is parsed
                        // again with org.json to read ORDERNO, which is passed to openCard3003. If
                        // ORDERNO is missing, getString throws, the exception is only printed, and
                        // nothing is shown.
                        if ("9002".equals(response.getRETCODE())) {
                            try {
                                JSONObject t = new JSONObject(errorMessage);
                                openCard3003(t.getString("ORDERNO"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtilNew.show(App.getApplication(), response.getRETMSG());
                        }
                    }
                });
    }


    /**
     * The argument, which openCard3001 fills with the ORDERNO of its 9002 response, is sent as
     * CITYNO. CITYCODE carries the fixed 3500.
     */
    public void openCard3003(String cityNo) {
        final JSONObject json = new JSONObject();
        String reqSeq = String.valueOf(System.currentTimeMillis());

        try {
            json.put("FUNCODE", "3003");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            json.put("CALLTIME", reqSeq);
            json.put("CITYNO", cityNo);
            json.put("USERID", PreferencesUtils.getString(context,"userId"));
            json.put("CITYCODE", "3500");

            // Relies on the PUBKEY preference saved by GetServiceTimePresenter.getPublicKey, so
            // that exchange must have run first. If parsing or encryption fails, the catch below
            // skips PASSWORD and SIGN, and the request is still sent.
            String publicKey = PreferencesUtils.getString(App.getApplication(), "PUBKEY");

            RSAPublicKey public1 = RsaUtil.getPublicKey(publicKey);
            String password = "";
            // The value encrypted is always the empty string.
            String encrypt = RsaUtil.encrypt(public1, password);
            // Line breaks in the encoded output are removed, "\r\n" pairs first and then any lone
            // "\n", so "AB\r\nCD\n" becomes "ABCD". A lone "\r" would remain.
            encrypt= encrypt.replaceAll("\r\n","");
            encrypt= encrypt.replaceAll("\n","");
            json.put("PASSWORD", encrypt);
            // Signing comes after PASSWORD, so the encrypted value is part of the signed input.
            String source = MakeSignUtil.getSignParmWithTransKey(json);
            String result = AppDes.MD5(source);
            json.put("SIGN", result);
        } catch (Exception e) {
            e.printStackTrace();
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
                        try {
                            // The body is read with org.json instead of Gson. A missing CARDNO
                            // throws a JSONException that is only printed, so cardNo is not saved
                            // and the view is not notified.
                            JSONObject t = new JSONObject(resultJson);
                            PreferencesUtils.putString(App.getApplication(),"cardNo",t.getString("CARDNO"));
                            iBaseView.loadDataSuccess("", "4002");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        Gson gson = new Gson();
                        CommonResponse response =
                                gson.fromJson(errorMessage, new TypeToken<CommonResponse>() {
                                }.getType());
                        ToastUtilNew.show(App.getApplication(), response.getRETMSG());
                    }
                });
    }


    /**
     * Reports registrationId for phoneNum under FUNCODE 1010. The view gets "1010" on success and
     * the response body is not read.
     */
    public void updateRid(String phoneNum, String registrationId) {
        JSONObject json = new JSONObject();
        String reqSeq = String.valueOf(System.currentTimeMillis());
        try {
            json.put("FUNCODE", "1010");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            json.put("CALLTIME", reqSeq);
            json.put("PHONENUMBER", phoneNum);
            json.put("REGISRATIONID", registrationId);

            String source = MakeSignUtil.getSignParmWithTransKey(json);
            String result = AppDes.MD5(source);
            json.put("SIGN", result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.<String>compose())
                .as(AutoDispose.autoDisposable
                        (AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String resultJson) {
                        // Success only tags the view with "1010"; an empty string is passed as the
                        // data.
                        iBaseView.loadDataSuccess("","1010");
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        Gson gson = new Gson();
                        CommonResponse response =
                                gson.fromJson(errorMessage, new TypeToken<CommonResponse>() {
                                }.getType());
                        ToastUtilNew.show(App.getApplication(), response.getRETMSG());
                    }
                });
    }

    /**
     * Changes the nickname of the stored userId. On success the view gets "202002" and the
     * response body is not read.
     */
    public void setNickName(String nickName) {
        JSONObject json = new JSONObject();
        String reqSeq = String.valueOf(System.currentTimeMillis());
        try {
            json.put("FUNCODE", "202002");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            json.put("CALLTIME", reqSeq);
            json.put("USERID", PreferencesUtils.getString(context, "userId"));
            json.put("NICKNAME", nickName);

            String source = MakeSignUtil.getSignParmWithTransKey(json);
            String result = AppDes.MD5(source);
            json.put("SIGN", result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.<String>compose())
                .as(AutoDispose.autoDisposable
                        (AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String resultJson) {
                        iBaseView.loadDataSuccess("", "202002");
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        Gson gson = new Gson();
                        CommonResponse response =
                                gson.fromJson(errorMessage, new TypeToken<CommonResponse>() {
                                }.getType());
                        ToastUtilNew.show(App.getApplication(), response.getRETMSG());
                    }
                });
    }
}
