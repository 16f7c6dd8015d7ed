// Stand-in for JPush's JPushInterface: no push server; init assigns a registration id kept across starts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

public final class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";
    private static boolean sDebug;
    private static String sRegistrationId = "";

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, "");
        if (id.isEmpty()) {
            // Made locally from a random number; the real SDK gets this id from the push server,
            // often only some time after init.
            id = String.format("%016x", new SecureRandom().nextLong());
            sp.edit().putString(KEY_ID, id).apply();
        }
        sRegistrationId = id;
        if (sDebug) {
            Log.d("JPush", "registration id " + id);
        }
    }

    /**
     * The id init assigned, "" before init.
     */
    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }
}
