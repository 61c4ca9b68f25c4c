// Stand-in for the ad library's ad callback: every method has an empty body, so callers override
// only what they need.
package com.ad.lib;

public abstract class IAdCallback {

    public void onADLoaded(AdInfo info) {
    }

    public void onADError() {
    }

    public void onClicked() {
    }

    public void onAdShow() {
    }

    public void onVideoPlayFinish() {
    }
}
