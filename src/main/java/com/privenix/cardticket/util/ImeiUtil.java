package com.privenix.cardticket.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.privenix.cardticket.App;

import java.util.UUID;

/**
 * The device id sent with every request: the IMEI where the system gives it, else the Android
 * id, else an id made once and kept.
 */
public class ImeiUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = App.getApplication();
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (Exception e) {
            // no permission, or no phone: fall back below
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            id = PreferencesUtils.getString(context, "deviceId");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PreferencesUtils.putString(context, "deviceId", id);
            }
        }
        return id;
    }
}
