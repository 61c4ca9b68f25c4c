/*
 * Abstract contract of eight string getters that AdPlacement reads; EggADConfig and
 * EggFirstADConfig each implement all eight with constants.
 */
package com.melnovio.cxtools.config;

public abstract class IAdConfig {
    abstract public String getTTAppId();

    abstract public String getSplash();

    abstract public String getBanner();

    abstract public String getTencentAppId();

    abstract public String getTencentNative();

    abstract public String getRewardVideo();
    abstract public String getTencentReward();

    abstract public String getFullVideo();
}
