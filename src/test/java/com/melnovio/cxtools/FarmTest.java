/*
 * Drives EggMainActivity under Robolectric. State is set through SPManager and DatabaseHelper, and
 * the tests check views, dialogs found by fragment tag, stored records and started services. The
 * last two tests check the droppings and float schedules directly. Time is moved in three ways:
 * advance runs the main looper's clock, later moves stored timestamps back, and atHour changes the
 * default time zone, which restoreZone puts back after each test. Each helper idles the looper
 * after acting, so posted work and dialog transactions are done before anything is asserted.
 */
package com.melnovio.cxtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnovio.cxtools.bean.Feces;
import com.melnovio.cxtools.bean.Record;
import com.melnovio.cxtools.dialog.AgreementDialog;
import com.melnovio.cxtools.dialog.CongratulationADDialog;
import com.melnovio.cxtools.dialog.RewardGetDialog;
import com.melnovio.cxtools.dialog.UserNameDialog;
import com.melnovio.cxtools.helper.ComputingHelper;
import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.service.NotificationService;
import com.melnovio.cxtools.ui.EggMainActivity;
import com.today.step.lib.TodayStepService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** What the farm screen does, then the droppings and floating-item rules it rests on. */
public class FarmTest extends AppCase {
    /**
     * Captured at class load; atHour changes the JVM-wide default, so it is restored after every
     * test.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * One minute in ms.
     */
    private static final long MIN = 60000;

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void firstRunAsksAgreementGuidesOnceAndShowsTheFarm() {
        // Half past seven, so droppings for hours 3 and 6 already exist, as checked below.
        atHour(7);
        SPManager.getInstance().addEggNumber(3);
        SPManager.getInstance().addIconNumber(120);
        ActivityController<EggMainActivity> first = Robolectric.buildActivity(EggMainActivity.class).setup();
        EggMainActivity a = first.get();
        idle();
        // The expected header is the default name, 50 g of feed, 3 eggs and 5120 coins: the 120
        // added on top of the 5000 a new user starts with.
        assertEquals("起个名字吧 50g 3 5120", text(a, R.id.tv_username) + " " + text(a, R.id.tv_feed)
                + " " + text(a, R.id.tv_egg) + " " + text(a, R.id.tv_icon));
        assertEquals(Arrays.asList(3, 6), hours());

        DialogFragment agreement = dialog(a, "SETTING");
        // Entering without the box checked only shows a toast; the dialog stays open and nothing
        // is stored.
        tap(view(agreement, R.id.tv_enter));
        assertEquals(a.getString(R.string.dlg_agreement_need_check), ShadowToast.getTextOfLatestToast());
        assertFalse(SPManager.getInstance().getHaveAgreement());
        assertTrue(agreement.getDialog().isShowing());
        tap(view(agreement, R.id.cb_check));
        tap(view(agreement, R.id.tv_enter));
        assertTrue(SPManager.getInstance().getHaveAgreement());
        assertNull(dialog(a, "SETTING"));

        ViewGroup content = a.findViewById(android.R.id.content);
        // Child 1 is the layer the first-run guide adds over the content. Its feed button feeds
        // all 50 g.
        tap(content.getChildAt(1).findViewById(R.id.iv_feed));
        assertEquals(0, SPManager.getInstance().getFeedNumber());
        assertEquals("0g", text(a, R.id.tv_feed));
        // The feeding is logged as a type 1 record of -50.
        assertEquals(-50, lastRecord(1).getNumber());

        first.pause().stop().destroy();
        EggMainActivity again = Robolectric.buildActivity(EggMainActivity.class).setup().get();
        idle();
        // On the second start there is no guide layer and no agreement dialog, since both were
        // stored as done.
        assertEquals(1, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
        assertFalse(dialog(again, "SETTING") instanceof AgreementDialog);
    }

    @Test
    public void fedFarmShowsPercentCountdownTalkAndStartsItsServices() {
        SPManager sp = SPManager.getInstance();
        // Fed 30 minutes ago with complete time and countdown both 3600 s. Half of the countdown
        // goes in that time, so the bar reads 50.
        long fed = System.currentTimeMillis() - 30 * MIN;
        sp.setFeedTime(fed);
        sp.setRecordReduceTime(fed);
        sp.setEggCompleteTime(3600);
        sp.setEggCountDownTime(3600);
        sp.addEggNumber(6);
        EggMainActivity a = farm().get();
        String[] talk = a.getResources().getStringArray(R.array.feed_time_dialogue);
        assertEquals(talk[0], text(a, R.id.tv_dialogue));
        assertTrue(text(a, R.id.tv_percent).startsWith("50."));
        assertEquals(50, ((ProgressBar) a.findViewById(R.id.egg_progressBar)).getProgress());
        // With a 30-minute-old meal, just under 90 minutes remain, shown as 01:29:xx.
        assertTrue(text(a, R.id.tv_feed_count_down).startsWith("01:29:"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ln_feed_time_count_down).getVisibility());
        // 18 s of looper time moves the chicken's talk to the next line.
        advance(18000);
        assertEquals(talk[1], text(a, R.id.tv_dialogue));

        List<String> started = new ArrayList<>();
        Intent service;
        while ((service = shadowOf(a.getApplication()).getNextStartedService()) != null) {
            // Each service is recorded as its class name plus its EGG_NUMBER extra, or -1 when
            // absent, so one contains check covers both.
            started.add(service.getComponent().getClassName() + service.getIntExtra("EGG_NUMBER", -1));
        }
        assertTrue(started.contains(NotificationService.class.getName() + 6));
        assertTrue(started.contains(TodayStepService.class.getName() + -1));
        assertEquals(1, shadowOf(a.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void feedingWarnsInOrderThenFeedsAfterTheVideo() {
        EggMainActivity a = farm().get();
        SPManager sp = SPManager.getInstance();
        // Feed drops to 49, below the 50 g one meal takes.
        sp.addFeedNumber(-1);
        assertEquals(a.getString(R.string.waring_no_feed), warning(a, true));
        sp.addFeedNumber(1);
        // At 110 minutes the chicken is still eating; at 121 minutes that warning no longer shows.
        sp.setFeedTime(System.currentTimeMillis() - 110 * MIN);
        assertEquals(a.getString(R.string.waring_eat), warning(a, true));
        sp.setFeedTime(System.currentTimeMillis() - 121 * MIN);
        // One dirty dropping is enough for the dirty warning. Cleaning index 0 next leaves only
        // the unhappy one.
        DatabaseHelper.getInstance().setFace(Arrays.asList(feces(false), feces(true)));
        assertEquals(a.getString(R.string.waring_dirty), warning(a, true));
        DatabaseHelper.getInstance().updateFace(0);
        assertEquals(a.getString(R.string.waring_unhappy), warning(a, false));
        assertEquals(View.GONE, a.findViewById(R.id.ln_feed_time_count_down).getVisibility());

        shadowOf(a.getApplication()).clearStartedServices();
        // The unhappy warning's video button feeds: all 50 g go, a new feed time starts and
        // NotificationService is started with TYPE 0.
        tap(view(dialog(a, "SETTING"), R.id.tv_show));
        assertEquals(0, sp.getFeedNumber());
        assertEquals(-50, lastRecord(1).getNumber());
        assertTrue(System.currentTimeMillis() - sp.getFeedTime() < 10000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ln_feed_time_count_down).getVisibility());
        Intent service = shadowOf(a.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        assertEquals(0, service.getIntExtra("TYPE", -1));
    }

    @Test
    public void readyEggIsCollectedOnceWithRecordAndNewCountdown() {
        SPManager sp = SPManager.getInstance();
        // A reduce time of now, a complete time of 600 and the taken flag cleared set up an egg
        // waiting to be taken.
        sp.setRecordReduceTime(System.currentTimeMillis());
        sp.setEggCompleteTime(600);
        sp.setEggTake(false);
        EggMainActivity a = farm().get();
        a.findViewById(R.id.iv_egg).performClick();
        // a second tap while the egg still flies (a frame later, past ButterKnife's debounce)
        a.clickEgg(a.findViewById(R.id.iv_egg));
        advance(1000);
        assertEquals(1, sp.getEggNumber());
        assertEquals("1", text(a, R.id.tv_egg));
        assertEquals(1, lastRecord(2).getNumber());
        assertEquals(1, sp.getEggCompleteTime(), 0);
        assertEquals(1, sp.getEggCountDownTime(), 0);
        assertTrue(dialog(a, "GET") instanceof CongratulationADDialog);
        // A later tap adds nothing; the egg count stays 1.
        tap(a.findViewById(R.id.iv_egg));
        advance(1000);
        assertEquals(1, sp.getEggNumber());

        // a congratulation closed before its ad arrives drops the ad
        CongratulationADDialog early = CongratulationADDialog.newInstance();
        early.show(a.getSupportFragmentManager(), "EARLY");
        a.getSupportFragmentManager().executePendingTransactions();
        early.dismiss();
        a.getSupportFragmentManager().executePendingTransactions();
        idle();
        assertNull(dialog(a, "EARLY"));
    }

    @Test
    public void reopenedFarmLowersTheCountdownOnlyByTheEatingTimeSince() {
        SPManager sp = SPManager.getInstance();
        sp.setFeedTime(System.currentTimeMillis() - 30 * MIN);
        sp.setRecordReduceTime(System.currentTimeMillis());
        sp.setEggCompleteTime(600);
        sp.setEggTake(false);
        sp.addEggNumber(2);
        ActivityController<EggMainActivity> farm = farm();
        tap(farm.get().findViewById(R.id.iv_egg));
        // Each round moves the stored times back one second and runs one second of looper time, so
        // the open screen and the stored times advance together.
        for (int i = 0; i < 10; i++) {
            later(1000);
            advance(1000);
        }
        double left = sp.getEggCountDownTime();
        assertTrue(left > 200 && left < 300);
        farm.pause().stop().destroy();
        // While the screen is closed, 100 s pass on the stored clock; the meal from 30 minutes
        // earlier is still running.
        later(100 * 1000);
        Robolectric.buildActivity(EggMainActivity.class).create();
        // A delta of 0 requires the reduction to be exactly 100 s.
        assertEquals(left - 100, sp.getEggCountDownTime(), 0);
    }

    @Test
    public void feedBoxVideoAddsTheShownFeed() {
        EggMainActivity a = farm().get();
        tap(a.findViewById(R.id.iv_get_feed));
        DialogFragment reward = dialog(a, "SETTING");
        // The reward dialog shows the feed amount in its text; its digits must match what the
        // video adds.
        String shown = ((TextView) view(reward, R.id.tv_reward_feed)).getText().toString();
        int feed = Integer.parseInt(shown.replaceAll("\\D", ""));
        view(reward, R.id.tv_reward_video).performClick();
        // Nothing is added until the video result is delivered on the looper.
        assertEquals(50, SPManager.getInstance().getFeedNumber());
        idle();
        assertEquals(50 + feed, SPManager.getInstance().getFeedNumber());
        assertEquals(feed, lastRecord(1).getNumber());
    }

    @Test
    public void floatingItemsAreFreeDailyThenThroughTheVideo() {
        SPManager sp = SPManager.getInstance();
        ActivityController<EggMainActivity> farm = farm();
        ViewGroup floats = farm.get().findViewById(R.id.float_view);
        List<View> bubbles = new ArrayList<>();
        for (int i = 0; i < floats.getChildCount(); i++) {
            bubbles.add(floats.getChildAt(i));
        }
        // A new farm holds one feed item and three coin items, all free on the first round.
        assertEquals(4, bubbles.size());
        for (View bubble : bubbles) {
            tap(bubble);
        }
        assertEquals(50 + DatabaseHelper.getInstance().queryRecord(1).get(0).getNumber(), sp.getFeedNumber());
        // Coins start at 5000, and each of the three coin records adds its amount.
        long coins = 5000;
        for (Record r : DatabaseHelper.getInstance().queryRecord(0)) {
            coins += r.getNumber();
        }
        assertEquals(3, DatabaseHelper.getInstance().queryRecord(0).size());
        assertEquals(coins, sp.getIconNumber());
        assertEquals(0, DatabaseHelper.getInstance().getFloatThingALL().size());
        assertTrue(dialog(farm.get(), "GET") instanceof CongratulationADDialog);
        farm.pause().stop().destroy();

        // 21 minutes is past the 20-minute gap, so the reopened farm has one feed bubble again,
        // now behind the video.
        sp.setFloatFeedLastTime(System.currentTimeMillis() - 21 * MIN);
        EggMainActivity a = farm().get();
        floats = a.findViewById(R.id.float_view);
        long feed = sp.getFeedNumber();
        tap(floats.getChildAt(0));
        RewardGetDialog get = (RewardGetDialog) dialog(a, "GET");
        view(get, R.id.tv_reward_get).performClick();
        // Before idling, the feed is unchanged and the item is still stored.
        assertEquals(feed, sp.getFeedNumber());
        assertEquals(1, DatabaseHelper.getInstance().getFloatThingALL().size());
        idle();
        int number = DatabaseHelper.getInstance().queryRecord(1).get(0).getNumber();
        assertEquals(feed + number, sp.getFeedNumber());
        assertTrue(number > 0);
        assertEquals(0, DatabaseHelper.getInstance().getFloatThingALL().size());
        // The tapped bubble leaves once its 500 ms fade ends.
        advance(1000);
        assertEquals(0, floats.getChildCount());
    }

    @Test
    public void tappedDroppingStaysCleanAfterRebuild() {
        // Tapping a dropping marks it clean in the database. The rebuilt farm shows only the dirty
        // one, which keeps index 0 as its tag.
        DatabaseHelper.getInstance().setFace(Arrays.asList(feces(false), feces(false)));
        ActivityController<EggMainActivity> farm = farm();
        ViewGroup view = farm.get().findViewById(R.id.feces_view);
        assertEquals(2, view.getChildCount());
        tap(view.getChildAt(1));
        farm.pause().stop().destroy();
        EggMainActivity a = farm().get();
        assertEquals(Arrays.asList(false, true), cleanFlags());
        view = a.findViewById(R.id.feces_view);
        assertEquals(1, view.getChildCount());
        assertEquals(0, view.getChildAt(0).getTag());
    }

    @Test
    public void touchingTheChickenCountsASound() {
        EggMainActivity a = farm().get();
        tap(a.findViewById(R.id.iv_chicken));
        // One chicken tap counts one sound in today's data.
        assertEquals(1, DatabaseHelper.getInstance().queryTodayData().getSoundChicken());
    }

    @Test
    public void portraitTurnsMusicOffAndOn() {
        EggMainActivity a = farm().get();
        View portrait = a.findViewById(R.id.iv_portrait);
        // The portrait animates while music plays, and each tap flips both.
        assertTrue(SecureApplication.getInstance().isMusicBgPlayer());
        assertNotNull(portrait.getAnimation());
        tap(portrait);
        assertFalse(SecureApplication.getInstance().isMusicBgPlayer());
        assertNull(portrait.getAnimation());
        tap(portrait);
        assertTrue(SecureApplication.getInstance().isMusicBgPlayer());
        assertNotNull(portrait.getAnimation());
    }

    @Test
    public void farmerIsNamedOnceAndNotEmpty() {
        EggMainActivity a = farm().get();
        tap(a.findViewById(R.id.tv_username));
        DialogFragment name = dialog(a, "SETTING");
        assertTrue(name instanceof UserNameDialog);
        // A blank name is refused with a toast. A padded name is trimmed. Once named, tapping the
        // name opens nothing.
        tap(view(name, R.id.tv_sure));
        assertEquals(a.getString(R.string.dlg_user_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("起个名字吧", SPManager.getInstance().getUserName());
        ((EditText) view(name, R.id.et_name)).setText(" 小花 ");
        tap(view(name, R.id.tv_sure));
        assertEquals("小花", SPManager.getInstance().getUserName());
        assertEquals("小花", text(a, R.id.tv_username));
        assertNull(dialog(a, "SETTING"));
        tap(a.findViewById(R.id.tv_username));
        assertNull(dialog(a, "SETTING"));
    }

    @Test
    public void invitationCopiesItsTextAndClosesOnBackground() {
        EggMainActivity a = farm().get();
        tap(a.findViewById(R.id.iv_invitation));
        DialogFragment invite = dialog(a, "SETTING");
        // The copied text has the app name filled in; tapping the dialog background closes it.
        tap(view(invite, R.id.tv_paste));
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(a.getString(R.string.dlg_invitation_text, a.getString(R.string.app_name)),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(view(invite, R.id.rl_dialog_bg));
        assertNull(dialog(a, "SETTING"));
    }

    @Test
    public void droppingsComeEveryThirdHourOnce() {
        // At 10:30 droppings exist for hours 3, 6 and 9, and checking again in the same hour adds
        // none. At 13:30, hour 12 is added.
        atHour(10);
        EggMainActivity a = farm().get();
        assertEquals(Arrays.asList(3, 6, 9), hours());
        a.checkFece();
        assertEquals(Arrays.asList(3, 6, 9), hours());
        atHour(13);
        a.checkFece();
        assertEquals(Arrays.asList(3, 6, 9, 12), hours());
    }

    @Test
    public void floatItemsComeBackTwentyMinutesApart() {
        SPManager sp = SPManager.getInstance();
        DatabaseHelper db = DatabaseHelper.getInstance();
        // The first call makes one feed item and three coin items. Coin items return one per 20
        // minutes up to three: after 21 minutes there is one more, and after 41 minutes two more.
        ComputingHelper.getFloatThing();
        assertEquals(1, db.getFloatThing(1).size());
        assertEquals(3, db.getFloatThing(0).size());
        db.deleteFloatThing(db.getFloatThing(1).get(0));
        db.deleteFloatThing(db.getFloatThing(0).get(0));
        db.deleteFloatThing(db.getFloatThing(0).get(0));
        // Right after deletion no feed item comes back.
        ComputingHelper.getFloatThing();
        assertEquals(0, db.getFloatThing(1).size());
        // 19 minutes is still short of the gap.
        sp.setFloatFeedLastTime(System.currentTimeMillis() - 19 * MIN);
        ComputingHelper.getFloatThing();
        assertEquals(0, db.getFloatThing(1).size());
        sp.setFloatFeedLastTime(System.currentTimeMillis() - 21 * MIN);
        sp.setFloatIconLastTime(System.currentTimeMillis() - 21 * MIN);
        ComputingHelper.getFloatThing();
        assertEquals(1, db.getFloatThing(1).size());
        assertEquals(2, db.getFloatThing(0).size());
        db.deleteFloatThing(db.getFloatThing(0).get(0));
        sp.setFloatIconLastTime(System.currentTimeMillis() - 41 * MIN);
        ComputingHelper.getFloatThing();
        assertEquals(3, db.getFloatThing(0).size());
    }

    /** Sets the default time zone so that it is half past the given hour now. */
    private static void atHour(int hour) {
        long day = 24 * 60 * MIN;
        // The offset is the target wall time minus the current UTC time, folded into ±12 h. At
        // 22:00 UTC with hour 7: 7:30 − 22:00 = −14:30, which folds to +9:30, so the zone is
        // GMT+09:30 and the local time is 07:30.
        long offset = Math.floorMod(hour * 60 * MIN + 30 * MIN - System.currentTimeMillis() + day / 2, day) - day / 2;
        long minutes = Math.abs(offset) / MIN;
        String id = String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", minutes / 60, minutes % 60);
        TimeZone.setDefault(new SimpleTimeZone((int) offset, id));
    }

    /** Taps the feed button and returns the warning's title; closes the warning if asked. */
    private static String warning(EggMainActivity a, boolean close) {
        tap(a.findViewById(R.id.iv_feed));
        DialogFragment d = dialog(a, "SETTING");
        String title = ((TextView) view(d, R.id.tv_title)).getText().toString();
        // Closing matters because the next call looks up the same SETTING tag.
        if (close) {
            d.dismiss();
            idle();
        }
        return title;
    }

    private static Feces feces(boolean clean) {
        Feces f = new Feces();
        f.setHour(21);
        f.setClean(clean);
        return f;
    }

    private static List<Integer> hours() {
        List<Integer> hours = new ArrayList<>();
        for (Feces f : DatabaseHelper.getInstance().queryTodayData().getFeces()) {
            hours.add(f.getHour());
        }
        return hours;
    }

    private static List<Boolean> cleanFlags() {
        List<Boolean> flags = new ArrayList<>();
        for (Feces f : DatabaseHelper.getInstance().queryTodayData().getFeces()) {
            flags.add(f.isClean());
        }
        return flags;
    }

    private static Record lastRecord(int type) {
        return DatabaseHelper.getInstance().queryRecord(type).get(0);
    }

    private static DialogFragment dialog(EggMainActivity a, String tag) {
        // Idles first so pending fragment transactions have run. Returns null when no fragment has
        // the tag.
        idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(DialogFragment d, int id) {
        return d.getDialog().findViewById(id);
    }

    private static String text(EggMainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        // Idling after the click finishes posted work and dialog commits before the next assert.
        v.performClick();
        idle();
    }

    private static void advance(long ms) {
        // Moves the main looper's clock, running everything due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets ms pass for the stored feed and record times (the real clock stands still here). */
    private static void later(long ms) {
        SPManager sp = SPManager.getInstance();
        // Moving stored times back acts like the clock moving forward by ms.
        sp.setFeedTime(sp.getFeedTime() - ms);
        sp.setRecordReduceTime(sp.getRecordReduceTime() - ms);
    }
}
