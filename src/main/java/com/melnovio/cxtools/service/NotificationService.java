/*
 * Runs a foreground service whose notification content is chosen by the "TYPE" and "EGG_NUMBER"
 * extras of each start. Those values pass through initNotification into
 * NotificationUtils.sendNotify. The type constants here (NORMAL_TYPE 0, EGG_TYPE 1, FEED_TYPE 2)
 * are the values callers pass. When the service is destroyed, it broadcasts UPDATE_UI.
 */
package com.melnovio.cxtools.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.melnovio.cxtools.notification.NotificationUtils;
import com.melnovio.cxtools.notification.PushModel;

public class NotificationService extends Service {

    /**
     * The action broadcast from onDestroy.
     */
    public static final String UPDATE_UI = "com.refresh.egg";

    /**
     * Used as the foreground notification id, so every start replaces the same notification.
     */
    public static final int CHANNEL_ID = 666;

    public static final int NORMAL_TYPE = 0;

    public static final int FEED_TYPE = 2;

    public static final int EGG_TYPE = 1;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Missing extras read as 0, which is NORMAL_TYPE with no egg count. Below LOLLIPOP
            // nothing is shown and startForeground is not called.
            int type = intent.getIntExtra("TYPE", 0);
            int eggNumber = intent.getIntExtra("EGG_NUMBER", 0);
            initNotification(type, eggNumber);
        }
        return START_REDELIVER_INTENT;//Service被系统回收后，传递原先的Intent
    }

    // 创建通知栏
    private void initNotification(int type, int eggNumber) {
        Log.e("扫描", type + "==type   " + eggNumber + "eggnumber");
        PushModel pushModel = new PushModel();
        pushModel.setContent("蛋多多");
        pushModel.setId("666");
        pushModel.setTitle("去赚钱");
        pushModel.setFlag(66);
        NotificationUtils.init().createNotificationChannel(this);
        // The channel is created first so the notification returned by sendNotify can be shown
        // under it.
        startForeground(CHANNEL_ID, NotificationUtils.init().sendNotify(this, pushModel, "0", "0", type, eggNumber));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent();
        // No package is set on this intent, so delivery is not limited to this app.
        intent.setAction(UPDATE_UI);
        sendBroadcast(intent);
    }
}
