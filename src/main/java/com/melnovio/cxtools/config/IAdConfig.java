package com.melnovio.cxtools.config;

/**
 * One full set of ad ids. AdPlacement picks an implementation by install age.
 */
public abstract class IAdConfig {
    abstract public String getTTAppId();

    abstract public String getSplash();

    abstract public String getBanner();

    abstract public String getTecentAppId();

    abstract public String getTecentNatvie();

    abstract public String getRewardVideo();
    abstract public String getTecentReward();

    abstract public String getFullVideo();
}
