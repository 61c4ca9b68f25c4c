package com.sdk.lib;

import android.app.Application;
import android.content.Context;

import com.melnovio.cxtools.BuildConfig;
import com.sdk.lib.network.ApiService;
import com.sdk.lib.network.NetWorkManager;
import com.sdk.lib.network.bean.AdPlatform;
import com.sdk.lib.network.bean.ResponseData;
import com.sdk.lib.network.callback.HttpCallBack;
import com.umeng.analytics.MobclickAgent;
import com.utils.AppUtils;

/**
 * Entry point of the sdk library: keeps the Application and the app-wide state flags.
 */
public class Sdk {
    /** Set after an ad click. */
    public static boolean isEnabled;
    /**
     * Set by the splash screen from its creation until its destruction; MonitorService sends no
     * screen-off broadcast while it is true.
     */
    public static boolean isInSplash;

    private static Application sApp;

    public static Application app() {
        return sApp;
    }

    /**
     * Stores the Application and asks the server which splash ad platform to use. The answer is
     * kept by IADController, so it takes effect on the next start of the splash screen.
     */
    public static void init(Application application) {
        sApp = application;
        NetWorkManager.getInstance().execute(
                NetWorkManager.getInstance().create(ApiService.class).dspSwitch(
                        AppUtils.getPackageName(application), BuildConfig.VERSION_NAME, BuildConfig.qudao),
                new HttpCallBack<ResponseData<AdPlatform>>() {
                    @Override
                    public void onSucceed(ResponseData<AdPlatform> response) {
                        if (response.getCode() == 0) {
                            IADController.getInstance().save(response.getData());
                        }
                    }
                });
    }

    /**
     * Counts an analytics event.
     */
    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
