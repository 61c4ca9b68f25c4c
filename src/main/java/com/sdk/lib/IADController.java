package com.sdk.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.lib.network.bean.AdPlatform;

/**
 * The splash ad settings the server's dspSwitch gave last (kept in SharedPreferences). Before any
 * answer the splash uses TT (type 0) and shows its ad.
 */
public class IADController {
    private static final String NAME = "ad_controller";
    private static final String SPLASH_TYPE = "splash_type";
    private static final String SHOW_INNER = "show_inner";

    private static final IADController INSTANCE = new IADController();

    public static IADController getInstance() {
        return INSTANCE;
    }

    public SplashConfig getSplashConfig() {
        return new SplashConfig(prefs().getInt(SPLASH_TYPE, 0));
    }

    public boolean isShowInner() {
        return prefs().getBoolean(SHOW_INNER, true);
    }

    /**
     * Keeps a dspSwitch answer (called by Sdk.init).
     */
    void save(AdPlatform platform) {
        prefs().edit()
                .putInt(SPLASH_TYPE, platform.getType())
                .putBoolean(SHOW_INNER, platform.isShowInner())
                .apply();
    }

    private SharedPreferences prefs() {
        return Sdk.app().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The splash ad platform: 0 TT, 1 GDT union, 3 native "ms".
     */
    public static class SplashConfig {
        private final int type;

        SplashConfig(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
