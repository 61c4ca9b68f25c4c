/*
 * Splash screen that picks an ad flow from the configured splash type (0, 1 or 3), shows that ad
 * in its own layout, and then opens the screen named by getDestActivity through goToMainActivity.
 * Type 0 loads a full-screen ad, with a 2-second timer on the weak handler as a fallback. Type 1
 * fetches a splash ad into the container, and type 3 loads a native ad whose first image is drawn
 * by Glide and leaves 4 seconds after the image request settles. A click sets isClicked, onPause
 * turns that into mForceGoMain, and onResume then leaves, so a user coming back from an ad's
 * landing page does not see the splash again.
 */
package com.melnovio.cxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.lib.AdInfo;
import com.ad.lib.AdManager;
import com.ad.lib.IAdCallback;
import com.ad.lib.RequestInfo;
import com.ad.lib.tt.config.TTAdManagerHolder;
import com.ad.lib.tt.utils.WeakHandler;
import com.ad.lib.union.UnionController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.monitor.MonitorManager;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.qq.gdt.action.GDTAction;
import com.sdk.lib.IADController;
import com.sdk.lib.Sdk;
import com.ss.android.common.applog.TeaAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

public abstract class BaseSplashActivity extends UmengNotifyClickActivity implements WeakHandler.IHandler {

    private static final String TAG = "SplashActivity";
    /**
     * 是否强制跳转主页面
     */
    private boolean mForceGoMain;
    /**
     * 是否广告已经加载
     */
    private boolean mHasLoaded;
    /**
     * 开屏广告加载超时时间
     */
    private static final int AD_TIME_OUT = 2000;
    /**
     * Used on both handlers: mHandler carries it for the 2-second timeout and MsHandler for the
     * 4-second image delay. MsHandler uses what 0 for the image URL, so the two codes must stay
     * different.
     */
    private static final int MSG_GO_MAIN = 1;
    /**
     * Calls back into handleMsg. onSplashAdLoad and onResume clear it with
     * removeCallbacksAndMessages(null), so the timeout cannot fire after the ad is shown or after
     * the screen has decided to leave.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    private ImageView mMsBgImage;
    private TextView mMsClose;
    /**
     * Set when the user taps an ad in the type 1 or type 3 flow. onPause reads it, and
     * onADDismissed skips its own navigation while it is true.
     */
    private boolean isClicked = false;
    /**
     * Read in onCreate and again in onResume. Any value other than 0, 1 or 3 sets no content view
     * and starts no ad.
     */
    private int mAdType;

    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdType = IADController.getInstance().getSplashConfig().getType();
        Sdk.isInSplash = true;
        if (mAdType == 0) {
            setContentView(R.layout.activity_splash_tt);
            Sdk.logEvent(this, "s_s_p");
            mSplashContainer = findViewById(R.id.splash_container);
            // When inner display is off, no ad is loaded. mForceGoMain then makes the onResume
            // that follows onCreate open the destination right away.
            if (!IADController.getInstance().isShowInner()) {
                mForceGoMain = true;
            } else {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
                // The timer starts before the request, so a request that never calls back still
                // ends in handleMsg after 2000 ms. loadSplashAd also passes AD_TIME_OUT to the
                // SDK, so either timeout may fire first.
                mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
                loadSplashAd();
            }
        } else if (mAdType == 1) {
            setContentView(R.layout.activity_splash_union);
            mSplashContainer = findViewById(R.id.splash_container);
            // Without a network the ad is skipped. The return also skips MonitorManager.init at
            // the end of onCreate.
            if (!isNetworkConnected(this)) {
                goToMainActivity();
                return;
            } else
                loadGdtSplashAd(this, mSplashContainer);
        } else if (mAdType == 3) {
            setContentView(R.layout.activity_splash_ms);
            mSplashContainer = findViewById(R.id.splash_container);
            mMsBgImage = findViewById(R.id.bg_image);
            mMsClose = findViewById(R.id.close);
            if (!isNetworkConnected(this)) {
                goToMainActivity();
                return;
            } else {
                RequestInfo requestInfo = new RequestInfo();
                requestInfo.setId(getSplashId());
                AdManager.getInstance().getAdController(Sdk.app(), mAdType).loadNativeAd(requestInfo, new IAdCallback() {
                    @Override
                    public void onADError() {
                        goToMainActivity();
                    }

                    @Override
                    public void onADLoaded(final AdInfo info) {
                        // At least one image is needed, and only the first is shown. Its URL
                        // travels to MsHandler as msg.obj with what 0.
                        if (info != null && info.getImageList().size() >= 1) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = info.getImageList().get(0);
                            MsHandler.sendMessage(msg);
                            // The impression is reported as soon as the ad data arrives, before
                            // the image has loaded.
                            info.getReporter().impress(mMsBgImage, "splash_ms");
                            mMsBgImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Setting isClicked lets onPause cancel the pending 4-second
                                    // exit, and onResume then leaves once the user comes back.
                                    isClicked = true;
                                    info.getReporter().click(mMsBgImage, "splash_ms");
                                }
                            });
                        } else {
                            goToMainActivity();
                        }
                    }

                    @Override
                    public void onClicked() {

                    }
                });
            }
        }
        // Reached for every ad type except a type 1 or type 3 start that returned early without a
        // network.
        MonitorManager.init(this);
    }

    /**
     * Built during field initialization with the no-argument constructor, so it uses the looper of
     * the thread creating the activity, which is the main thread.
     */
    private Handler MsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String url = (String) msg.obj;
                // Without an image view or a URL there is nothing to show, so the screen leaves at
                // once.
                if (mMsBgImage != null && url != null) {
                    mMsBgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(BaseSplashActivity.this)
                            .load(url)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Both outcomes start the same 4000 ms countdown, so a failed
                                    // image still leaves the screen after 4 seconds. Returning
                                    // false lets Glide update the target as usual.
                                    MsHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 4000);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    MsHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 4000);
                                    return false;
                                }
                            })
                            .into(mMsBgImage);
                    // The close button appears only once an image request has started. Tapping it
                    // cancels the countdown before leaving.
                    mMsClose.setVisibility(View.VISIBLE);
                    mMsClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (MsHandler.hasMessages(MSG_GO_MAIN))
                                MsHandler.removeMessages(MSG_GO_MAIN);
                            goToMainActivity();
                        }
                    });
                } else
                    goToMainActivity();
            } else if (msg.what == MSG_GO_MAIN) {
                goToMainActivity();
            }
        }
    };

    private void loadGdtSplashAd(Activity activity, ViewGroup container) {
        new UnionController(this).fetchSplashAD(activity, container, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADPresent() {

            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADDismissed() {
                // After a click the dismiss is ignored: onPause has set mForceGoMain, and onResume
                // leaves instead once the user returns.
                if (!isClicked)
                    goToMainActivity();
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, adError.getErrorMsg() + "-code:" + adError.getErrorCode());
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            public void onADClicked() {
                isClicked = true;
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure");
                mHasLoaded = true;
            }
        }, 0);
    }

    /**
     * 开屏广告位ID
     *
     * @return
     */
    protected String getSplashId() {
        return "";
    }

    @Override
    protected void onResume() {
        GDTAction.logAction("START_APP");
        TeaAgent.onResume(this);
        // Both branches act the same way: a forced exit cancels the 2-second timer and leaves
        // before super.onResume. For type 0 this happens on the first resume when inner display is
        // off; for types 1 and 3 it happens only after onPause saw a click.
        if (mAdType == 0 && mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        } else if (mAdType == 1 || mAdType == 3) {
            if (mForceGoMain) {
                mHandler.removeCallbacksAndMessages(null);
                goToMainActivity();
            }
        }
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // Requests an ad sized 1080 by 1920 pixels with deep links allowed, using the same ad
        // space id as the type 3 flow.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getSplashId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                // Setting mHasLoaded keeps handleMsg from navigating again once the SDK has
                // reported any outcome.
                mHasLoaded = true;
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                mHasLoaded = true;
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                mHasLoaded = true;
                // The ad has arrived, so the 2-second fallback is cancelled. From here only skip
                // or time-over leaves the screen.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // Clears anything already in the container so the ad view is its only child.
                mSplashContainer.removeAllViews();
                //把SplashView添加到ViewGroup中
                mSplashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // Clicks here are only logged; unlike the other flows, they do not set
                        // isClicked.
                        MobclickAgent.onEvent(BaseSplashActivity.this, "s_s_c");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        MobclickAgent.onEvent(BaseSplashActivity.this, "s_s_a_d");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // The local timeout and the ad's own callbacks may both arrive; only the first goes on.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        // setClassName takes the package from this context, so getDestActivity must return a fully
        // qualified class name.
        intent.setClassName(this, getDestActivity());
        // The deliver extra is forwarded only when it is non-empty, and from only when getFrom
        // returns something other than -1.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("deliver")))
            intent.putExtra("deliver", getIntent().getStringExtra("deliver"));
        if (getFrom() != -1) {
            intent.putExtra("from", getFrom());
        }
        startActivity(intent);

        // Removing the views before finish detaches the ad view from the container.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * 目标Activity
     */
    protected abstract String getDestActivity();

    protected int getFrom() {
        return -1;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_GO_MAIN) {
            // Acts only if no ad outcome has arrived yet. For example, an ad loaded at 1500 ms
            // sets mHasLoaded and removes this message, while no answer by 2000 ms sends the user
            // on.
            if (!mHasLoaded) {
                goToMainActivity();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        TeaAgent.onPause(this);
        // A tap on an ad leads here when its landing page opens. Cancelling the 4-second exit
        // keeps the splash in place until the user returns, and mForceGoMain makes that return
        // leave at once.
        if (isClicked) {
            if (MsHandler.hasMessages(MSG_GO_MAIN))
                MsHandler.removeMessages(MSG_GO_MAIN);
            mForceGoMain = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy rather than in goToMainActivity, so the flag stays true until the
        // activity is actually destroyed.
        Sdk.isInSplash = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //拦截HOME和返回按键
        switch (keyCode) {
            // Returning true consumes these keys when they reach the activity, so they cannot
            // close the splash while an ad is showing.
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
