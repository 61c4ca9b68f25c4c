/*
 * Formats a count of seconds as a clock string.
 */
package com.melnovio.cxtools.utils;

import java.util.Locale;

public class DateUtils {

    /**
     * 秒数格式化为 时:分:秒，例如 5400 得到 "01:30:00"
     */
    public static String formatLongToHourMM(long seconds) {
        long hour = seconds / 3600;
        // For 3725 s: 1 hour, then 125 s left gives 2 minutes and 5 seconds, so "01:02:05".
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }
}
