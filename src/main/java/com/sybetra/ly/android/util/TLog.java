/*
 * Wraps Timber so callers log either with their own tag (the log* methods) or with the fixed tag
 * "app_log" (the one-letter methods). Every method sets the tag right before it logs, because a
 * Timber tag applies only to the next log call. Timber formats the message with args.
 */
package com.sybetra.ly.android.util;

import timber.log.Timber;

/**
 * Description: 替换Log日志记录
 */
public class TLog {

    /**
     * Default tag for the one-letter methods; it never changes.
     */
    private static final String TAG = "app_log";

    /**
     * Verbose level with the caller's tag; logd, logi, logw and loge use the same two steps at
     * their own levels.
     */
    public static void logv(String tag, String message, Object... args) {
        Timber.tag(tag);
        Timber.v(message, args);
    }

    public static void logd(String tag, String message, Object... args) {
        Timber.tag(tag);
        Timber.d(message, args);
    }


    public static void logi(String tag, String message, Object... args) {
        Timber.tag(tag);
        Timber.i(message, args);
    }


    public static void logw(String tag, String message, Object... args) {
        Timber.tag(tag);
        Timber.w(message, args);
    }

    public static void loge(String tag, String message, Object... args) {
        Timber.tag(tag);
        Timber.e(message, args);
    }

    /**
     * 打印 Verbose Log
     *
     * @param message
     * @param args
     */
    public static void v(String message, Object... args) {
        Timber.tag(TAG);
        Timber.v(message, args);
    }

    /**
     * 打印 Debug Log
     *
     * @param message
     * @param args
     */
    public static void d(String message, Object... args) {
        Timber.tag(TAG);
        Timber.d(message, args);
    }

    /**
     * 打印 Info Log
     *
     * @param message
     */
    public static void i(String message, Object... args) {
        Timber.tag(TAG);
        Timber.i(message, args);
    }

    /**
     * 打印 Warn Log
     *
     * @param message
     */
    public static void w(String message, Object... args) {
        Timber.tag(TAG);
        Timber.w(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.tag(TAG);
        Timber.e(message, args);

    }

}
