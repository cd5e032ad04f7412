package com.sybetra.ly.android.util;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 友好时间显示
 */
public class FDateUtil {

    /**
     * The longest pattern is tried first, and a match must use the whole text.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Server times come as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or as a
     * millisecond timestamp; anything else gives null.
     */
    public static Date toDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        time = time.trim();
        // Digits only means a timestamp in milliseconds.
        if (TextUtils.isDigitsOnly(time)) {
            return new Date(Long.parseLong(time));
        }
        for (String pattern : PATTERNS) {
            ParsePosition pos = new ParsePosition(0);
            Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time, pos);
            // Text with anything left over after a pattern's match is not accepted by that
            // pattern.
            if (date != null && pos.getIndex() == time.length()) {
                return date;
            }
        }
        return null;
    }

    /** 刚刚, N分钟前, N小时前, then MM-dd this year and yyyy-MM-dd before. */
    public static String friendlyNewsTime(String time) {
        Date date = toDate(time);
        if (date == null) {
            return ConvertUtil.parseString(time);
        }
        String recent = recent(date);
        if (recent != null) {
            return recent;
        }
        return DateUtil.getDate(date, sameYear(date) ? "MM-dd" : "yyyy-MM-dd");
    }

    /** Like friendlyNewsTime with 昨天 and the time of day for older dates. */
    public static String friendlyOtherTime(String time) {
        Date date = toDate(time);
        if (date == null) {
            return ConvertUtil.parseString(time);
        }
        String recent = recent(date);
        if (recent != null) {
            return recent;
        }
        // Reached only for times at least 24 hours old, so 昨天 covers the part of yesterday before
        // the current time of day.
        if (DateUtil.differentDays(date, new Date()) == 1) {
            return "昨天 " + DateUtil.getDate(date, "HH:mm");
        }
        return DateUtil.getDate(date, sameYear(date) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /** Coupon label from its end time: 已过期, 今天到期 or 剩余N天. */
    public static String friendlyTips(String endTime) {
        Date date = toDate(endTime);
        if (date == null) {
            return "";
        }
        // Any end time already past counts as expired, even one earlier today.
        if (date.before(new Date())) {
            return "已过期";
        }
        // Calendar days: an end later today gives 0 and 今天到期, and one tomorrow at any hour gives
        // 剩余1天.
        int days = DateUtil.differentDays(new Date(), date);
        return days == 0 ? "今天到期" : "剩余" + days + "天";
    }

    /** null for dates not within the last 24 hours */
    private static String recent(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        // Future times and anything a day or older fall through to the date formats.
        if (diff < 0 || diff >= 24L * 60 * 60 * 1000) {
            return null;
        }
        if (diff < 60 * 1000) {
            return "刚刚";
        }
        if (diff < 60L * 60 * 1000) {
            // Truncates: 119 seconds shows 1分钟前, and 90 minutes shows 1小时前.
            return diff / (60 * 1000) + "分钟前";
        }
        return diff / (60L * 60 * 1000) + "小时前";
    }

    private static boolean sameYear(Date date) {
        // The current year is read before setTime replaces the calendar's time.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        return c.get(Calendar.YEAR) == year;
    }
}
