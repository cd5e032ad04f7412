/*
 * Converts a Gregorian date to its Chinese lunar month name, day name and any lunar festival,
 * using the platform ChineseCalendar from android.icu. solarToLunar reads the month, day and leap
 * flag from that calendar. It then formats the day through dayText and looks up the festival
 * through getLunarHoliday.
 */
package com.sybetra.ly.android.util;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * Chinese lunar calendar conversion.
 */
public class LunarUtil {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Converts a date (month 1 to 12) to {lunar month, lunar day, lunar holiday or ""},
     * e.g. {"正月", "初一", "春节"}.
     */
    public static String[] solarToLunar(int year, int month, int day) {
        ChineseCalendar c = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        // ChineseCalendar months are 0-based, so adding one gives 1 to 12, which is the MONTHS
        // index plus one.
        int lunarMonth = c.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = c.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = c.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        String monthText = (leap ? "闰" : "") + MONTHS[lunarMonth - 1];
        String holiday = "";
        if (!leap) {
            // Festivals are looked up only outside leap months, so a leap month never gets a
            // festival name. The month's actual length lets 除夕 fall on day 29 or 30 of the twelfth
            // month.
            holiday = getLunarHoliday(lunarMonth, lunarDay, c.getActualMaximum(ChineseCalendar.DAY_OF_MONTH));
        }
        return new String[]{monthText, dayText(lunarDay), holiday};
    }

    private static String dayText(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        // Day 23 gives DAY_TENS[2] 廿 plus DAY_UNITS[2] 三, so 廿三, and day 5 gives 初五. Days 10 and
        // 20 are returned above because this formula would make them 十十 and 廿十.
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }

    private static String getLunarHoliday(int month, int day, int monthDays) {
        if (month == 1 && day == 1) return "春节";
        if (month == 1 && day == 15) return "元宵节";
        if (month == 5 && day == 5) return "端午节";
        if (month == 7 && day == 7) return "七夕";
        if (month == 7 && day == 15) return "中元节";
        if (month == 8 && day == 15) return "中秋节";
        if (month == 9 && day == 9) return "重阳节";
        if (month == 12 && day == 8) return "腊八节";
        if (month == 12 && day == monthDays) return "除夕";
        return "";
    }
}
