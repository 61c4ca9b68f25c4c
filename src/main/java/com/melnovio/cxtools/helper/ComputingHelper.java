/*
 * Derives game values stored through SPManager and DatabaseHelper: a random egg result, the
 * countdown length for the current egg number, and the countdown progress, which only time inside
 * a two-hour window after the feed time lowers. It also refills floating items: one type-1 feed
 * item and up to three type-0 icon items, each due twenty minutes after the last refill stamp. It
 * builds random exchange records for display. getFloatThing runs both refills before reading all
 * rows, so newly due items are included.
 */
package com.melnovio.cxtools.helper;

import com.melnovio.cxtools.bean.FloatThing;
import com.melnovio.cxtools.bean.IconExchangeRecord;
import com.melnovio.cxtools.config.SupportAction;
import com.melnovio.cxtools.utils.RandomUtil;
import com.melnovio.cxtools.utils.StringUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ComputingHelper {

    /**
     * 获取是否下蛋结果
     */
    public static boolean isHappy() {
        //随机几率
        Random rand = new Random();
        // nextInt(10) gives 0 to 9, so once the egg number exceeds 5 the result is true for 5 to
        // 9, half the draws; at 5 or below it is always false.
        int randomNumbers = rand.nextInt(10);
        if (SPManager.getInstance().getEggNumber() > 5 && randomNumbers >= 5) {
            return true;
        }
        return false;
    }


    /**
     * 计算蛋倒计时
     */
    public static double getEggcompleteTime() {
        // Returns seconds that step up with the egg number: below 1 gives 1, 1 gives 60, 4 gives
        // 1800, 5 to 9 give 3600, 10 to 12 give 7200, 13 and 14 give 18000, and 15 or more give
        // 36000.
        if (SPManager.getInstance().getEggNumber() < 1) {
            return 1;
        } else if (SPManager.getInstance().getEggNumber() == 1) {
            return 60;
        } else if (SPManager.getInstance().getEggNumber() == 2) {
            return 60 * 5;
        } else if (SPManager.getInstance().getEggNumber() == 3) {
            return 60 * 10;
        } else if (SPManager.getInstance().getEggNumber() == 4) {
            return 60 * 30;
        } else if (SPManager.getInstance().getEggNumber() <= 9) {
            return 60 * 60;
        } else if (SPManager.getInstance().getEggNumber() <= 12) {
            return 60 * 60 * 2;
        } else if (SPManager.getInstance().getEggNumber() < 15) {
            return 60 * 60 * 5;
        } else {
            return 60 * 60 * 10;
        }
    }

    /**
     * 得到倒计时百分比
     */
    public static String getPercent() {
        long currentTime = System.currentTimeMillis();
        long lastTime = SPManager.getInstance().getFeedTime();
        //获取总时间
        double totalCompleteTime = SPManager.getInstance().getEggCompleteTime();
        double currentRestTime = SPManager.getInstance().getEggCountDownTime();

        // Zero marks a countdown never started; the first call then takes both the total and the
        // remaining time from getEggcompleteTime() and treats now as the last record.
        long currentRecordTime = SPManager.getInstance().getRecordReduceTime();
        //第一次初始化倒计时
        if (currentRecordTime == 0) {
            totalCompleteTime = getEggcompleteTime();
            currentRestTime = totalCompleteTime;

            currentRecordTime = currentTime;
            SPManager.getInstance().setEggCompleteTime(totalCompleteTime);
        }
        // When the last record is already past the two-hour window, nothing is subtracted and the
        // old record time is stored again, so the next call measures from it too.
        if (currentRecordTime > lastTime + 7200 * 1000) {
            currentTime = currentRecordTime;
        } else {
            //计算刷新的倒计时
            // Only eating time counts, from the later of the feed and record times to now or
            // the feeding's end, since the stored countdown is already lowered up to the record.
            long closeSeconds = (Math.min(currentTime, lastTime + 7200 * 1000) - Math.max(currentRecordTime, lastTime)) / 1000;
            // Example: fed at minute 0, last record at minute 10, now minute 30 gives (1800000 -
            // 600000) / 1000, so 1200 seconds come off the remaining time.
            currentRestTime -= closeSeconds;
        }
        if (currentRestTime <= 0) {
            currentRestTime = 0;
        }


        // Raising the total when the remaining time exceeds it keeps the ratio at most 1, so the
        // percentage never drops below zero.
        if (currentRestTime > totalCompleteTime) {
            totalCompleteTime = currentRestTime;
            SPManager.getInstance().setEggCompleteTime(totalCompleteTime);
        }

        SPManager.getInstance().setEggCountDownTime(currentRestTime);
        SPManager.getInstance().setRecordReduceTime(currentTime);


        double showPercent = (float) currentRestTime;
        // Rounds to five places half-up before inverting, e.g. 0.123456 becomes 0.12346.
        showPercent = 1 - (new BigDecimal(showPercent / totalCompleteTime).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue());
        // With 3000 of 3600 seconds left, the ratio 0.833333 rounds to 0.83333, and the inverted
        // 0.16667 is formatted with at least three decimals, such as 16.667%.
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(3);

        return numberFormat.format(showPercent);
    }


    /**
     * 悬浮窗初始化饲料
     */
    public static void initFloatFeed() {
        long lastFeedTime = SPManager.getInstance().getFloatFeedLastTime();
        List<FloatThing> floatThings = DatabaseHelper.getInstance().getFloatThing(1);
        // A zero stamp means the first run: stamp now and add one feed item with a random value
        // from FLOAT_FEED_VALUE, without waiting.
        if (lastFeedTime == 0) {
            SPManager.getInstance().setFloatFeedLastTime(System.currentTimeMillis());
            


            for (int i = 0; i < 1; i++) {
                Random rand = new Random();
                int randomNumbers = rand.nextInt(SupportAction.FLOAT_FEED_VALUE.size());
                FloatThing ft = new FloatThing();
                ft.setNumber(SupportAction.FLOAT_FEED_VALUE.get(randomNumbers));
                ft.setType(1);
                DatabaseHelper.getInstance().insertFloatThing(ft);
            }
            return;
        }

        if (floatThings.size() < 1) {
            for (int i = 0; i < 1 - floatThings.size(); i++) {
                // Each missing item becomes due 1200000 ms (twenty minutes) after the previous
                // one; when it is due, the stamp moves to its due time rather than to now, so
                // overdue time carries over.
                long time = (i + 1) * (1 * 1200000) + lastFeedTime;
                //如果当前时间比计算时间大
                if (time <= System.currentTimeMillis()) {
                    Random rand = new Random();
                    int randomNumbers = rand.nextInt(SupportAction.FLOAT_FEED_VALUE.size());
                    FloatThing ft = new FloatThing();
                    ft.setNumber(SupportAction.FLOAT_FEED_VALUE.get(randomNumbers));
                    ft.setType(1);
                    DatabaseHelper.getInstance().insertFloatThing(ft);

                    SPManager.getInstance().setFloatFeedLastTime(time);
                }
            }

        }
        // While the slot is full, the stamp moves to now on every call, so the twenty-minute wait
        // for the next item starts only after one is removed.
        if (DatabaseHelper.getInstance().getFloatThing(1).size() >= 1) {
            SPManager.getInstance().setFloatFeedLastTime(System.currentTimeMillis());
        }


    }

    /**
     * 悬浮窗初始化金币
     */
    public static void initFloatIcon() {
        long lastFeedTime = SPManager.getInstance().getFloatIconLastTime();
        List<FloatThing> floatThings = DatabaseHelper.getInstance().getFloatThing(0);

        if (lastFeedTime == 0) {
            SPManager.getInstance().setFloatIconLastTime(System.currentTimeMillis());
            for (int i = 0; i < 3; i++) {
                FloatThing ft = new FloatThing();
                ft.setNumber(RandomUtil.getRandInt(100, 500));
                ft.setType(0);
                DatabaseHelper.getInstance().insertFloatThing(ft);
            }
            return;
        }
        // The same scheme runs for icon items with three slots: with one stored and stamp T, the
        // second is due at T plus 20 minutes and the third at T plus 40 minutes.
        if (floatThings.size() < 3) {
            for (int i = 0; i < 3 - floatThings.size(); i++) {
                long time = (i + 1) * 1200000 + lastFeedTime;
                //如果当前时间比计算时间大
                if (time <= System.currentTimeMillis()) {
                    FloatThing ft = new FloatThing();
                    ft.setNumber(RandomUtil.getRandInt(100, 500));
                    ft.setType(0);
                    DatabaseHelper.getInstance().insertFloatThing(ft);

                    SPManager.getInstance().setFloatIconLastTime(time);
                }
            }

        }

        if (DatabaseHelper.getInstance().getFloatThing(0).size() >= 3) {
            SPManager.getInstance().setFloatIconLastTime(System.currentTimeMillis());
        }

    }

    /**
     * 获取悬浮窗
     */
    public static List<FloatThing> getFloatThing() {
        initFloatFeed();
        initFloatIcon();
        return DatabaseHelper.getInstance().getFloatThingALL();
    }


    public static List<IconExchangeRecord> getIconRecord() {


        String[] timeArray = {"2分钟前", "3分钟前", "5分钟前", "8分钟前", "9分钟前", "20分钟前"};
        List<String> times = Arrays.asList(timeArray);

        List<IconExchangeRecord> records = new ArrayList<>();


        for (int i = 0; i < 7; i++) {
            IconExchangeRecord iconExchangeRecord = new IconExchangeRecord();
            Random random = new Random();
            // nextInt(4) picks among the first four EXCHANGE_ICON_MONEY entries, so that list
            // needs at least four. The name is two random characters joined by asterisks, and the
            // time is one of the six fixed labels.
            int number = random.nextInt(4);
            iconExchangeRecord.setNumber(SupportAction.EXCHANGE_ICON_MONEY.get(number));
            String firstName=StringUtils.getRandomJianHan(1);
            String lastName=StringUtils.getRandomJianHan(1);
            iconExchangeRecord.setUserName(firstName+"*****"+lastName);
            iconExchangeRecord.setTime(times.get(new Random().nextInt(6)));
            records.add(iconExchangeRecord);
        }

        return records;
    }

}
