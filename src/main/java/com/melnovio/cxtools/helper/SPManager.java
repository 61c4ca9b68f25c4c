/*
 * Stores the app's game counters and settings in one private SharedPreferences file named "s_c",
 * reached through a single lazily created instance from getInstance(). Each value has a getter
 * with a fixed default and a setter or adder that writes with apply(). The adders read the current
 * value, add the delta and store the sum. Changes to the user name, feed, icon and egg counts are
 * also posted on the default EventBus so listeners can refresh. The icon and egg adders also
 * report MobclickAgent events when a total first crosses fixed thresholds.
 */
package com.melnovio.cxtools.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melnovio.cxtools.SecureApplication;
import com.melnovio.cxtools.event.EggEvent;
import com.melnovio.cxtools.event.FeedEvent;
import com.melnovio.cxtools.event.IconEvent;
import com.melnovio.cxtools.event.UserNameEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于各种SharedPreference数据的存储和获取
 */

public class SPManager {
    private static final String TAG = "scManager";
    private Context mContext;
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance() sees a
     * fully constructed instance.
     */
    private static volatile SPManager sScManager;
    private SharedPreferences mSharedPreference;

    private static final String IS_FINISH_GULIDE = "";

    private static final String USER_NAME = "userName";
    private static final String FEED_NUMBER = "feedNumber";
    private static final String CURRENT_FEED_TIME = "currentFeedTIME";
    private static final String CURRENT_FEED_NUMBER = "currentFeedNumber";
    private static final String FECES_NUMBER = "fecesNumber";
    private static final String ICON_NUMBER = "iconNumber";
    private static final String FIRST_STEAL = "firstSteal";
    private static final String SIGN_DAY = "signDay";
    private static final String RECORD_REDUCE_TIME = "record_reduce_time";
    private static final String EGG_TAKE = "eggTake";
    private static final String HAVE_AGREEMENT = "have_agreement";
    private static final String ADDRESS = "address";

    private static final String EGG_NUMBER = "eggNumber";
    private static final String EGG_COUNT_DOWN_TIME = "eggCountDownTime";
    private static final String EGG_COMPLETE_TIME = "complete_time";

    //悬浮界面活动时间
    private static final String FLOAT_FEED_LAST_TIME = "floatFeedLastTime";
    private static final String FLOAT_ICON_LAST_TIME = "floatIconLastTime";

    /**
     * Guards instance creation in getInstance().
     */
    private static Object sLock = new Object();

    /**
     * Opens the preference file and, when no user name is stored (missing or empty), seeds a
     * placeholder name. commit() writes it synchronously before the constructor returns.
     * mSharedPreference must be assigned before getUserName() runs, because that method reads
     * through it.
     */
    public SPManager(Context context) {
        mContext = context;
        mSharedPreference = mContext.getSharedPreferences("s_c", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = mSharedPreference.edit();
        String userName = getUserName();
        if (TextUtils.isEmpty(userName)) {
            editor.putString(USER_NAME, "起个名字吧");
            editor.commit();
        }
    }

    /**
     * Double-checked locking: once the instance exists, the outer check skips the lock. The inner
     * check inside sLock stops two threads that both saw null from each building an instance.
     */
    public static SPManager getInstance() {
        if (sScManager == null) {
            synchronized (sLock) {
                if (sScManager == null) {
                    sScManager = new SPManager(SecureApplication.getInstance());
                }
            }
        }

        return sScManager;
    }

    public String getUserName() {
        return mSharedPreference.getString(USER_NAME, "");
    }

    /**
     * apply() updates the in-memory map at once, so listeners of UserNameEvent that call
     * getUserName() already see the new name.
     */
    public void setUserName(String userName) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putString(USER_NAME, userName).apply();
        EventBus.getDefault().post(new UserNameEvent(userName));
    }

    /**
     * Feed starts at 50 when never stored.
     */
    public long getFeedNumber() {
        return mSharedPreference.getLong(FEED_NUMBER, 50);
    }

    /**
     * Reads with the same default of 50, so a first addFeedNumber(10) stores and posts 60. A
     * negative number lowers the count and is not clamped here.
     */
    public void addFeedNumber(long number) {
        long feedNumber = mSharedPreference.getLong(FEED_NUMBER, 50);
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putLong(FEED_NUMBER, feedNumber + number);
        editor.apply();
        // Posts the locally computed sum rather than re-reading the preference.
        EventBus.getDefault().post(new FeedEvent(feedNumber + number));
    }

    public long getFeedTime() {
        return mSharedPreference.getLong(CURRENT_FEED_TIME, 0);
    }

    public void setFeedTime(long feedTime) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putLong(CURRENT_FEED_TIME, feedTime);
        editor.apply();
    }

    /**
     * Stored as a string because SharedPreferences has no double type. A missing key parses the
     * "0" default to 0.0, and text that fails to parse is swallowed and also yields 0.
     */
    public double getEggCountDownTime() {
        double value = 0;
        try {
            value = Double.parseDouble(mSharedPreference.getString(EGG_COUNT_DOWN_TIME, "0"));
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Writes the double's string form, for example 12.5 becomes "12.5", which
     * getEggCountDownTime() parses back.
     */
    public void setEggCountDownTime(double eggCountDownTime) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putString(EGG_COUNT_DOWN_TIME, eggCountDownTime + "").apply();
    }

    /**
     * Same string-backed storage and zero fallback as getEggCountDownTime().
     */
    public double getEggCompleteTime() {
        double value = 0;
        try {
            value = Double.parseDouble(mSharedPreference.getString(EGG_COMPLETE_TIME, "0"));
        } catch (Exception e) {
        }

        return value;
    }

    public void setEggCompleteTime(double eggCompleteTime) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putString(EGG_COMPLETE_TIME, eggCompleteTime + "").apply();
    }

    public long getFecesNumber() {
        return mSharedPreference.getLong(FECES_NUMBER, 0);
    }

    /**
     * Unlike the feed and icon adders, this one posts no event and does not clamp negative totals.
     */
    public void addFecesNumber(long number) {
        long feedNumber = mSharedPreference.getLong(FECES_NUMBER, 0);
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putLong(FECES_NUMBER, feedNumber + number);
        editor.apply();
    }

    /**
     * An unstored icon balance starts at 5000.
     */
    public long getIconNumber() {
        return mSharedPreference.getLong(ICON_NUMBER, 5000);
    }

    public void addIconNumber(long number) {
        long iconNumber = mSharedPreference.getLong(ICON_NUMBER, 5000);
        SharedPreferences.Editor editor = mSharedPreference.edit();
        // The delta is turned into the new total here. A result below zero is stored as 0, for
        // example 300 plus -500 gives -200, which becomes 0.
        number = number + iconNumber;
        if (number < 0) {
            number = 0;
        }
        editor.putLong(ICON_NUMBER, number);
        editor.apply();

        if (number >= 0) {
            EventBus.getDefault().post(new IconEvent(number));
        } else {
            EventBus.getDefault().post(new IconEvent(0));
        }

        // iconNumber still holds the old total, so each event fires only on the call that crosses
        // its threshold upward. One call can cross several: 900 plus 1200 gives 2100, which
        // reports both icon_one_thousand and icon_two_thousand.
        if (iconNumber < 1000 && number >= 1000) {
            MobclickAgent.onEvent(mContext, "icon_one_thousand");
        }
        if (iconNumber < 2000 && number >= 2000) {
            MobclickAgent.onEvent(mContext, "icon_two_thousand");
        }
        if (iconNumber < 5000 && number >= 5000) {
            MobclickAgent.onEvent(mContext, "icon_five_thousand");
        }
        if (iconNumber < 10000 && number >= 10000) {
            MobclickAgent.onEvent(mContext, "icon_ten_thousand");
        }
    }

    public long getEggNumber() {
        return mSharedPreference.getLong(EGG_NUMBER, 0);
    }

    public void addEggNumber(long number) {
        long eggNumber = mSharedPreference.getLong(EGG_NUMBER, 0);
        SharedPreferences.Editor editor = mSharedPreference.edit();
        // eggNumber now holds the new total; the old value is recovered below as eggNumber -
        // number.
        eggNumber = eggNumber + number;
        editor.putLong(EGG_NUMBER, eggNumber);
        editor.apply();

        EventBus.getDefault().post(new EggEvent(eggNumber));

        // eggNumber - number is the count before this call. For example, 4 plus 2 gives 6, so only
        // egg_five fires (4 < 5 <= 6). A negative delta makes the old count larger than the new
        // one, so nothing fires.
        if ((eggNumber - number) < 2 && eggNumber >= 2) {
            MobclickAgent.onEvent(mContext, "egg_two");
        }
        if ((eggNumber - number) < 5 && eggNumber >= 5) {
            MobclickAgent.onEvent(mContext, "egg_five");
        }
        if ((eggNumber - number) < 10 && eggNumber >= 10) {
            MobclickAgent.onEvent(mContext, "egg_ten");
        }
        if ((eggNumber - number) < 15 && eggNumber >= 15) {
            MobclickAgent.onEvent(mContext, "egg_fifteen");
        }
    }

    /**
     * Reads true until setIsFirstSteal() runs. That method only ever stores false, so the flag
     * stays false afterwards.
     */
    public boolean getIsFirstSteal() {
        return mSharedPreference.getBoolean(FIRST_STEAL, true);
    }

    public void setIsFirstSteal() {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putBoolean(FIRST_STEAL, false);
        editor.apply();
    }

    public int getSignDay() {
        return mSharedPreference.getInt(SIGN_DAY, 0);
    }

    /**
     * Adds exactly one per call, starting from the default 0.
     */
    public void addSignDay() {
        int day = getSignDay();
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putInt(SIGN_DAY, day + 1);
        editor.apply();
    }

    public long getRecordReduceTime() {
        return mSharedPreference.getLong(RECORD_REDUCE_TIME, 0);
    }

    public void setRecordReduceTime(long time) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putLong(RECORD_REDUCE_TIME, time);
        editor.apply();
    }

    /**
     * Defaults to true when never written.
     */
    public boolean getEggTake() {
        return mSharedPreference.getBoolean(EGG_TAKE, true);
    }

    public void setEggTake(boolean eggTake) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putBoolean(EGG_TAKE, eggTake);
        editor.apply();
    }

    public long getFloatFeedLastTime() {
        return mSharedPreference.getLong(FLOAT_FEED_LAST_TIME, 0);
    }

    public void setFloatFeedLastTime(long floatFeedLastTime) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putLong(FLOAT_FEED_LAST_TIME, floatFeedLastTime);
        editor.apply();
    }

    public long getFloatIconLastTime() {
        return mSharedPreference.getLong(FLOAT_ICON_LAST_TIME, 0);
    }

    public void setFloatIconLastTime(long floatIconLastTime) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putLong(FLOAT_ICON_LAST_TIME, floatIconLastTime);
        editor.apply();
    }

    public boolean getHaveAgreement() {
        return mSharedPreference.getBoolean(HAVE_AGREEMENT, false);
    }

    /**
     * Only ever stores true, so getHaveAgreement() stays true once this has been called.
     */
    public void setHaveAgreement() {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putBoolean(HAVE_AGREEMENT, true);
        editor.apply();
    }

    public String getAddress() {
        return mSharedPreference.getString(ADDRESS, "");
    }

    public void setAddress(String address) {
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.putString(ADDRESS, address).apply();
    }
}
