/*
 * Supplies the placement values used during the first day after install, as chosen by
 * AdPlacement.getAdConfig. Every getter returns a fixed string; the two app-ID getters return the
 * same values as EggADConfig, and the other six differ.
 */
package com.melnovio.cxtools.config;

public class EggFirstADConfig extends IAdConfig {
    @Override
    public String getTTAppId() {
        return "YOUR_TT_APP_ID";
    }

    @Override
    public String getSplash() {
        return "YOUR_TT_FIRST_SPLASH_ID";
    }

    @Override
    public String getBanner() {
        return "YOUR_TT_FIRST_BANNER_ID";
    }

    @Override
    public String getTencentAppId() {
        return "YOUR_TENCENT_APP_ID";
    }

    @Override
    public String getTencentNative() {
        return "YOUR_TENCENT_FIRST_NATIVE_ID";
    }

    @Override
    public String getRewardVideo() {
        return "YOUR_TT_FIRST_REWARD_VIDEO_ID";
    }

    @Override
    public String getTencentReward() {
        return "YOUR_TENCENT_FIRST_REWARD_ID";
    }

    @Override
    public String getFullVideo() {
        return "YOUR_TT_FIRST_FULL_VIDEO_ID";
    }
}
