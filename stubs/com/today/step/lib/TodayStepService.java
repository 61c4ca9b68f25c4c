// Stand-in for the TodayStepCounter library's step service: it binds and, on Android O and later,
// runs in the foreground with a minimal notification, but reads no step sensor (0 steps).
package com.today.step.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class TodayStepService extends Service {
    private static final String CHANNEL_ID = "today_step";
    private static final int NOTIFICATION_ID = 2019;

    private final ISportStepInterface.Stub mBinder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started through startForegroundService on O+, so it has to go to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "计步",
                    NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_menu_compass)
                    .setContentTitle("计步服务运行中")
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
        return START_STICKY;
    }
}
