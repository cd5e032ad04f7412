/*
 * Turns a span in milliseconds into a TimeDiff of zero-padded hour, minute and second strings.
 */
package com.sybetra.ly.android.util.time;

import java.util.Locale;

public class TimeUtil {

    /** Splits a span in milliseconds, e.g. 3725000 gives 01, 02, 05. */
    public static TimeDiff getTimeDiffEntity(long millis) {
        // Integer division drops leftover milliseconds, so 1999 gives 00, 00, 01.
        long seconds = millis / 1000;
        return new TimeDiff(twoDigits(seconds / 3600), twoDigits(seconds % 3600 / 60), twoDigits(seconds % 60));
    }

    private static String twoDigits(long value) {
        // %02d only pads to a minimum width, so 123 hours stays "123".
        return String.format(Locale.US, "%02d", value);
    }
}
