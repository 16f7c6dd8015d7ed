// Stand-in for XRouter: the app has no routes, so init only keeps the application.
package com.xuexiang.xrouter.launcher;

import android.app.Application;

public final class XRouter {

    private static Application sApplication;

    private XRouter() {
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
