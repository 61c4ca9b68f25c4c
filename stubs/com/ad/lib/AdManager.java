// Stand-in for the ad library's entry point: every ad type gets the same local AdController; no ad
// server is asked and nothing is sent anywhere.
package com.ad.lib;

import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final AdController mController = new AdController();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public AdController getAdController(Context context, int adType) {
        return mController;
    }
}
