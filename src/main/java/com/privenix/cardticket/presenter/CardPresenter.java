/*
 * Sends the card requests to one server endpoint and hands the raw replies back to the view. Every
 * public method follows the same path. It fills a JSONObject with a function code, a millisecond
 * request time, the device IMEI, the stored user id and its own fields, and signs it last. It then
 * posts the object as a JSON body through ApiService.getResponse, with a BaseObserver bound to the
 * lifecycle of context. Success replies reach iBaseView.loadDataSuccess tagged with the same
 * function code, so one view can tell the replies apart.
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

public class CardPresenter<V extends IBaseView> extends BasePresenter{

    /**
     * Hands the view and context to BasePresenter, which keeps them as the iBaseView and context
     * every request method reads. The context is also the source of stored preferences and the
     * LifecycleOwner for AutoDispose, so it must implement LifecycleOwner.
     */
    public CardPresenter(IBaseView iBaseView, Context context) {
        super(iBaseView, context);
    }

    /*卡列表*/
    public void getCardList() {

        // The body holds only the common fields, so the card list is chosen by USERID alone.
        JSONObject jsonObject = new JSONObject();
        // One millisecond timestamp serves as both REQSEQ and CALLTIME, so two calls made within
        // the same millisecond send the same sequence value.
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "2008");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            // Reads the user id saved in preferences under userId; what is sent when no id is
            // stored depends on PreferencesUtils.
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            // SIGN must stay the last put. The signer receives the object as filled so far, so a
            // field added after this line would be sent but not passed to the signer, and SIGN is
            // not part of its own input.
            jsonObject.put("SIGN", AppDes.MD5(MakeSignUtil.getSignParmWithTransKey(jsonObject)));

        } catch (Exception e) {
            // If any put or the signing throws, the exception is only printed. The request below
            // is still sent with the fields added before the failure, possibly without SIGN.
            e.printStackTrace();
        }
        // The body is the JSON text of the object, sent with the media type application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        // RxSchedulers.compose is applied before subscribing, and AutoDispose ties the
        // subscription to the lifecycle of context. The cast throws ClassCastException if context
        // is not a LifecycleOwner, and a reply arriving after the matching lifecycle event is not
        // delivered.
        RetrofitClient.getInstance().creat(ApiService.class)
                .getResponse(requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseObserver(context) {
                    @Override
                    protected void onSuccess(String response) {
                        // The function code doubles as the request tag, letting the view route
                        // this reply to its card-list handling.
                        iBaseView.loadDataSuccess(response, "2008");
                    }

                    @Override
                    protected void onFail(String response) {
                        // Parses the failure text as a CommonResponse. An empty or null reply
                        // makes Gson return null, so the next line throws a NullPointerException,
                        // and text that is not JSON makes fromJson throw.
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        // For this call a failure is only toasted, and the view gets no
                        // loadDataError callback.
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /*查询卡信息*/
    public void getCardInfo(String cardNo, String cardType,String cityCode) {

        // Unlike getCardList, the city code comes from the caller and is sent as CITYCODE together
        // with the card number and type.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "3010");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("CARDNO", cardNo);
            jsonObject.put("CARDTYPE", cardType);
            jsonObject.put("CITYCODE",  cityCode);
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
                        iBaseView.loadDataSuccess(response, "3010");
                    }

                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                        // After the toast, the view also gets the raw reply, RETCODE, the message
                        // and the tag 3010, so it can react to the failure code.
                        iBaseView.loadDataError(response, commonResponse.RETCODE, commonResponse.getRETMSG(), "3010");
                    }
                });
    }

    /*绑定普通卡*/
    public void bindCard(String cardNo, String scatchedCard) {

        // Besides the passed card number, the body carries the mobile number and virtual card
        // number read from preferences under userName and cardNo.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "2021");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("CARDNO", cardNo);
            jsonObject.put("MOBILE", PreferencesUtils.getString(context, "userName"));
            jsonObject.put("VIRTUALCARDNO", PreferencesUtils.getString(context, "cardNo"));//虚拟卡卡号
            // The scratch code is not sent as given: it is hashed by AppDes.MD5, and characters 8
            // to 15 of that text are kept and lowercased. If the hash text is shorter than 16
            // characters, substring throws, the catch prints it, and the request goes out without
            // SCRATCHCARD and SIGN.
            jsonObject.put("SCRATCHCARD", AppDes.MD5(scatchedCard).substring(8, 16).toLowerCase());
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
                        iBaseView.loadDataSuccess(response, "2021");
                    }

                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /*cardNo 虚拟卡卡号*/
    public void getXNCardQr(String cardNo) {

        // Takes the virtual card number from the caller, while the city is fixed at "3500" instead
        // of coming from the caller as in getCardInfo.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "2024");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("VIRTUALCARDNO", cardNo);//虚拟卡卡号
            jsonObject.put("CITYCODE", "3500");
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
                        iBaseView.loadDataSuccess(response, "2024");
                    }

                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        // A failure here is only toasted; the view is not told.
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /*解绑普通卡*/
    public void unBandCard(String virtualNo, String cardNo, String scatchedCard) {

        // The virtual card number comes from the caller here, whereas bindCard reads it from
        // preferences.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "2022");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("MOBILE", PreferencesUtils.getString(context, "userName"));
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("VIRTUALCARDNO", virtualNo);//虚拟卡卡号
            jsonObject.put("CARDNO", cardNo);//绑定卡卡号
            // Uses the same eight-character lowercase slice of the MD5 text as bindCard, so
            // binding and unbinding send equal values for the same scratch code.
            jsonObject.put("SCRATCHCARD", AppDes.MD5(scatchedCard).substring(8, 16).toLowerCase());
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
                        iBaseView.loadDataSuccess(response, "2022");
                    }

                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        ToastUtilNew.show(App.getApplication(), commonResponse.getRETMSG());
                    }
                });
    }

    /*绑定虚拟卡*/
    public void bandXNCardMoney(String virtualNo, String cardNo) {

        // Sends the city under the key CITYNO with the fixed value "3500", unlike the CITYCODE key
        // used by getCardInfo and getXNCardQr.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "2005");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("MOBILE", PreferencesUtils.getString(context, "userName"));
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("VIRTUALCARDNO", virtualNo);//虚拟卡卡号
            jsonObject.put("CARDNO", cardNo);//绑定卡卡号
            jsonObject.put("CITYNO", "3500");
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
                        iBaseView.loadDataSuccess(response, "2005");
                    }

                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        // Nothing is toasted on failure here. The view receives the reply,
                        // RETCODE, the message and the tag 2005, and must show any message itself.
                        iBaseView.loadDataError(response, commonResponse.RETCODE, commonResponse.getRETMSG(), "2005");
                    }
                });
    }

    /*解绑虚拟卡*/
    public void unBandXNCardMoney(String virtualNo, String cardNo) {

        // Sends the same fields as bandXNCardMoney and differs only in the function code, so the
        // two replies are told apart by the tags 2005 and 2006.
        JSONObject jsonObject = new JSONObject();
        String requestTime = String.valueOf(System.currentTimeMillis());
        try {
            jsonObject.put("FUNCODE", "2006");
            jsonObject.put("REQSEQ", requestTime);
            jsonObject.put("IMEI", ImeiUtil.getIMEI());
            jsonObject.put("CALLTIME", requestTime);
            jsonObject.put("MOBILE", PreferencesUtils.getString(context, "userName"));
            jsonObject.put("USERID", PreferencesUtils.getString(context, "userId"));
            jsonObject.put("VIRTUALCARDNO", virtualNo);//虚拟卡卡号
            jsonObject.put("CARDNO", cardNo);//绑定卡卡号
            jsonObject.put("CITYNO", "3500");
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
                        iBaseView.loadDataSuccess(response, "2006");
                    }

                    @Override
                    protected void onFail(String response) {
                        CommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<CommonResponse>() {
                        }.getType());
                        // As with 2005, a failure is reported only to the view, tagged 2006.
                        iBaseView.loadDataError(response, commonResponse.RETCODE, commonResponse.getRETMSG(), "2006");
                    }
                });
    }
}
