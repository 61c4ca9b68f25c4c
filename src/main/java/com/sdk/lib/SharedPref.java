package com.sdk.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the sdk library keeps in SharedPreferences.
 */
public class SharedPref {
    private static final String NAME = "sdk_lib";
    private static final String INSTALL_TIME = "install_time";

    /**
     * The time (ms) of the first start: stored the first time it is asked for.
     */
    public static long getInstallTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        long time = sp.getLong(INSTALL_TIME, 0);
        if (time == 0) {
            time = System.currentTimeMillis();
            sp.edit().putLong(INSTALL_TIME, time).apply();
        }
        return time;
    }
}
