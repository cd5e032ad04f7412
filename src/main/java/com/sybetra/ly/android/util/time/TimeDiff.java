package com.sybetra.ly.android.util.time;

/**
 * A span of time split into two-digit hours, minutes and seconds, e.g. "01", "05", "09".
 */
public class TimeDiff {
    private final String hour;
    private final String min;
    private final String sec;

    /**
     * Values are kept exactly as given; nothing here pads them or checks their range.
     */
    public TimeDiff(String hour, String min, String sec) {
        this.hour = hour;
        this.min = min;
        this.sec = sec;
    }

    public String getHour() {
        return hour;
    }

    public String getMin() {
        return min;
    }

    public String getSec() {
        return sec;
    }
}
