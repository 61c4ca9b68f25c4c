/*
 * Drives the farm's activities under Robolectric and checks what they show and what they store.
 * open builds and fully sets up an activity, tap clicks a view, and both then idle the main looper
 * so posted work has run before any assertion. dialog fetches whichever DialogFragment is shown
 * under the shared "SETTING" tag, and startedIntent takes the next queued activity start and
 * checks its target class. Outcomes are checked three ways: through view text and toasts, through
 * SPManager counters, and through DatabaseHelper records.
 */
package com.melnovio.cxtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovio.cxtools.bean.Farmer;
import com.melnovio.cxtools.bean.Record;
import com.melnovio.cxtools.dialog.SteaalRuleDialog;
import com.melnovio.cxtools.helper.DatabaseHelper;
import com.melnovio.cxtools.helper.SPManager;
import com.melnovio.cxtools.ui.AdressActivity;
import com.melnovio.cxtools.ui.EggMainActivity;
import com.melnovio.cxtools.ui.ExchangeEggActivity;
import com.melnovio.cxtools.ui.ExchangeIconActivity;
import com.melnovio.cxtools.ui.GetEggFarmerActivity;
import com.melnovio.cxtools.ui.IconTaskActivity;
import com.melnovio.cxtools.ui.RecordListActivity;
import com.melnovio.cxtools.ui.SignActivity;
import com.melnovio.cxtools.ui.StealActivity;
import com.melnovio.cxtools.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The screens the farm opens, and the steal bands. */
public class ScreensTest extends AppCase {

    @Test
    public void stealFirstGivesAnEggAfterTheVideoThenSixADay() throws Exception {
        EggMainActivity farm = farm().get();
        tap(farm, R.id.iv_steal_egg);
        // The farm's steal button has to start StealActivity; that activity is then built directly
        // so its views can be driven.
        StealActivity steal = open(StealActivity.class, awaitStarted(farm, StealActivity.class));
        tap(steal, R.id.tv_rule);
        DialogFragment rule = dialog(steal);
        assertTrue(rule instanceof SteaalRuleDialog && rule.getDialog().isShowing());
        rule.dismiss();
        // A new day allows six steals.
        assertEquals("6", text(steal, R.id.tv_number));

        // The first steal always ends in the "get egg" tip, whose button is visible.
        stealOnce(steal);
        Dialog tip = dialog(steal).getDialog();
        assertEquals(steal.getString(R.string.waring_get_egg), text(tip.findViewById(R.id.tv_title)));
        TextView button = tip.findViewById(R.id.tv_show);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(steal.getString(R.string.warning_button), text(button));
        // Before the button is pressed, no egg has been granted and no egg record (type 2) exists;
        // both appear only after the click.
        assertEquals(0, SPManager.getInstance().getEggNumber());
        assertTrue(DatabaseHelper.getInstance().queryRecord(2).isEmpty());
        button.performClick();
        idle();
        assertEquals(1, SPManager.getInstance().getEggNumber());
        // The granted egg is logged as a single type-2 record with amount 1 and source 0.
        Record record = DatabaseHelper.getInstance().queryRecord(2).get(0);
        assertEquals(1, record.getNumber());
        assertEquals(0, record.getSource());

        // Five more steals use up the six the day allows, so the counter shows 0.
        for (int i = 0; i < 5; i++) {
            stealOnce(steal);
        }
        assertEquals("0", text(steal, R.id.tv_number));
        // A seventh attempt only shows the refusal toast and is not counted, so today's steal
        // count stays at 6.
        stealOnce(steal);
        assertEquals("抱歉今天机会用完了", ShadowToast.getTextOfLatestToast());
        assertEquals(6, DatabaseHelper.getInstance().queryTodayData().getStealEggCount());
    }

    @Test
    public void stealBandsFollowEggAndCoinCounts() {
        SPManager sp = SPManager.getInstance();
        // Raising the count to at least 1000 eggs puts it past 15, so the egg outcome never comes
        // up again, even though the first steal would otherwise land in the 0-9 band.
        sp.addEggNumber(1000);
        StealActivity steal = open(StealActivity.class, null);
        String bad = steal.getString(R.string.waring_bad_egg);
        String caught = steal.getString(R.string.waring_catch);
        String nothing = steal.getString(R.string.waring_noting);
        // Eggs >= 15: no egg band even on the first steal (which would otherwise cover 0-9).
        Set<String> seen = new HashSet<>();
        // Draws until all three remaining outcomes have been seen, with 200 as the upper limit.
        for (int i = 0; i < 200 && seen.size() < 3; i++) {
            seen.add(stealResult(steal, bad, caught));
        }
        assertEquals(new HashSet<>(Arrays.asList(bad, caught, nothing)), seen);
        // Sets the coins to 9 through a delta. Being caught costs 10 coins, so with fewer than 10
        // that outcome must no longer be drawn.
        sp.addIconNumber(9 - sp.getIconNumber());
        for (int i = 0; i < 60; i++) {
            assertNotEquals(caught, stealResult(steal, bad, caught));
        }
    }

    @Test
    public void signCountsOnceADay() throws Exception {
        EggMainActivity farm = farm().get();
        tap(farm, R.id.iv_sign);
        SignActivity sign = open(SignActivity.class, awaitStarted(farm, SignActivity.class));
        assertEquals("已签到0天", text(sign, R.id.tv_sign_day));
        // The first tap the same day counts a sign-in and updates the day counter on screen.
        tap(sign, R.id.tv_sign);
        assertEquals("已签到1天", text(sign, R.id.tv_sign_day));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // A second tap that day is refused, and both the stored count and the label stay at 1.
        tap(sign, R.id.tv_sign);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SPManager.getInstance().getSignDay());
        assertEquals("已签到1天", text(sign, R.id.tv_sign_day));
        tap(sign, R.id.iv_back);
        assertTrue(sign.isFinishing());
    }

    @Test
    public void tasksShowTodaysCounts() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        // Each counter is bumped a known number of times. Touching the chick and floating feed are
        // left alone, so the task text must show 0 for them.
        db.addFeedCount();
        db.addWatchVideoCount();
        db.addWatchVideoCount();
        db.addStealEggCount();
        db.addStealEggCount();
        db.addStealEggCount();
        db.addGetFloatIconCount();
        String shown = text(open(IconTaskActivity.class, null), R.id.tv_task);
        for (String line : new String[]{"喂食 1 次", "看视频 2 次", "摸小鸡 0 次", "偷蛋 3 次", "漂浮饲料 0 次", "漂浮金币 1 次"}) {
            assertTrue(shown, shown.contains(line));
        }
    }

    @Test
    public void coinExchangeGreysWhatTheBalanceCannotCover() {
        ExchangeIconActivity exchange = open(ExchangeIconActivity.class, null);
        int[] offers = {R.id.tv_exchange_one, R.id.tv_exchange_two, R.id.tv_exchange_three, R.id.tv_exchange_four};
        // At the starting balance all four offers show the grey background with white text.
        for (int id : offers) {
            assertTrue(greyed(exchange, id));
            assertEquals(Color.WHITE, ((TextView) exchange.findViewById(id)).getCurrentTextColor());
        }
        tap(exchange, R.id.tv_exchange_one);
        assertEquals("金币不足兑换", ShadowToast.getTextOfLatestToast());
        ViewGroup rows = exchange.findViewById(R.id.lv_list);
        // The list's first row is a sample exchange line.
        assertTrue(text(rows.getChildAt(0)).contains("兑换了"));
        tap(exchange, R.id.tv_to_icon_detail);
        // Coin records open the record list with TYPE 0.
        assertEquals(0, startedIntent(exchange, RecordListActivity.class).getIntExtra("TYPE", -1));

        // From a 5000 start this makes 600000, which covers the first two offers but not the last
        // two. A new activity is opened so that greying is worked out again for the new balance.
        SPManager.getInstance().addIconNumber(595000);
        exchange = open(ExchangeIconActivity.class, null);
        assertFalse(greyed(exchange, offers[0]) || greyed(exchange, offers[1]));
        assertTrue(greyed(exchange, offers[2]) && greyed(exchange, offers[3]));
    }

    @Test
    public void eggExchangeListsFarmersAdAndLinks() throws Exception {
        ExchangeEggActivity exchange = open(ExchangeEggActivity.class, null);
        ListView farmers = exchange.findViewById(R.id.lv_list);
        // The list holds 13 farmers, with 16 photos between them, so some farmers have more than
        // one. Every photo path has to resolve to a bundled asset once its asset-URL prefix is
        // removed.
        assertEquals(13, farmers.getAdapter().getCount());
        int photos = 0;
        for (int i = 0; i < 13; i++) {
            for (String photo : ((Farmer) farmers.getAdapter().getItem(i)).getPhotos()) {
                assertNotNull(exchange.getAssets().open(photo.replace("file:///android_asset/", "")));
                photos++;
            }
        }
        assertEquals(16, photos);
        // The ad card is filled in asynchronously, so the test waits for it. Clicking its close
        // control hides the card's title.
        waitFor(() -> ((ViewGroup) exchange.findViewById(R.id.ad_fragment)).getChildCount() > 0);
        View card = ((ViewGroup) exchange.findViewById(R.id.ad_fragment)).getChildAt(0);
        assertTrue(card.findViewById(R.id.big_ad_title).isShown());
        card.findViewById(R.id.close_ad).performClick();
        assertFalse(card.findViewById(R.id.big_ad_title).isShown());

        tap(exchange, R.id.tv_to_egg_detail);
        // Egg records open the record list with TYPE 2, while coins use 0.
        assertEquals(2, startedIntent(exchange, RecordListActivity.class).getIntExtra("TYPE", -1));
        tap(exchange, R.id.tv_to_address);
        startedIntent(exchange, AdressActivity.class);
        tap(exchange, R.id.tv_agreement);
        // The agreement and privacy links each start WebActivity with their own page in the URL
        // extra.
        assertEquals("http://protocol.example/", startedIntent(exchange, WebActivity.class).getStringExtra("URL"));
        tap(exchange, R.id.tv_private);
        assertEquals("http://protocol1.example/", startedIntent(exchange, WebActivity.class).getStringExtra("URL"));
        tap(exchange, R.id.tv_exchange_egg);
        // With no eggs, the egg exchange is refused with a toast.
        assertEquals("鸡蛋不足兑换", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressRefusesTheFirstEmptyFieldThenSavesAndReadsBack() {
        AdressActivity adress = open(AdressActivity.class, null);
        String[] refusals = {"请填写收蛋人名称", "请填写手机号码", "请填写地区", "请填写详细地址"};
        // Each save reports only the first field still empty. The loop fills that field before
        // trying again, so the refusals come in the order name, phone, region and detail address.
        for (int i = 0; i < refusals.length; i++) {
            tap(adress, R.id.tv_save);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                ((TextView) adress.findViewById(R.id.et_name)).setText("张三");
            } else if (i == 1) {
                ((TextView) adress.findViewById(R.id.et_phone)).setText("13800000000");
            } else if (i == 2) {
                // The region field opens a picker dialog. Confirming its default selection writes
                // province, city and district joined by dashes.
                tap(adress, R.id.et_adress);
                ArrayList<View> confirm = new ArrayList<>();
                ShadowDialog.getLatestDialog().getWindow().getDecorView()
                        .findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
                confirm.get(0).performClick();
                assertEquals("北京市-北京市-东城区", text(adress, R.id.et_adress));
            }
        }
        ((TextView) adress.findViewById(R.id.et_detail_adress)).setText("一号院");
        tap(adress, R.id.tv_save);
        // A save with all four fields filled closes the screen.
        assertTrue(adress.isFinishing());

        // A new activity reads the saved address back into all four fields.
        AdressActivity again = open(AdressActivity.class, null);
        assertEquals("张三", text(again, R.id.et_name));
        assertEquals("13800000000", text(again, R.id.et_phone));
        assertEquals("北京市-北京市-东城区", text(again, R.id.et_adress));
        assertEquals("一号院", text(again, R.id.et_detail_adress));
    }

    @Test
    public void farmerListShowsElevenFarmers() {
        ListView list = open(GetEggFarmerActivity.class, null).findViewById(R.id.lv_list);
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void webPageLoadsItsUrlAndBackCloses() {
        WebActivity web = open(WebActivity.class, new Intent().putExtra("URL", "http://protocol.example/"));
        WebView view = web.findViewById(R.id.webview_layout);
        assertEquals("http://protocol.example/", shadowOf(view).getLastLoadedUrl());
        tap(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void recordsListEachTypeNewestFirstWithSignedAmounts() {
        // Types 0 and 1 get records and type 2 gets none. The expected rows are listed newest
        // first, so -10 comes before +100. Positive amounts get a "+", and type-1 rows add a "g"
        // unit.
        int[][] numbers = {{100, -10}, {50}, {}};
        String[][] rows = {{"-10", "+100"}, {"+50g"}, {}};
        for (int type = 0; type < 3; type++) {
            for (int n : numbers[type]) {
                DatabaseHelper.getInstance().insertRecord(type, 0, n);
            }
        }
        for (int type = 0; type < 3; type++) {
            RecordListActivity list = open(RecordListActivity.class, new Intent().putExtra("TYPE", type));
            ListView lv = list.findViewById(R.id.lv_record);
            assertEquals(rows[type].length, lv.getAdapter().getCount());
            for (int i = 0; i < rows[type].length; i++) {
                // Each row's text must begin with the signed amount followed by a space.
                assertTrue(lv.getAdapter().getItem(i).toString().startsWith(rows[type][i] + " "));
            }
            // The empty label is shown only for a type with no records.
            int empty = rows[type].length == 0 ? View.VISIBLE : View.GONE;
            assertEquals(empty, list.findViewById(R.id.tv_empty).getVisibility());
        }
        assertEquals("暂无记录", text(open(RecordListActivity.class, new Intent().putExtra("TYPE", 2)), R.id.tv_empty));
    }

    /** One steal resolved at once; checks the stored effects match the shown outcome. */
    private static String stealResult(StealActivity steal, String bad, String caught) {
        SPManager sp = SPManager.getInstance();
        long eggs = sp.getEggNumber();
        long coins = sp.getIconNumber();
        // Sums of the egg (type 2) and coin (type 0) records, taken before the draw. A bad egg
        // costs 1 egg and being caught costs 10 coins, and the stored counter and the record sum
        // must fall by the same amount.
        int eggSum = sum(2);
        int coinSum = sum(0);
        // Calls the result step directly, skipping the button and its animation, so no steal-count
        // limit applies.
        steal.showStealResult();
        idle();
        DialogFragment tip = dialog(steal);
        String title = text(tip.getDialog().findViewById(R.id.tv_title));
        tip.dismiss();
        idle();
        int lostEggs = title.equals(bad) ? 1 : 0;
        int lostCoins = title.equals(caught) ? 10 : 0;
        assertEquals(eggs - lostEggs, sp.getEggNumber());
        assertEquals(eggSum - lostEggs, sum(2));
        assertEquals(coins - lostCoins, sp.getIconNumber());
        assertEquals(coinSum - lostCoins, sum(0));
        return title;
    }

    private static int sum(int type) {
        int sum = 0;
        for (Record record : DatabaseHelper.getInstance().queryRecord(type)) {
            sum += record.getNumber();
        }
        return sum;
    }

    /** Taps the steal button and runs the clock past the shake animation. */
    private static void stealOnce(StealActivity steal) {
        tap(steal, R.id.iv_button);
        // Two seconds of simulated time let the shake animation end and the result dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static boolean greyed(Activity activity, int id) {
        // Drawables loaded from the same resource share a ConstantState, so comparing those tells
        // whether the view uses the grey button image.
        return activity.findViewById(id).getBackground().getConstantState()
                == activity.getDrawable(R.mipmap.ic_bt_gray).getConstantState();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before any assertion.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // All of these dialogs use the "SETTING" tag, so this returns whichever is current, or
        // null when none is shown.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SETTING");
    }

    private static Intent startedIntent(Activity activity, Class<?> cls) {
        // Each call takes the next queued start, so consecutive calls check activity launches in
        // the order they happened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
