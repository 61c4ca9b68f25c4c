/*
 * Covers three pieces of background work: NotificationService foreground notifications,
 * MonitorService's screen-off report and silent player, and the server-supplied ad platforms and
 * update prompt. AdActivity overrides initAd to record which platform each ad slot was set up
 * with, so the asynchronous server replies can be checked once all of them have arrived.
 * serverData, waitFor and farm belong to the shared test base. ShadowDialog's list of shown
 * dialogs is used to count loading dialogs across calls.
 */
package com.melnovio.cxtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnovio.cxtools.dialog.UpdateDialog;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.notification.NotificationUtils;
import com.melnovio.cxtools.service.MonitorService;
import com.melnovio.cxtools.service.NotificationService;
import com.melnovio.cxtools.ui.EggMainActivity;
import com.melnovio.cxtools.utils.AppUpdateManager;
import com.monitor.MonitorManager;
import com.sdk.lib.LoadingDialog;
import com.sdk.lib.Sdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The notifications, the monitor service and the server calls. */
public class ServicesTest extends AppCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the platform each ad slot was set up with. */
    public static class AdActivity extends BaseActivity {
        /**
         * Maps each slot id to the platform type initAd received. A repeated slot overwrites the
         * earlier entry.
         */
        final Map<String, Integer> ads = new HashMap<>();

        @Override
        public void initAd(int adType, String id) {
            ads.put(id, adType);
        }
    }

    @Test
    public void notificationsShowEachStateRefreshTheFarmAndOpenIt() throws Exception {
        // These texts are indexed by TYPE. Type 0 inserts the EGG_NUMBER extra, which is 7 here.
        String[] texts = {"已收获7个鸡蛋", "小鸡已经生下一个鸡蛋啦!\n赶紧去领取吧", "小鸡的饲料已经吃完啦\n赶紧去喂小鸡吧！"};
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent().putExtra("TYPE", type).putExtra("EGG_NUMBER", 7);
            NotificationService service = Robolectric.buildService(NotificationService.class, intent)
                    .create().startCommand(0, 1).get();
            // Each start runs in the foreground under id 666. The expanded and collapsed layouts
            // are inflated into a throwaway parent so the text they both show can be read.
            assertEquals(666, shadowOf(service).getLastForegroundNotificationId());
            Notification n = shadowOf(service).getLastForegroundNotification();
            View big = n.bigContentView.apply(app, new FrameLayout(app));
            assertEquals(texts[type], ((TextView) big.findViewById(R.id.tv_big)).getText().toString());
            View collapsed = n.contentView.apply(app, new FrameLayout(app));
            assertEquals(texts[type], ((TextView) collapsed.findViewById(R.id.tv_big)).getText().toString());
        }

        farm();
        SPManager.getInstance().addEggNumber(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the queue of started services so that the next entry can only be the restart that
        // follows the destroy below.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        // Destroying the service makes it request a restart of itself with TYPE 0 and the current
        // egg count, which is 3 after the addition above.
        Robolectric.buildService(NotificationService.class, new Intent()).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), refresh.getComponent().getClassName());
        assertEquals(0, refresh.getIntExtra("TYPE", -1));
        assertEquals(3, refresh.getIntExtra("EGG_NUMBER", -1));

        // The pushed message notification is posted under id 111, and its tap intent opens
        // EggMainActivity.
        NotificationUtils.init().sendYmNotify(app, "ticker", "新消息");
        Notification ym = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(111);
        assertEquals(EggMainActivity.class.getName(),
                shadowOf(ym.contentIntent).getSavedIntent().getComponent().getClassName());
        View collapsed = ym.contentView.apply(app, new FrameLayout(app));
        assertEquals("新消息", ((TextView) collapsed.findViewById(R.id.notification_title)).getText().toString());
    }

    @Test
    public void monitorStaysInForegroundReportsScreenOffAndRunsTheSilentPlayer() throws Exception {
        // Initialising the monitor starts MonitorService, which then runs in the foreground under
        // id 111.
        MonitorManager.init(app);
        assertEquals(MonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ServiceController<MonitorService> controller = Robolectric.buildService(MonitorService.class, new Intent()).create();
        MonitorService service = controller.get();
        assertEquals(111, shadowOf(service).getLastForegroundNotificationId());

        // A one-element array lets the anonymous receiver report back to the test.
        final boolean[] screenOff = {false};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                screenOff[0] = true;
            }
        }, new IntentFilter("com.melnovio.cxtools.SCREEN_OFF"));
        // Before m_p 1 is sent, the screen is set non-interactive and the splash flag is cleared.
        // The test then waits for the SCREEN_OFF broadcast.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        Sdk.isInSplash = false;
        // ShadowMediaPlayer can only prepare sources it knows, so the coin sound is registered
        // with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.coin_sound),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // m_p 1 starts the player that loops at zero left volume.
        controller.withIntent(new Intent().putExtra("m_p", 1)).startCommand(0, 1);
        waitFor(() -> screenOff[0]);
        MediaPlayer player = (MediaPlayer) field(service, "mMediaPlayer");
        assertTrue(player.isLooping());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertTrue(player.isPlaying());

        // m_p 2 releases the player, which reaches the END state, and clears the field.
        controller.withIntent(new Intent().putExtra("m_p", 2)).startCommand(0, 2);
        assertNull(field(service, "mMediaPlayer"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // the system restarts a killed sticky service with no intent
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 3));
    }

    @Test
    public void adPlatformAndUpdateComeFromTheServerBehindALoadingDialog() throws Exception {
        final AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The server maps NATIVE_SLOT to platform 3. The two placeholder ids come back as 0 and 1,
        // and an unknown slot still gets 0 or 1.
        serverData("adSource.NATIVE_SLOT", "3");
        for (String slot : new String[]{"YOUR_TT_BANNER_ID", "YOUR_TENCENT_NATIVE_ID", "NATIVE_SLOT", "NO_SUCH_SLOT"}) {
            activity.getAdInfo(slot);
        }
        // Each poll advances the main looper by 100 ms until all four replies have called initAd.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.ads.size() == 4;
        });
        assertEquals(0, (int) activity.ads.get("YOUR_TT_BANNER_ID"));
        assertEquals(1, (int) activity.ads.get("YOUR_TENCENT_NATIVE_ID"));
        assertEquals(3, (int) activity.ads.get("NATIVE_SLOT"));
        assertTrue(activity.ads.get("NO_SUCH_SLOT") == 0 || activity.ads.get("NO_SUCH_SLOT") == 1);
        // Each getAdInfo call showed its own loading dialog, and every one has been closed.
        assertEquals(4, ShadowDialog.getShownDialogs().size());
        assertTrue(loadingsClosed(4));

        final EggMainActivity farm = farm().get();
        // Opening the farm shows a fifth loading dialog. Once it closes, no update dialog is shown
        // until a newer version code is served.
        waitFor(() -> loadingsClosed(5));
        assertNull(farm.getSupportFragmentManager().findFragmentByTag("SETTING"));
        // The served version code 3 is what makes checkUpdate show the UpdateDialog with its
        // version label.
        serverData("update.com.ming.drnc.versionCode", "3");
        AppUpdateManager.getInstance().checkUpdate(farm);
        waitFor(() -> farm.getSupportFragmentManager().findFragmentByTag("SETTING") instanceof UpdateDialog);
        View dialog = farm.getSupportFragmentManager().findFragmentByTag("SETTING").getView();
        assertEquals("发现新版本 20.01.07", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        dialog.findViewById(R.id.btn_update_download).performClick();
        Intent open;
        // The download button may start other activities first, so the loop skips them until it
        // reaches the ACTION_VIEW that opens the download link.
        do {
            open = shadowOf(farm).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(open.getAction()));
        assertEquals("http://api.example/download/com.ming.drnc.apk", open.getDataString());
    }

    /** True when exactly n loading dialogs were shown and all are closed again. */
    private static boolean loadingsClosed(int n) {
        // Other dialog types are ignored. Any loading dialog still showing makes the result false
        // at once.
        int closed = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog) {
                if (d.isShowing()) {
                    return false;
                }
                closed++;
            }
        }
        return closed == n;
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, and setAccessible allows
        // reading its private fields.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
