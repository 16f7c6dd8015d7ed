package com.privenix.cardticket.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.privenix.cardticket.App;

/**
 * App settings: whether the app is opened for the first time (the terms dialog is shown then).
 */
public class SettingSPUtils {
    private static final String IS_FIRST_OPEN = "is_first_open";
    private static SettingSPUtils instance;

    public static synchronized SettingSPUtils getInstance() {
        if (instance == null) {
            instance = new SettingSPUtils();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return App.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public boolean isFirstOpen() {
        return sp().getBoolean(IS_FIRST_OPEN, true);
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        sp().edit().putBoolean(IS_FIRST_OPEN, isFirstOpen).apply();
    }
}
