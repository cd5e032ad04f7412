package com.sybetra.ly.android.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Gregorian calendar helpers for the month grid: month lengths, first weekday and fixed-date holidays.
 */
public class SolarUtil {
    private static final Map<String, String> HOLIDAYS = new HashMap<>();

    static {
        // Flat pairs of a "month.day" key and a name. Keys have no leading zeros, to match month +
        // "." + day.
        String[] list = {"1.1", "元旦", "2.14", "情人节", "3.8", "妇女节", "3.12", "植树节", "5.1", "劳动节",
                "5.4", "青年节", "6.1", "儿童节", "7.1", "建党节", "8.1", "建军节", "9.10", "教师节",
                "10.1", "国庆节", "12.25", "圣诞节"};
        // Steps by 2 to read each key with its name. A list of odd length would throw.
        for (int i = 0; i < list.length; i += 2) HOLIDAYS.put(list[i], list[i + 1]);
    }

    /**
     * Weekday of the first day of the month, 0 for Sunday; month is 0-based.
     */
    public static int getFirstWeekOfMonth(int year, int month) {
        Calendar c = new GregorianCalendar(year, month, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 to 6.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Number of days in the month; month is 1 to 12.
     */
    public static int getMonthDays(int year, int month) {
        Calendar c = new GregorianCalendar(year, month - 1, 1);
        // The actual maximum counts leap years, so February gives 29 in a leap year.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Name of the holiday on that date (month 1 to 12), or "".
     */
    public static String getSolarHoliday(int year, int month, int day) {
        // year is unused, because these holidays fall on the same date every year.
        String name = HOLIDAYS.get(month + "." + day);
        return name == null ? "" : name;
    }
}
