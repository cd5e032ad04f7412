package com.sybetra.ly.android.util;

/**
 * 日志, through TLog; the message is printed as is.
 */
public class MLog {

    public static void d(String msg) {
        // The message is passed as the argument, so a "%" in it is not read as a format.
        TLog.d("%s", msg);
    }

    public static void i(String msg) {
        TLog.i("%s", msg);
    }
}
