/*
 * Date helpers that build a new SimpleDateFormat with the China locale on every call. PATTERN is a
 * mutable public field, so getCurrentDate and addDay use whatever value it holds at the moment
 * they run.
 */
package com.fenbetor.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类，getCurrentDate和addDay按PATTERN格式化（中文，E为周几）
 */
public class DateUtils {

    public static String PATTERN = "yyyy-MM-dd";

    private static final long TWO_MINUTES = 2 * 60 * 1000;

    public static String getCurrentDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 日期加days天，无法解析时返回null
     */
    public static String addDay(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar carries overflow into the month and year, so one day after the last day of
            // a month is the first of the next; negative days go backward.
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 紧凑的当前时间，如20240105143000
     */
    public static String getCurrentTimeLite() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * timestamp距今是否在两分钟内
     */
    public static boolean isInTwoMinute(long timestamp) {
        long elapsed = System.currentTimeMillis() - timestamp;
        // A timestamp in the future gives a negative difference and returns false. A timestamp
        // exactly two minutes old still returns true.
        return elapsed >= 0 && elapsed <= TWO_MINUTES;
    }
}
