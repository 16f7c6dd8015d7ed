// Stand-in for XUtil's ActivityUtils: starts an activity from the top tracked activity.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean startActivity(Class<? extends Activity> clazz) {
        List<Activity> activities = XUtil.getActivities();
        Context context = activities.isEmpty() ? XUtil.getContext() : activities.get(activities.size() - 1);
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
