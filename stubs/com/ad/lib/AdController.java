// Stand-in for the ad library's ad controller: delivers placeholder ads made on the device; no ad
// server is asked and nothing is sent anywhere.
package com.ad.lib;

import android.os.Handler;
import android.os.Looper;

public class AdController {

    AdController() {
    }

    /** Posts onADLoaded with a placeholder native ad to the main thread. */
    public void loadNativeAd(RequestInfo requestInfo, IAdCallback callback) {
        deliver(requestInfo, callback);
    }

    /**
     * Posts onADLoaded to the main thread; the AdInfo's reporter "plays" the video through
     * showVideoAd.
     */
    public void loadRewardVideo(RequestInfo requestInfo, IAdCallback callback) {
        deliver(requestInfo, callback);
    }

    private void deliver(RequestInfo requestInfo, final IAdCallback callback) {
        final AdInfo info = new AdInfo(requestInfo, callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onADLoaded(info);
            }
        });
    }
}
