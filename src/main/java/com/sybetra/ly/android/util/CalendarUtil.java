/*
 * Builds the list of day cells for a month grid. The list holds the previous month's trailing
 * days, every day of the month, then the next month's leading days, padded to whole weeks by
 * getMonthRows. Each cell gets its lunar text either from LunarUtil or, when a map is given, from
 * that map keyed by the solar date. Each cell also gets a solar holiday and a type: 0 for
 * previous, 1 for current, 2 for next.
 */
package com.sybetra.ly.android.util;

import com.sybetra.ly.android.model.DateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarUtil {

    /**
     * 公历周期格式化
     */
    public static List<DateBean> getMonthDate(int year, int month,Map<String,String> dates) {
        int preMonth = 0;
        int preYear = 0;
        int nexYear = 0;
        int nextMonth = 0;
        List<DateBean> days = new ArrayList<>();
        // Month is passed as month - 1 to this helper, and its result is used as the number of
        // leading cells taken from the previous month.
        int firstDayWeek = SolarUtil.getFirstWeekOfMonth(year, month - 1);

        if (month == 1) {
            preMonth = 12;
            preYear = year - 1;
        } else {
            preMonth = month - 1;
            preYear = year;
        }

        int preMonthDays = SolarUtil.getMonthDays(preYear, preMonth);

        int monthDays = SolarUtil.getMonthDays(year, month);

        if (month == 12) {
            nextMonth = 1;
            nexYear = year + 1;
        } else {
            nextMonth = month + 1;
            nexYear = year;
        }

        // For example, a previous month of 31 days with firstDayWeek 3 starts at 29, giving cells
        // 29, 30 and 31.
        int preDiff = preMonthDays - firstDayWeek + 1;
        for (int i = 0; i < firstDayWeek; i++) {
            days.add(initDateBean(preYear, preMonth, preDiff++, 0,dates));
        }

        for (int i = 0; i < monthDays; i++) {
            days.add(initDateBean(year, month, i + 1, 1,dates));
        }

        // For example, with firstDayWeek 3 and 31 days, 34 cells fill 5 rows, so 35 - 34 = 1 day
        // of the next month is added.
        int nextDiff = 7 * getMonthRows(year, month) - monthDays - firstDayWeek;
        for (int i = 0; i < nextDiff; i++) {
            days.add(initDateBean( nexYear,nextMonth, i + 1, 2,dates));
        }
        return days;
    }

    private static DateBean initDateBean(int year, int month, int day, int type,Map<String,String> dates) {

        DateBean dateBean = new DateBean();
        // Every cell gets item type 2. The previous, current or next position is held separately
        // by setType.
        dateBean.setItemType(2);
        dateBean.setSolar(year, month, day);

        if(dates == null){
            String[] date = LunarUtil.solarToLunar(year, month, day);
            dateBean.setLunar(new String[]{date[0], date[1]});
            dateBean.setLunarHoliday(date[2]);
        }else {
            // Keys are year, month and day joined by dots with no zero padding, so month 3 day 5
            // ends in ".3.5". This path always sets a three-element lunar array, while the
            // LunarUtil path sets two elements.
            if(dates.containsKey(year+"."+month+"."+day)){
                dateBean.setLunar(new String[]{"", dates.get(year+"."+month+"."+day),""});
            }else {
                dateBean.setLunar(new String[]{"","",""});
            }
        }


        dateBean.setType(type);
        if (type == 0) {
            // Previous-month cells pass day - 1 to the holiday lookup, while all other cells pass
            // day unchanged.
            dateBean.setSolarHoliday(SolarUtil.getSolarHoliday(year, month, day - 1));
        } else {
            dateBean.setSolarHoliday(SolarUtil.getSolarHoliday(year, month, day));
        }

        return dateBean;
    }

    /**
     * 得到本月有几行显示
     */
    public static int getMonthRows(int year, int month) {
        int firstWeekDay = SolarUtil.getFirstWeekOfMonth(year, month - 1);
        int allDays = SolarUtil.getMonthDays(year, month);
        int rows;
        if ((firstWeekDay + allDays) % 7 == 0) {
            rows = (firstWeekDay + allDays) / 7;
        } else {
            rows = ((firstWeekDay + allDays) / 7) + 1;
        }
        // Four rows can only happen when a 28-day month starts at offset 0. Raising the count to 5
        // keeps the grid at least five rows tall, and getMonthDate fills the extra row with 35 -
        // 28 = 7 days of the next month.
        if (rows == 4) {
            rows = 5;
        }
        return rows;
    }


}
