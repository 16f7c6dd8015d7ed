/*
 * Application subclass that sets up app-wide services once per process. onCreate configures Baidu
 * statistics, stores the application context for static access, starts the XUI, XUtil and XRouter
 * libraries, applies a global font, configures XUpdate, then starts JPush and reads its
 * registration ID into a static field. Other classes read that shared state through
 * getApplication() and registrationId. Both are only valid after onCreate has run.
 */
package com.privenix.cardticket;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.privenix.cardticket.util.OKHttpUpdateHttpService;
import com.privenix.cardticket.util.ToastUtils;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xutil.XUtil;

public class App extends Application {

    /**
     * Set once in onCreate. It is null if read before the Application is created.
     */
    private static Context context;
    /**
     * Starts as an empty string. It is overwritten in onCreate with the value JPush returns right
     * after its own init, so any reader must run after that point.
     */
    public static String registrationId = "";
    @Override
    public void onCreate() {
        // Statistics settings are applied before super.onCreate and the other libraries start, so
        // automatic tracing is on from process start.
        StatService.setDebugOn(true);
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);

        super.onCreate();
        context = this;
        XUI.init(this);
        XUI.debug(true);
        XUtil.init(this);
        XRouter.init(this);

        XUI.initFontStyle("fonts/SourceHanSerifSC-Bold.otf");

        // XUpdate is only configured here, with no check started. With auto mode off, an update
        // check has to be triggered somewhere else.
        initUpdate();

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // Read after JPushInterface.init, because the ID comes from the push service that init
        // starts.
        registrationId = JPushInterface.getRegistrationID(this);

        Log.e("=",registrationId);

        StatService.setAuthorizedState(App.this, true);
    }
    /**
     * Returns the stored Application instance, not an Activity, so it cannot be used for UI that
     * needs an Activity window.
     */
    public static Context getApplication() {
        return context;
    }

    private void initUpdate() {
        // Configures the XUpdate singleton: GET requests on any network, manual mode, no silent
        // install, and HTTP done through OKHttpUpdateHttpService.
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)                                               //不限于wifi下检查版本更新
                .isGet(true)                                                     //默认设置使用get请求检查版本
                .isAutoMode(false)                                               //设置是否默认为自动模式，默认为false手动模式
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {      //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Every failure is logged. Only failures other than the code below are
                        // shown to the user as a toast.
                        error.printStackTrace();
                        //2004：没有新版本，不提示
                        if (error.getCode() != 2004) {
                            ToastUtils.show(getApplicationContext(),error.toString());
                        }
                    }
                })
                .supportSilentInstall(false)                                     //不支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(this);
    }
}
