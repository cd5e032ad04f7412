package com.sybetra.ly.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static Date getToday() {
        return new Date();
    }

    public static String getDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A server time string (see {@link FDateUtil#toDate}) in another pattern; unparsable text is returned as is. */
    public static String getDate(String time, String pattern) {
        Date date = FDateUtil.toDate(time);
        return date == null ? ConvertUtil.parseString(time) : getDate(date, pattern);
    }

    /** Re-formats time from pattern from to pattern to; unparsable text is returned as is. */
    public static String getDate(String time, String from, String to) {
        try {
            // null text, or text not matching from, falls back to the text itself, or "" for null.
            return getDate(new SimpleDateFormat(from, Locale.CHINA).parse(time), to);
        } catch (Exception e) {
            return ConvertUtil.parseString(time);
        }
    }

    public static String formatDateTime(String pattern, Date date) {
        return getDate(date, pattern);
    }

    /** Parses "yyyy-MM-dd"; null when the text does not match. */
    public static Date formatDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 周一 … 周日 */
    public static String getWeekTips(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one and 周日 first.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Calendar days from date1 to date2, ignoring the time of day; negative when date2 is earlier. */
    public static int differentDays(Date date1, Date date2) {
        // Whole calendar days: 23:59 on one day to 00:01 on the next gives 1.
        long day = 24L * 60 * 60 * 1000;
        return (int) ((startOfDay(date2) - startOfDay(date1)) / day);
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // HOUR_OF_DAY rather than HOUR, so afternoon times also go back to midnight.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // the offset keeps days apart across a daylight-saving change
        return c.getTimeInMillis() + c.get(Calendar.DST_OFFSET);
    }
}
