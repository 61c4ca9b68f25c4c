// Stand-in for the ByteDance (Pangle) ad SDK's manager: its loader delivers a local placeholder
// splash ad; no ad server is asked and nothing is sent anywhere.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {

    /**
     * The loader posts onSplashAdLoad to the main thread with a placeholder TTSplashAd; the timeout
     * is not used, since nothing is fetched.
     */
    public TTAdNative createAdNative(final Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashAdLoad(new TTSplashAd(context));
                    }
                });
            }
        };
    }
}
