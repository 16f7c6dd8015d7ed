/*
 * Observer for the older response format: it reads the body text, parses it into CommonResponse
 * with Gson and branches on RETCODE. Code "9000" calls onSuccess with the raw text, code
 * "10010001" shows a dialog asking the user to log in again, and every other code calls onFail
 * with the raw text. The loading dialog and error toast come from BaseNormalObserver.
 */
package com.privenix.cardticket.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.LoginActivity;
import com.privenix.cardticket.bean.CommonResponse;
import com.privenix.cardticket.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * 后台接口交互返回值数据处理
 *
 */

public abstract class BaseObserver extends BaseNormalObserver<ResponseBody> {
    private static final String TAG = "BaseObserver";

    /**
     * Own copy of the context, because the parent's is private; the re-login dialog and the login
     * intent both need it.
     */
    private Context context;

    /**
     * Leaves context null, so the re-login dialog cannot be built here; use the context
     * constructor wherever code 10010001 can come back.
     */
    protected BaseObserver() {
    }

    protected BaseObserver(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onHandleSuccess(ResponseBody responseBody) {
        if (responseBody != null) {
            try {
                String data = responseBody.string();
                LogUtil.e("0000", "后台返回整体数据--" + data);
                Gson gson = new Gson();
                CommonResponse response = gson.fromJson(data, new TypeToken<CommonResponse>() {
                }.getType());
                LogUtil.e("0000", "后台返回--" + response.toString());
                // Only 9000 counts as success; the comparison is on strings, so a null code falls
                // through to onFail.
                if ("9000".equals(response.getRETCODE())) {
                    LogUtil.e("0000===========", "成功数据--" + data);
                    onSuccess(data);
                } else if ("10010001".equals(response.getRETCODE())) {
                    // 重新登录
                    new MaterialDialog.Builder(context)
                            .content(R.string.retry_login)
                            .positiveText(R.string.excusme_sure)
                            .positiveColor(context.getResources().getColor(R.color.color_green))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    // Opens the login screen; for this request the observer then
                                    // signals neither onSuccess nor onFail.
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                }
                            }).show();

                } else {
                    LogUtil.i(TAG, "state>>>>>" + response.getRETCODE() + ":msg>>>>>" + response.getRETMSG());
                    onFail(data);
                }
            } catch (IOException e) {
                LogUtil.e("jiekou --=-" + e.toString());
                e.printStackTrace();
            }
        }
    }

    protected abstract void onSuccess(String data);

    protected abstract void onFail(String data);

}
