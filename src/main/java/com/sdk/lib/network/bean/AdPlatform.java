package com.sdk.lib.network.bean;

/**
 * The answer of dspSwitch: the splash ad platform (0 TT, 1 GDT union, 3 native "ms") and whether
 * the TT splash ad is shown at all.
 */
public class AdPlatform {
    private int type;
    private boolean showInner;

    public int getType() {
        return type;
    }

    public boolean isShowInner() {
        return showInner;
    }
}
