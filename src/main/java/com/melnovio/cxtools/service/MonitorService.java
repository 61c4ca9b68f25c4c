/*
 * Runs a foreground service that keeps a notification posted and, on request, a silent looping
 * MediaPlayer. It also polls the screen state every 10 seconds on background threads. invoke() and
 * invokeMp3() are the static entry points, and both go through onStartCommand. The "m_p" extra
 * there creates or releases the player. After that, every path except an early return starts
 * another polling thread. When a poll sees the screen off outside the splash page, it broadcasts a
 * package-scoped action and sets the shared stop flag, which ends every polling loop.
 */
package com.melnovio.cxtools.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;

import com.sdk.lib.Sdk;
import com.melnovio.cxtools.R;
import com.melnovio.cxtools.notification.NotificationUtils;
import com.melnovio.cxtools.notification.PushModel;

import java.util.List;

public class MonitorService extends Service implements MediaPlayer.OnPreparedListener {

    /**
     * Written by polling threads and read by every polling loop. Nothing shown resets it, so once
     * a screen-off broadcast is sent, threads that monitor() starts later skip their loop at once.
     */
    private boolean stop = false;

    private static boolean isAlive = false;

    /**
     * Null means no player exists. It is created for m_p 1, stopped, released and nulled for m_p
     * 2, and released in onDestroy.
     */
    MediaPlayer mMediaPlayer = null;

    public MonitorService() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isAlive = true;
        // invoke() starts this service with startForegroundService on O and later, which requires
        // startForeground soon after.
        initNotification();
    }

    /**
     * getRunningTasks(1) returns at most the frontmost task. The method returns true only when
     * that task's top activity belongs to another package. An empty list returns false.
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Extra "m_p": 1 creates the player, 2 stops and releases it, and any other value, including a
     * missing extra (0), leaves it alone. START_STICKY asks the system to restart the service after
     * it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the service was killed brings no intent.
        int mp = intent == null ? 0 : intent.getIntExtra("m_p", 0);
        if (mp == 1) {
            // A repeated m_p 1 keeps the existing player and returns before monitor(), so it
            // starts no extra polling thread.
            if (mMediaPlayer != null) {
                return START_STICKY;
            }
            // MediaPlayer.create already prepares the player, and on failure the call returns
            // null.
            mMediaPlayer = MediaPlayer.create(this, R.raw.coin_sound);
            mMediaPlayer.setOnPreparedListener(this);
            // Zero volume on both channels makes the looping playback inaudible.
            mMediaPlayer.setVolume(0, 0);
            mMediaPlayer.setLooping(true);
        } else if (mp == 2) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        // Reached for m_p 2 and for a plain invoke() with no extra as well, so each such start
        // adds one more polling thread.
        monitor();
        return START_STICKY;
    }

    private void monitor() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each pass checks the screen, then sleeps 10 s. An interrupt is printed and the
                // loop carries on.
                while (!stop) {
                    monitorScreenOn();
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * 监听锁屏事件
     */
    private void monitorScreenOn() {
        //代表是否当前屏幕是否点亮
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        boolean isScreenOn = powerManager.isScreenOn();
        // While Sdk.isInSplash is true, a dark screen is ignored and checked again on the next 10
        // s pass.
        if (!isScreenOn && !Sdk.isInSplash) {//当前屏幕没亮且没有在开屏页
            //发送锁屏广播
            Intent intent = new Intent();
            // Limiting the broadcast to this package means only this app's receivers get the
            // action.
            intent.setPackage(getPackageName());
            intent.setAction("com.melnovio.cxtools.SCREEN_OFF");
            sendBroadcast(intent);
            // Every polling thread sees the flag after its current sleep and leaves its loop.
            stop = true;
        }
    }

    /**
     * Any exception thrown while starting the service is printed and swallowed, so callers get no
     * signal of failure.
     */
    public static void invoke(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MonitorService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void invokeMp3(Context context, boolean control) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MonitorService.class);
            // true maps to 1 (create the player) and false to 2 (stop and release it).
            intent.putExtra("m_p", control ? 1 : 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 创建通知栏
    private void initNotification() {
        PushModel pushModel = new PushModel();
        pushModel.setContent("91清理大师极速版持续保护您的手机");
        pushModel.setId("111");
        pushModel.setTitle("安全");
        pushModel.setFlag(66);
        // The channel is created before sendNotify builds the notification that startForeground
        // shows.
        NotificationUtils.init().createNotificationChannel(this);
        // Id 111 matches the id set on the model. NORMAL_TYPE and an egg number of 0 choose the
        // plain notification.
        startForeground(111, NotificationUtils.init().sendNotify(this, pushModel, "0", "0", NotificationService.NORMAL_TYPE, 0));
    }

    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            // The reference is not cleared here, because the service instance is being torn down.
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Called by the player once it is prepared, and starts the silent loop.
        mp.start();
    }
}
