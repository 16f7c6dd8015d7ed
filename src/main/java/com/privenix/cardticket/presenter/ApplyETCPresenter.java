/*
 * Sends a user's applicant details (full name, ID card, mobile, plate number) to the server,
 * either on their own as a JSON body or as a multipart form that also carries a photo file. Both
 * methods add the userId stored in preferences and bind the request to the lifecycle of the
 * context. They pass the reply to the view through loadDataSuccess or loadDataError with a fixed
 * tag, "addUserCarInfo" or "upload", so a single view can tell the two calls apart.
 */
package com.privenix.cardticket.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.privenix.cardticket.base.BasePresenter;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.network.ApiService;
import com.privenix.cardticket.network.BaseObservableNew;
import com.privenix.cardticket.network.RetrofitClient;
import com.privenix.cardticket.network.RxSchedulers;
import com.privenix.cardticket.util.PreferencesUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApplyETCPresenter<v extends IBaseView> extends BasePresenter {
    /**
     * The view and context go to BasePresenter, and the callbacks below reach them as iBaseView
     * and context; the same context is later cast to LifecycleOwner, so it must be one.
     */
    public ApplyETCPresenter(IBaseView view, Context context) {
        super(view, context);
    }

    /**
     * 提交各种户申请字段
     */
    public void addUserCarInfo(String fullName, String idCard, String mobile, String plateNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fullName", fullName);
            jsonObject.put("idCard", idCard);
            jsonObject.put("mobile", mobile);
            jsonObject.put("plateNo", plateNo);
            // userId is read from preferences on each call, not kept in the presenter, so a change
            // to the stored value applies to the next request.
            jsonObject.put("userId", PreferencesUtils.getString(context, "userId"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If a put throws, the exception is only printed and the body is still sent with the
        // fields added before it.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The cast fails with ClassCastException when the context is not a LifecycleOwner;
        // AutoDispose ends the subscription when that owner's lifecycle ends, so no callback
        // reaches a dead view.
        RetrofitClient.getInstance().creat(ApiService.class).addUserCarInfo("https://etc-service.example/web/api/file/addUserCarInfo", requestBody)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) context))))
                .subscribe(new BaseObservableNew(context) {
                    @Override
                    protected void onSuccess(String response) {

                        iBaseView.loadDataSuccess(response, "addUserCarInfo");
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // The first argument is always empty here; code and msg come from the
                        // failure callback and the tag names the call.
                        iBaseView.loadDataError("", code, msg, "addUserCarInfo");
                    }
                });
    }

    public void upLoadPhoto(String fullName, String idCard, String mobile, String plateNo, String order, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fullName", fullName)
                .addFormDataPart("idCard", idCard)
                .addFormDataPart("mobile", mobile)
                .addFormDataPart("plateNo", plateNo)
                .addFormDataPart("order", order)
                .addFormDataPart("userId", PreferencesUtils.getString(context, "userId"));

        // The file is sent whole as the part's body, and file.getName() becomes the part's
        // filename on the next line.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        builder.addFormDataPart("multipartFile", file.getName(), imageBody);


        // Only the parts of the built form are kept and handed to the upload call, which receives
        // the text fields and the file as separate parts.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitClient.getInstance().creat(ApiService.class).upLoad("https://etc-service.example/web/api/file/upload", parts)
                .compose(RxSchedulers.compose())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) context))))
                .subscribe(new BaseObservableNew(context) {
                    @Override
                    protected void onSuccess(String response) {

                        iBaseView.loadDataSuccess(response, "upload");
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        iBaseView.loadDataError("", code, msg, "upload");
                    }
                });
    }
}
