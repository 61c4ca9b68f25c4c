/*
 * Base screen that reports app start to the push agent and session resume and pause to
 * MobclickAgent, builds an ApiService from the shared NetWorkManager, and can ask the server which
 * ad platform to use. getAdInfo waits 500 ms, then requests the ad source with the package name
 * and install time behind a loading dialog. After another 500 ms it hands a platform index to
 * initAd.
 */
package com.melnovio.cxtools;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.sdk.lib.SharedPref;
import com.sdk.lib.network.ApiService;
import com.sdk.lib.network.NetWorkManager;
import com.sdk.lib.network.bean.AdSourceVo;
import com.sdk.lib.network.bean.ResponseData;
import com.sdk.lib.network.callback.LoadingHttpCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.utils.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BaseActivity extends FragmentActivity {

    /**
     * Assigned in onCreate; getAdInfo reads it inside its delayed task, so that call relies on
     * onCreate having run first.
     */
    public ApiService mApiService;
    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        mApiService = NetWorkManager.getInstance().create(ApiService.class);
        activity = this;
    }

    public Activity getActivity(){
        return activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void getAdInfo(String id){
        // The no-argument Handler binds to the calling thread's Looper, so getAdInfo must be
        // called from a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NetWorkManager.getInstance().execute(
                        mApiService.adSource(id, AppUtils.getPackageName(getActivity()), SharedPref.getInstallTime(getActivity())),
                        new LoadingHttpCallback<ResponseData<AdSourceVo>>(getActivity()) {
                            @Override
                            public void onSucceed(ResponseData<AdSourceVo> data) {
                                // Code 0 means the server answered, and its data code becomes the
                                // adType. A transport failure goes to LoadingHttpCallback.onFailed
                                // instead, which only closes the dialog, so initAd is not called
                                // on that path.
                                if (data.getCode() == 0) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            initAd(data.getData().getCode(), id);
                                        }
                                    }, 500);
                                }else {
                                    // 接口失败时随机选择广告平台
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<Integer> list = Arrays.asList(0, 1);
                                            // The list has two entries, so nextInt(2) yields 0 or
                                            // 1 with equal odds; for example, a draw of 1 calls
                                            // initAd(1, id).
                                            initAd(new Random().nextInt(list.size()), id);
                                        }
                                    }, 500);
                                }
                            }
                        });
            }
        },500);
    }

    public void initAd(int adType, String id) {

    }
}
