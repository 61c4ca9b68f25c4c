// Stand-in for the ByteDance (Pangle) ad SDK's splash ad: a coloured placeholder view with the word
// "广告" that reports itself shown and times over after 3 seconds; nothing is sent anywhere.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    /** How long the placeholder stays before onAdTimeOver. */
    private static final long SHOW_TIME = 3000;

    private final TextView mView;

    TTSplashAd(Context context) {
        mView = new TextView(context);
        mView.setText("广告");
        mView.setTextSize(40);
        mView.setTextColor(Color.WHITE);
        mView.setGravity(Gravity.CENTER);
        mView.setBackgroundColor(0xFF5C6BC0);
    }

    public View getSplashView() {
        return mView;
    }

    /**
     * Calls onAdShow at once and onAdTimeOver 3 s later on the main thread, but only if the view is
     * still in a container by then.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        listener.onAdShow(mView, 0);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mView.getParent() != null) {
                    listener.onAdTimeOver();
                }
            }
        }, SHOW_TIME);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
