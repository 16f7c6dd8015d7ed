// Stand-in for XUtil's ClickUtils: "press back twice to exit" and the fast double-click filter.
package com.xuexiang.xutil.common;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

import java.util.ArrayList;

public final class ClickUtils {

    private static final long EXIT_INTERVAL = 2000;
    private static long sLastBackTime;
    private static int sLastClickView;
    private static long sLastClickTime;

    private ClickUtils() {
    }

    /**
     * The first call asks for a second press; a second call within 2 s finishes every tracked activity.
     */
    public static void exitBy2Click() {
        long now = SystemClock.uptimeMillis();
        if (sLastBackTime != 0 && now - sLastBackTime < EXIT_INTERVAL) {
            sLastBackTime = 0;
            for (Activity activity : new ArrayList<>(XUtil.getActivities())) {
                activity.finish();
            }
        } else {
            sLastBackTime = now;
            Toast.makeText(XUtil.getContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when the same view was clicked less than {@code duration} ms after its last accepted click.
     */
    public static boolean isFastDoubleClick(View view, long duration) {
        long now = SystemClock.uptimeMillis();
        int id = System.identityHashCode(view);
        if (id == sLastClickView && now - sLastClickTime < duration) {
            return true;
        }
        sLastClickView = id;
        sLastClickTime = now;
        return false;
    }
}
