/*
 * Checks that the splash reaches the farm for each ad platform, that the TT splash moves on only
 * once, and that ad ids change after the first day. The platform test sets the server value,
 * re-runs Sdk.init and waits until the splash config reports that type before building a splash.
 * It then takes the intent the splash starts and builds the farm from it. The TT test swaps the
 * splash's private loader by reflection so it can call the SDK listener itself. The id test pushes
 * the stored install time back one day.
 */
package com.melnovio.cxtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.melnovio.cxtools.config.AdPlacement;
import com.melnovio.cxtools.config.EggADConfig;
import com.melnovio.cxtools.config.EggFirstADConfig;
import com.melnovio.cxtools.ui.EggMainActivity;
import com.sdk.lib.IADController;
import com.sdk.lib.Sdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The launcher's splash, for each ad platform the server gives, goes on to the farm. */
public class StartTest extends AppCase {

    @Test
    public void eachSplashPlatformGoesOnToTheFarm() throws Exception {
        for (final int type : new int[]{0, 1, 3}) {
            serverData("dspSwitch.com.ming.drnc.type", String.valueOf(type));
            // The platform is asked for when the app starts; it takes effect on the splash after that.
            Sdk.init(RuntimeEnvironment.getApplication());
            // Without this wait, the splash could be built while the config still holds the
            // previous pass's type.
            waitFor(() -> IADController.getInstance().getSplashConfig().getType() == type);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // the monitor sends no screen-off broadcast while the splash shows
            assertTrue(Sdk.isInSplash);
            assertNotNull(splash.findViewById(R.id.splash_container));
            // only the native ("ms") splash has its own image and skip button
            assertEquals(type == 3, splash.findViewById(R.id.bg_image) != null);
            // The farm is built from the intent the splash actually started, not from a new one.
            Intent farm = awaitStarted(splash, EggMainActivity.class);
            assertTrue(splash.isFinishing());

            EggMainActivity activity = Robolectric.buildActivity(EggMainActivity.class, farm).setup().get();
            // A new player's starting values: the name prompt, 50g of feed, no eggs and 5000
            // coins.
            assertEquals("起个名字吧", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
            assertEquals("50g", ((TextView) activity.findViewById(R.id.tv_feed)).getText().toString());
            assertEquals("0", ((TextView) activity.findViewById(R.id.tv_egg)).getText().toString());
            assertEquals("5000", ((TextView) activity.findViewById(R.id.tv_icon)).getText().toString());
        }
    }

    @Test
    public void ttSplashGoesOnOnceWhenTheSdkAnswersWithNoAdThenTimesOut() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // load the TT splash again through an SDK loader that hands its listener to the test
        final TTAdNative.SplashAdListener[] sdk = new TTAdNative.SplashAdListener[1];
        // Tied to the private names mTTAdNative and loadSplashAd, and renaming either makes this
        // throw NoSuchFieldException or NoSuchMethodException.
        Field loader = BaseSplashActivity.class.getDeclaredField("mTTAdNative");
        loader.setAccessible(true);
        // The lambda only keeps the listener in the one-slot array, so the test decides when and
        // how the SDK answers.
        loader.set(splash, (TTAdNative) (slot, listener, timeout) -> sdk[0] = listener);
        Method load = BaseSplashActivity.class.getDeclaredMethod("loadSplashAd");
        load.setAccessible(true);
        load.invoke(splash);
        // A null ad stands for the SDK answering with nothing, and the splash must go on to the
        // farm at once.
        sdk[0].onSplashAdLoad(null);
        assertEquals(EggMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        sdk[0].onTimeout();
        // getNextStartedActivity removes the intent it returns, so null here means the later
        // timeout started no second farm.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adIdsSwitchFromFirstDayToRegularAfterOneDay() {
        assertTrue(AdPlacement.getAdConfig() instanceof EggFirstADConfig);
        assertEquals("YOUR_TT_FIRST_SPLASH_ID", AdPlacement.getSplashId());
        long install = com.sdk.lib.SharedPref.getInstallTime(Sdk.app());
        // Subtracts 86,400,000 ms (24 × 60 × 60 × 1000) from the stored install time. commit
        // writes at once, so the next read sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_lib", 0).edit()
                .putLong("install_time", install - 24 * 60 * 60 * 1000L).commit();
        assertTrue(AdPlacement.getAdConfig() instanceof EggADConfig);
        assertEquals("YOUR_TT_SPLASH_ID", AdPlacement.getSplashId());
        // Under the regular config, slot 3 has a reward video id but an empty banner id.
        assertEquals("YOUR_TENCENT_REWARD_ID", AdPlacement.getRewardVideo(3));
        assertEquals("", AdPlacement.getBanner(3));
    }
}
