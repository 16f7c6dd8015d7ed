/*
 * Shows a short message in one of two ways chosen by the context: from an Activity a TextView is
 * added to the window's decor view and removed after a delay, and from any other context a system
 * Toast is used. cancel undoes either one, and show adds the view only once.
 */
package com.privenix.cardticket.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast drawn in the activity's own window, so it shows while the app's notifications are off.
 * {@link #makeText} shows it at once.
 */
public class EToast {
    private final Activity activity;
    private final TextView view;
    private final int duration;
    private final Toast toast;

    private EToast(Context context, CharSequence msg, int duration) {
        this.duration = duration;
        // Only an Activity has a window to draw into; any other context gets a plain system Toast.
        if (context instanceof Activity) {
            activity = (Activity) context;
            view = new TextView(context);
            view.setText(msg);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xCC333333);
            view.setPadding(32, 16, 32, 16);
            toast = null;
        } else {
            activity = null;
            view = null;
            // Any duration other than ToastUtilNew.LENGTH_LONG maps to Toast.LENGTH_SHORT.
            toast = Toast.makeText(context, msg, duration == ToastUtilNew.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
    }

    public static EToast makeText(Context context, String msg, int duration) {
        EToast eToast = new EToast(context, msg, duration);
        eToast.show();
        return eToast;
    }

    public static EToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getString(resId), duration);
    }

    public void show() {
        if (toast != null) {
            toast.show();
            return;
        }
        // The parent check keeps a second show() from adding the view again or scheduling another
        // removal.
        if (view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = 200;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, lp);
            // LENGTH_LONG stays 3500 ms and anything else 2000 ms, matching the system toast's
            // long and short spans.
            view.postDelayed(this::cancel, duration == ToastUtilNew.LENGTH_LONG ? 3500 : 2000);
        }
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
