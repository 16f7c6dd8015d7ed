/*
 * Runs a three-step key exchange with the server. Each step is a JSON POST through
 * ApiService.getResponse, and its success callback starts the next step. getServiceTime (FUNCODE
 * 1003) fetches the server time. getPublicKey (1001) sends a string built from the IMEI and that
 * time, encrypted with AppDes.TripDESencrypt1, and stores the returned PUBKEY. getTransferKey
 * (1002) sends the current Const.transKey RSA-encrypted with that key and decrypts the TKEY it
 * gets back. The new key lands in Const.transKey and the "Tkey" preference before the view gets
 * loadDataSuccess with "1002".
 */
package com.privenix.cardticket.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.privenix.cardticket.App;
import com.privenix.cardticket.base.BasePresenter;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.CommonResponse;
import com.privenix.cardticket.bean.GetPublicKeyOutputEntity;
import com.privenix.cardticket.bean.GetTransferKeyOutputEntity;
import com.privenix.cardticket.bean.ServiceTimeOutputEntity;
import com.privenix.cardticket.network.ApiService;
import com.privenix.cardticket.network.BaseObserver;
import com.privenix.cardticket.network.RetrofitClient;
import com.privenix.cardticket.network.RxSchedulers;
import com.privenix.cardticket.util.AppDes;
import com.privenix.cardticket.util.Const;
import com.privenix.cardticket.util.ImeiUtil;
import com.privenix.cardticket.util.LogUtil;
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

/**
 * 获取服务器时间
 */

public class GetServiceTimePresenter<v extends IBaseView> extends BasePresenter {
    /**
     * Parsed key of the getTransferKey step. It is a field because that request's own success
     * callback needs the same key to decrypt TKEY, so it must be set before the request goes out.
     */
    private RSAPublicKey publicKey;

    public GetServiceTimePresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    /*
    * 获取服务器时间
    * */
    public void getServiceTime() {
        // Builds an unsigned request with FUNCODE 1003, the IMEI and two timestamps. A
        // JSONException here is only printed, and the request is still sent with whatever fields
        // were put.
        JSONObject json = new JSONObject();
        try {
            json.put("FUNCODE", "1003");
            json.put("IMEI", ImeiUtil.getIMEI());
            // REQSEQ and CALLTIME come from two separate currentTimeMillis calls, so they can
            // differ by a millisecond; the later steps reuse one value for both.
            json.put("REQSEQ", String.valueOf(System.currentTimeMillis()));
            json.put("CALLTIME", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json.toString());
        // The context is cast to LifecycleOwner, so it must be one (for example an activity) or a
        // ClassCastException is thrown. AutoDispose then disposes the subscription with that
        // lifecycle, which drops the rest of the chain if the owner goes away mid-exchange.
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.<String>compose())
                .as(AutoDispose.autoDisposable
                        (AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String resultJson) {
                        LogUtil.d("===>>"+resultJson);
                        Gson gson = new Gson();
                        ServiceTimeOutputEntity serviceTimeOutputEntity =
                                gson.fromJson(resultJson, ServiceTimeOutputEntity.class);
                        LogUtil.d("SERVERTIME:" + serviceTimeOutputEntity.getSERVERTIME());
                        // Goes on to step two with the server's time string, not the device clock;
                        // that string becomes part of the encrypted PRIPARAM.
                        getPublicKey(serviceTimeOutputEntity.getSERVERTIME());
                    }

                    @Override
                    protected void onFail(String errorMessage) {
                        // The error body is parsed into CommonResponse and its RETMSG is toasted.
                        // The chain stops here and the view is not notified.
                        Gson gson = new Gson();
                        CommonResponse response =
                                gson.fromJson(errorMessage, new TypeToken<CommonResponse>() {
                                }.getType());
                        ToastUtilNew.show(App.getApplication(), response.getRETMSG());
                    }
                });
    }

    /**
     * 获取公钥
     *
     * @param serverTime serverTime
     */
    public void getPublicKey(String serverTime) {
        JSONObject json = new JSONObject();
        // One timestamp serves as both REQSEQ and CALLTIME.
        String reqSeq = String.valueOf(System.currentTimeMillis());
        try {
            json.put("FUNCODE", "1001");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            json.put("CALLTIME", reqSeq);
            // Pipe-separated text: fixed markers, the IMEI, the server time from step one and
            // fixed fields. For IMEI 123 and time T it reads "DA|123|T|1000|00000000000|CE".
            String priparam = "DA|" + ImeiUtil.getIMEI() + "|" + serverTime + "|1000|00000000000|CE";
            String encrypt = null;

            if (!"".equals(priparam)) {
                // The ciphertext from AppDes.TripDESencrypt1 under the fixed literal key is what
                // PRIPARAM carries.
                encrypt = AppDes.TripDESencrypt1("YOUR_DES_KEY_HERE", priparam);
            }

            LogUtil.e(priparam);
            json.put("PRIPARAM", encrypt);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        json.toString()
                .replace("\\", "").replace("\n", "");

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody).compose(RxSchedulers.<String>compose())
                .as(AutoDispose.autoDisposable
                        (AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String resultJson) {
                        LogUtil.e("===>>"+resultJson);
                        Gson gson = new Gson();
                        GetPublicKeyOutputEntity getPublicKeyOutputEntity =
                                gson.fromJson(resultJson, GetPublicKeyOutputEntity.class);
                        // Saved under "PUBKEY" because LoginPresenter.openCard3003 reads it back
                        // to encrypt its PASSWORD field.
                        PreferencesUtils.putString(App.getApplication(), "PUBKEY", getPublicKeyOutputEntity.getPUBKEY());

                        // Step three receives the key as its raw string form and parses it there.
                        getTransferKey(getPublicKeyOutputEntity.getPUBKEY());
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
     * 获取传输秘钥
     * */
    public void getTransferKey(String pubKey) {
        JSONObject json = new JSONObject();
        String reqSeq = String.valueOf(System.currentTimeMillis());
        try {
            json.put("FUNCODE", "1002");
            json.put("REQSEQ", reqSeq);
            json.put("IMEI", ImeiUtil.getIMEI());
            json.put("CALLTIME", reqSeq);
            String pripraram = "";
            // The two-character code after "!!" depends on whether Const.transKey still equals the
            // literal: "02" when it does, "04" otherwise. The value is wrapped as "!!" + code +
            // key + "@@", so key K gives "!!02K@@" or "!!04K@@".
            if (Const.transKey.equals("YOUR_DES_KEY_HERE")) {
                pripraram = "!!" + "02" + Const.transKey + "@@";
            } else {
                pripraram = "!!" + "04" + Const.transKey + "@@";
            }

            String encrypt = null;
            try {
                // Stored in the field before encrypting, so the response callback below decrypts
                // TKEY with this same key.
                publicKey = RsaUtil.getPublicKey(pubKey);
                encrypt = RsaUtil.encrypt(publicKey, pripraram);
            } catch (Exception e) {
                // no usable public key: the key exchange cannot go on
                e.printStackTrace();
                return;
            }

            // Newlines are stripped from the RSA output so PRIPARAM is a single-line string.
            // encrypt cannot be null here because a failed encryption already returned.
            json.put("PRIPARAM", encrypt.replaceAll("\n",""));
        } catch (JSONException e) {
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
                        GetTransferKeyOutputEntity getTransferKeyOutputEntity =
                                gson.fromJson(resultJson, GetTransferKeyOutputEntity.class);
                        String tkey = getTransferKeyOutputEntity.getTKEY();

                        try {
                            // TKEY is decrypted with the same public key that encrypted the
                            // request.
                            String data = RsaUtil.decryptByPublic(publicKey, tkey);
                            // The decrypted text has the same wrapped shape as the request, two
                            // characters at each end. substring(2, length - 2) keeps the middle,
                            // so "!!ABCD@@" yields "ABCD". Text shorter than four characters
                            // throws and lands in the catch below, leaving Const.transKey
                            // unchanged and the view not notified.
                            Const.transKey = data.substring(2, data.length() - 2);
                            // Stored both in memory and under the "Tkey" preference before the
                            // view is told, so a view reacting to "1002" already sees the new key.
                            PreferencesUtils.putString(App.getApplication(), "Tkey", Const.transKey);
                            LogUtil.e("获取tkey成功");
                            iBaseView.loadDataSuccess("", "1002");
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(e.toString());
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
}
