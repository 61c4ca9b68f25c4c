/*
 * Checks the farm's numeric rules by writing counts and times into SPManager and reading derived
 * values back from ComputingHelper. The egg countdown is a step function of the egg count, and
 * getPercent turns the stored total, remaining, feed and record times into a three-decimal
 * percentage, updating the stored countdown as it goes. The coin test also reads the analytics log
 * to see which coin milestones fired.
 */
package com.melnovio.cxtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnovio.cxtools.helper.ComputingHelper;
import com.melnovio.cxtools.helper.SPManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the farm rests on: the egg countdown, its progress and the coin milestones. */
public class RulesTest extends AppCase {

    @Test
    public void eggCountdownGrowsWithTheEggsLaid() {
        SPManager sp = SPManager.getInstance();
        // The two arrays are paired by index and sit on band edges: 9 and 10 eggs give different
        // times, as do 12 and 13, so moving a boundary breaks exactly one pair.
        int[] eggs = {0, 1, 2, 3, 4, 5, 9, 10, 12, 13, 14, 15, 40};
        double[] seconds = {1, 60, 300, 600, 1800, 3600, 3600, 7200, 7200, 18000, 18000, 36000, 36000};
        for (int i = 0; i < eggs.length; i++) {
            // addEggNumber takes a delta, so subtracting the current count sets the total to
            // eggs[i]; going from 5 to 9 eggs adds 4.
            sp.addEggNumber(eggs[i] - sp.getEggNumber());
            assertEquals("eggs " + eggs[i], seconds[i], ComputingHelper.getEggcompleteTime(), 0);
        }
    }

    @Test
    public void percentStartsTheCountdownThenSubtractsTheFedTime() {
        SPManager sp = SPManager.getInstance();
        long now = System.currentTimeMillis();
        sp.addEggNumber(3);
        // With no feeding recorded yet the result is 0%, and the call also seeds both stored times
        // with the 600 s that three eggs give and stamps the record time with the current time.
        assertEquals("0.000%", ComputingHelper.getPercent());
        assertEquals(600, sp.getEggCompleteTime(), 0);
        assertEquals(600, sp.getEggCountDownTime(), 0);
        assertNow(now, sp.getRecordReduceTime());

        // 2700 s of a 3600 s feeding have passed, so 2700 / 3600 = 75%, and the stored countdown
        // drops to 3600 - 2700 = 900 s.
        assertEquals("75.000%", percent(3600, 3600, now - 2700 * 1000L, now - 2700 * 1000L));
        assertEquals(900, sp.getEggCountDownTime(), 0);
        assertNow(now, sp.getRecordReduceTime());

        // 3000 s have passed against only 600 s left, so the result is capped at 100% and the
        // countdown stops at 0 rather than going negative.
        assertEquals("100.000%", percent(3600, 600, now - 3000 * 1000L, now - 3000 * 1000L));
        assertEquals(0, sp.getEggCountDownTime(), 0);
        // recorded (an egg taken) a minute into a feeding that still goes on: only the 1740 s since count
        assertEquals("48.333%", percent(3600, 3600, now - 1800 * 1000L, now - 1740 * 1000L));
    }

    @Test
    public void coinsStopAtZeroAndMilestonesFireOnlyWhenCrossedUpward() {
        SPManager sp = SPManager.getInstance();
        // The first step shows the balance starts at 5000, since 100 more gives 5100. Then -6000
        // is held at 0, not -900. From 0, +1000 crosses the 1000 milestone, +999 crosses nothing,
        // +10001 crosses 2000, 5000 and 10000 at once, and -500 fires nothing.
        long[] steps = {100, -6000, 1000, 999, 10001, -500};
        long[] totals = {5100, 0, 1000, 1999, 12000, 11500};
        for (int i = 0; i < steps.length; i++) {
            sp.addIconNumber(steps[i]);
            assertEquals(totals[i], sp.getIconNumber());
        }
        List<String> events = new ArrayList<>();
        // Milestones are read back from log lines under the MobclickAgent tag. Only events
        // prefixed with icon_ are kept, with the "onEvent " prefix cut off.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("onEvent icon_")) {
                events.add(item.msg.substring("onEvent ".length()));
            }
        }
        assertEquals(Arrays.asList("icon_one_thousand", "icon_two_thousand", "icon_five_thousand", "icon_ten_thousand"), events);
    }

    /**
     * Passes when the stored time falls between the moment the test began and now.
     */
    private static void assertNow(long before, long time) {
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    /** A feeding that began at feedTime, with the countdown last recorded at recordTime. */
    private String percent(double total, double rest, long feedTime, long recordTime) {
        // All four values are written before getPercent runs, so each call starts from a known
        // state and not from whatever the previous call left behind.
        SPManager sp = SPManager.getInstance();
        sp.setEggCompleteTime(total);
        sp.setEggCountDownTime(rest);
        sp.setFeedTime(feedTime);
        sp.setRecordReduceTime(recordTime);
        return ComputingHelper.getPercent();
    }
}
