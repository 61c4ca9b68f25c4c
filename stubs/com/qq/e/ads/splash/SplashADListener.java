// Stand-in for the Tencent GDT splash ad SDK's listener (see com.ad.lib.union.UnionController).
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onADDismissed();

    void onNoAD(AdError error);

    void onADClicked();

    void onADExposure();
}
