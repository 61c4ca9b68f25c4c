// Stand-in for the ad library's Tencent GDT (union) controller: the splash is a coloured
// placeholder view with the word "广告"; no ad server is asked and nothing is sent anywhere.
package com.ad.lib.union;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashADListener;

public class UnionController {
    /** How long the placeholder stays before onADDismissed. */
    private static final long SHOW_TIME = 3000;

    public UnionController(Context context) {
    }

    /**
     * Puts the placeholder into the container and calls onADPresent and onADExposure at once, then
     * onADDismissed 3 s later on the main thread if the view is still in the container.
     */
    public void fetchSplashAD(Activity activity, final ViewGroup container, String posId,
                              final SplashADListener listener, int fetchDelay) {
        final TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextSize(40);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF26A69A);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() == container) {
                    listener.onADDismissed();
                }
            }
        }, SHOW_TIME);
    }
}
