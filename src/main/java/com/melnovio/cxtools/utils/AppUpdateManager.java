package com.melnovio.cxtools.utils;

import android.app.Activity;

import com.melnovio.cxtools.BuildConfig;
import com.melnovio.cxtools.event.UpdateEvent;
import com.sdk.lib.network.ApiService;
import com.sdk.lib.network.NetWorkManager;
import com.sdk.lib.network.bean.ResponseData;
import com.sdk.lib.network.bean.Update;
import com.sdk.lib.network.callback.LoadingHttpCallback;
import com.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server for the newest version of the app.
 */
public class AppUpdateManager {
    private static final AppUpdateManager INSTANCE = new AppUpdateManager();

    public static AppUpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the loading dialog while the request runs; a version code above the running one is
     * posted as an UpdateEvent, which EggMainActivity turns into the update dialog.
     */
    public void checkUpdate(Activity activity) {
        NetWorkManager.getInstance().execute(
                NetWorkManager.getInstance().create(ApiService.class)
                        .update(BuildConfig.qudao, AppUtils.getPackageName(activity)),
                new LoadingHttpCallback<ResponseData<Update>>(activity) {
                    @Override
                    public void onSucceed(ResponseData<Update> response) {
                        if (response.getCode() == 0 && response.getData().getVersionCode() > BuildConfig.VERSION_CODE) {
                            EventBus.getDefault().post(new UpdateEvent(response.getData()));
                        }
                    }
                });
    }
}
