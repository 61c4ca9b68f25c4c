// Stand-in for the ad library's holder of the ByteDance (Pangle) ad manager.
package com.ad.lib.tt.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return MANAGER;
    }
}
