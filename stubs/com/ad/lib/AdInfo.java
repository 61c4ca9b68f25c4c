// Stand-in for the ad library's loaded ad: a placeholder made on the device (title from the slot
// id, a fixed subtitle and button label, offline data: image URLs). Its reporter only logs and
// calls the request's IAdCallback; nothing is sent anywhere.
package com.ad.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class AdInfo {
    /** A 16x16 orange PNG. */
    private static final String IMAGE_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP4v92XJMQwqmFUw/DVAAB7SwMfTYL76gAAAABJRU5ErkJggg==";
    /** A 16x16 blue PNG. */
    private static final String ICON_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mNwWvqVJMQwqmFUw/DVAABauNwQw+rbSAAAAABJRU5ErkJggg==";

    private final String mTitle;
    private final Reporter mReporter;

    AdInfo(RequestInfo requestInfo, IAdCallback callback) {
        mTitle = "示例广告 " + (requestInfo.getId() == null ? "" : requestInfo.getId());
        mReporter = new Reporter(callback);
    }

    public List<String> getImageList() {
        return Collections.singletonList(IMAGE_URL);
    }

    /** The ad source's logo; the placeholder has none. */
    public Bitmap getAdIcon() {
        return null;
    }

    public String getIconUrl() {
        return ICON_URL;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return "这是一条本地示例广告";
    }

    public String getButtonLabel() {
        return "查看详情";
    }

    /** The ad's own rendered view; the placeholder has none, so callers fill their own layout. */
    public View getView() {
        return null;
    }

    public Reporter getReporter() {
        return mReporter;
    }

    /** Reports shows and clicks of this ad to the request's callback (and the log). */
    public static class Reporter {
        private static final String TAG = "AdReporter";
        private final IAdCallback mCallback;

        Reporter(IAdCallback callback) {
            mCallback = callback;
        }

        /** Reports the ad shown: calls onAdShow. */
        public void impress(View view, String showEvent) {
            Log.d(TAG, "impress " + showEvent);
            mCallback.onAdShow();
        }

        /** Makes each click view report a click when tapped, then reports the ad shown. */
        public void impress(View view, List<View> clickViews, String showEvent, String clickEvent) {
            bindClicks(clickViews, clickEvent);
            impress(view, showEvent);
        }

        /** Like the 4-argument form, with creative views that also report clicks. */
        public void impress(View view, List<View> clickViews, List<View> creativeViews,
                            String showEvent, String clickEvent) {
            bindClicks(creativeViews, clickEvent);
            impress(view, clickViews, showEvent, clickEvent);
        }

        /** Reports a click: calls onClicked. */
        public void click(View view, String clickEvent) {
            Log.d(TAG, "click " + clickEvent);
            mCallback.onClicked();
        }

        /** The placeholder has no own view to render (getView is null). */
        public void render() {
        }

        /** A tap on the dislike view hides its parent, the ad card it sits in. */
        public void bindDislikeView(Activity activity, View dislikeView) {
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getParent() instanceof ViewGroup) {
                        ((ViewGroup) v.getParent()).setVisibility(View.GONE);
                    }
                }
            });
        }

        /** Plays nothing: posts onVideoPlayFinish to the main thread. */
        public void showVideoAd(Activity activity) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onVideoPlayFinish();
                }
            });
        }

        private void bindClicks(List<View> views, final String clickEvent) {
            if (views == null) {
                return;
            }
            for (View view : views) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(v, clickEvent);
                    }
                });
            }
        }
    }
}
