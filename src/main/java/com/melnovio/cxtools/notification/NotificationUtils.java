/*
 * Builds and posts the app's custom-layout notifications. On Android 8.0 and later,
 * createNotificationChannel registers the low-importance "systemmsg" channel, which both posting
 * methods target on those versions. sendNotify fills a RemoteViews layout according to a
 * game-state type, and sendYmNotify shows a titled ongoing notification. Both pass the built
 * Notification through setAlarmParams, which sets sound and vibration from the ringer mode and
 * "1"/"0" flags. Each then posts it under a fixed id, so repeated calls replace the previous one,
 * and returns it.
 */
package com.melnovio.cxtools.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.melnovio.cxtools.R;
import com.melnovio.cxtools.service.NotificationService;
import com.melnovio.cxtools.ui.EggMainActivity;

public class NotificationUtils {

    private static NotificationUtils notificationUtils;

    /**
     * Returns the shared instance, creating it on the first call. The class keeps no per-call
     * state, so every caller uses the same object.
     */
    public static NotificationUtils init() {

        if (notificationUtils == null) {
            notificationUtils = new NotificationUtils();
        }
        return notificationUtils;
    }


    /**
     * Does nothing below API 26. On newer devices it must run before either posting method,
     * because both builders there use the channel id "systemmsg".
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "systemmsg";
            String description = "系统消息";
            int importance = NotificationManager.IMPORTANCE_LOW;
            setNotificationChannel(context, id, description, importance);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setNotificationChannel(Context context, String id, String description, int importance) {
        NotificationChannel mChannel;
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mChannel = new NotificationChannel(id, description, importance);
        // Keeps this channel's notifications from adding a launcher badge.
        mChannel.setShowBadge(false);
        mNotificationManager.createNotificationChannel(mChannel);
    }

    /**
     * 创建推送Notification通知
     *
     * @param context
     * @param model         推送中的数据对象，提供通知的flags
     * @param soundFlag     ：是否启用声音，1、0标记， 1为启用 其它不启用
     * @param vibrateFlag   ：是否启用震动，1、0标记， 1为启用 其它不启用
     */
    public Notification sendNotify(Context context, PushModel model, String soundFlag, String vibrateFlag, int type, int feed) {
        // Uses notification_layout, and type picks which views show. Only the NORMAL_TYPE branch
        // uses feed: with feed 7 the texts report 7 harvested and 20 - 7 = 13 still to collect. A
        // feed above 20 gives a negative remainder.
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        //根据实际app主入口填写
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getIntent(context, EggMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        if (type == NotificationService.NORMAL_TYPE) {
            views.setViewVisibility(R.id.iv_get_feed, View.VISIBLE);
            views.setViewVisibility(R.id.iv_get_icon, View.VISIBLE);
            views.setViewVisibility(R.id.iv_bt, View.GONE);
            views.setViewVisibility(R.id.tv_small, View.VISIBLE);
            views.setTextViewText(R.id.tv_big, "已收获" + feed + "个鸡蛋");
            views.setTextViewText(R.id.tv_small, "再领" + (20 - feed) + "个可以免费拿回家");

        } else if (type == NotificationService.EGG_TYPE) {
            views.setViewVisibility(R.id.iv_get_feed, View.GONE);
            views.setViewVisibility(R.id.iv_get_icon, View.GONE);
            views.setViewVisibility(R.id.iv_bt, View.VISIBLE);
            views.setImageViewResource(R.id.iv_bt, R.mipmap.ic_bt_egg_get_notification);
            views.setViewVisibility(R.id.tv_small, View.GONE);
            views.setTextViewText(R.id.tv_big, "小鸡已经生下一个鸡蛋啦!\n赶紧去领取吧");
            views.setTextViewText(R.id.tv_small, "");
        } else {
            views.setViewVisibility(R.id.iv_get_feed, View.GONE);
            views.setViewVisibility(R.id.iv_get_icon, View.GONE);
            views.setViewVisibility(R.id.iv_bt, View.VISIBLE);
            views.setImageViewResource(R.id.iv_bt, R.mipmap.ic_bt_feed_chicken_notification);
            views.setViewVisibility(R.id.tv_small, View.GONE);
            views.setTextViewText(R.id.tv_big, "小鸡的饲料已经吃完啦\n赶紧去喂小鸡吧！");
            views.setTextViewText(R.id.tv_small, "");
        }
        // The collapsed and big views are the same, so both show the texts and click through the
        // root ln_notification.
        views.setOnClickPendingIntent(R.id.ln_notification, contentIntent);
        Notification notify;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "systemmsg");
            // The same RemoteViews is used for both the collapsed and the expanded content.
            Notification notification = builder.setAutoCancel(true).setSmallIcon(R.drawable.empty).setCustomBigContentView(views).setCustomContentView(views).setWhen(System.currentTimeMillis()).build();
            notify = setAlarmParams(context, notification, soundFlag, vibrateFlag);
            // This plain assignment replaces every flag bit the builder set, including the
            // auto-cancel bit from setAutoCancel(true), so the model alone decides the flags.
            notify.flags = model.getFlag();
            // The fixed id CHANNEL_ID means each call replaces the previous game notification
            // instead of adding another.
            mNotificationManager.notify(NotificationService.CHANNEL_ID, notify);
        } else {
            Notification.Builder mBuilder = new Notification.Builder(context);
            Notification notification = mBuilder.setAutoCancel(true).setSmallIcon(R.drawable.empty)
                    .setContent(views)
                    .setWhen(System.currentTimeMillis()).build();
            // Setting flags before setAlarmParams is equivalent to the other branch's order,
            // because setAlarmParams only touches defaults, sound and vibrate.
            notification.flags = model.getFlag();
            notify = setAlarmParams(context, notification, soundFlag, vibrateFlag);
            mNotificationManager.notify(NotificationService.CHANNEL_ID, notify);
        }
        return notify;
    }

    /**
     * 发送友盟推送的通知
     *
     * @param ticker
     * @param title
     */
    public Notification sendYmNotify(Context context, String ticker, String title) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses notification_view with only the title filled in. The ticker is passed to the
        // builder.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        views.setTextViewText(R.id.notification_title, title);
        Notification notify;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "systemmsg");
            Notification notification = builder.setAutoCancel(true).setSmallIcon(R.drawable.booster).setCustomBigContentView(views).setCustomContentView(views).setTicker(ticker).setWhen(System.currentTimeMillis()).build();
            // The empty flags match neither "1" nor "0". In normal ringer mode they fall to the
            // last branch, and in vibrate mode vibrateflag is not "1", so this notification is
            // always silent.
            notify = setAlarmParams(context, notification, "", "");
            // The two bits are distinct, so + gives the same result as |. The ongoing bit keeps
            // the notification from being swiped away, and the assignment drops the auto-cancel
            // bit.
            notify.flags = Notification.FLAG_FOREGROUND_SERVICE + Notification.FLAG_ONGOING_EVENT;
            // Attached as the notification's contentIntent, so a tap anywhere opens the activity,
            // unlike sendNotify's click on the root view.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getIntent(context, EggMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            notify.contentIntent = contentIntent;
            // Fixed id 111, so a later call replaces the earlier notification.
            mNotificationManager.notify(111, notify);
            return notify;
        } else {
            Notification.Builder mBuilder = new Notification.Builder(context);
            Notification notification = mBuilder.setAutoCancel(true).setSmallIcon(R.drawable.empty)
                    .setContent(views)
                    .setTicker(ticker)
                    .setWhen(System.currentTimeMillis()).build();
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE + Notification.FLAG_ONGOING_EVENT;
            notify = setAlarmParams(context, notification, "", "");
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getIntent(context, EggMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            notify.contentIntent = contentIntent;
            mNotificationManager.notify(111, notify);
            return notify;
        }
    }

    /***
     * 跳转到启动activity
     */
    private Intent getIntent(Context context, Class cls) {
        // NEW_TASK is required to start an activity from a non-activity context such as a service.
        // CLEAR_TOP reuses an existing instance of the target by finishing the activities above
        // it.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    /***
     * 跳转到启动activity
     */
    private Intent getIntent(Context context, String className) {
        // Resolves the fully qualified class name within the context's own package, with the same
        // flags as the Class overload.
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * 设置提示音
     */
    private Notification setAlarmParams(Context context, Notification notify, String soundflag, String vibrateflag) {
        // Changes the passed notification in place and returns the same object. equals is called
        // on both flags, so they must be non-null.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//得到音频管理器
        int warnings = am.getRingerMode();
        // The switch has no default, so a ringer mode other than these three leaves the
        // notification unchanged.
        switch (warnings) {
            case AudioManager.RINGER_MODE_NORMAL:
                // Only exact "1"/"0" pairs select sound or vibration. Any other value falls to the
                // last branch, so ("1", "") is silent even though sound was requested.
                if (soundflag.equals("1") && vibrateflag.equals("1")) {
                    // |= keeps any defaults already set and adds this bit.
                    notify.defaults |= Notification.DEFAULT_VIBRATE;
                    notify.defaults |= Notification.DEFAULT_SOUND;
                } else if (soundflag.equals("0") && vibrateflag.equals("1")) {
                    notify.defaults |= Notification.DEFAULT_VIBRATE;
                    notify.sound = null;
                } else if (soundflag.equals("1") && vibrateflag.equals("0")) {
                    notify.defaults |= Notification.DEFAULT_SOUND;
                    notify.vibrate = null;
                } else {
                    notify.sound = null;
                    notify.vibrate = null;
                }
                break;
            // Silent mode mutes both, whatever the flags say.
            case AudioManager.RINGER_MODE_SILENT:
                notify.sound = null;
                notify.vibrate = null;
                break;
            // Vibrate mode never plays sound; only vibrateflag is checked.
            case AudioManager.RINGER_MODE_VIBRATE:
                if (vibrateflag.equals("1")) {
                    notify.defaults |= Notification.DEFAULT_VIBRATE;
                    notify.sound = null;
                } else {
                    notify.sound = null;
                    notify.vibrate = null;
                }
                break;
        }
        return notify;

    }
}
