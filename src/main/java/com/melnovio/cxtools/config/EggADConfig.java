/*
 * Supplies the regular placement values, each getter returning a fixed string.
 * AdPlacement.getAdConfig returns this class once the recorded install time is at least a day old,
 * creating a new instance on every lookup.
 */
package com.melnovio.cxtools.config;

public class EggADConfig extends IAdConfig {
    @Override
    public String getTTAppId() {
        return "YOUR_TT_APP_ID";
    }

    @Override
    public String getSplash() {
        return "YOUR_TT_SPLASH_ID";
    }

    @Override
    public String getBanner() {
        return "YOUR_TT_BANNER_ID";
    }

    @Override
    public String getTencentAppId() {
        return "YOUR_TENCENT_APP_ID";
    }

    @Override
    public String getTencentNative() {
        return "YOUR_TENCENT_NATIVE_ID";
    }

    @Override
    public String getRewardVideo() {
        return "YOUR_TT_REWARD_VIDEO_ID";
    }

    @Override
    public String getTencentReward() {
        return "YOUR_TENCENT_REWARD_ID";
    }

    @Override
    public String getFullVideo() {
        return "YOUR_TT_FULL_VIDEO_ID";
    }
}
