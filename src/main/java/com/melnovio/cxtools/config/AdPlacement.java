/*
 * Static lookups for ad app IDs and placement IDs. Each call asks getAdConfig for a new config
 * object, chosen by the app's install age, and reads one value from it. Where a method takes an
 * int type, the type picks between the TT and Tencent getters.
 */
package com.melnovio.cxtools.config;

import com.sdk.lib.Sdk;
import com.sdk.lib.SharedPref;

public class AdPlacement {
    public static String getTTAPPID() {
        return getAdConfig().getTTAppId();
    }

    public static String getSplashId() {
        return getAdConfig().getSplash();
    }

    /**
     * Type 0 gives the TT banner ID and type 1 the Tencent native ID; any other type returns an
     * empty string.
     */
    public static String getBanner(int type) {
        switch (type) {
            case 0:
                return getAdConfig().getBanner();
            case 1:
                return getAdConfig().getTencentNative();
        }
        return "";
    }


    /**
     * Types 1 and 3 share the Tencent reward ID, while type 2 or any unknown type falls through to
     * the empty string.
     */
    public static String getRewardVideo(int type) {
        switch (type) {
            case 0:
                return getAdConfig().getRewardVideo();
            case 1:
            case 3:
                return getAdConfig().getTencentReward();
        }
        return "";
    }

    /**
     * The type argument is ignored here.
     */
    public static String getFullVideo(int type) {
        return getAdConfig().getFullVideo();
    }

    public static String getTencentAPPID() {
        return getAdConfig().getTencentAppId();
    }

    // Installs younger than one day use the first-day placements
    public static IAdConfig getAdConfig() {
        long install = SharedPref.getInstallTime(Sdk.app());
        // 24 * 60 * 60 * 1000 = 86,400,000 ms fits in an int and is widened for the long
        // subtraction, so an install time 86,399,999 ms ago still counts as first day.
        if (System.currentTimeMillis() - install < 24 * 60 * 60 * 1000) {
            return new EggFirstADConfig();
        }
        return new EggADConfig();
    }
}
