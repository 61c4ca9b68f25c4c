package com.utils;

import android.content.Context;

public class AppUtils {
    /**
     * The application id the app runs under.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
