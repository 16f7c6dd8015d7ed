// Stand-in for XUpdate's XUpdate: the global update settings and the entry to the update prompt.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();
    private Application mApplication;
    private boolean mDebug;
    private OnUpdateFailureListener mFailureListener;
    private IUpdateHttpService mHttpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    // isWifiOnly, isGet, isAutoMode and supportSilentInstall tune the library's own version check and
    // silent install; the app checks the version itself and hands the result to update(), so they only chain.
    public XUpdate isWifiOnly(boolean isWifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        return this;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    public void init(Application application) {
        mApplication = application;
    }

    IUpdateHttpService httpService() {
        return mHttpService;
    }

    void onFailure(UpdateError error) {
        if (mDebug) {
            Log.d("XUpdate", error.toString());
        }
        if (mFailureListener != null) {
            mFailureListener.onFailure(error);
        }
    }
}
