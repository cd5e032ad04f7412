/*
 * Lenient conversions: parseInt and parseDouble return 0 for null, blank or malformed text. For
 * example, parseInt(" 42 ") gives 42 and parseInt("4.2") gives 0.
 */
package com.sybetra.ly.android.util;

/**
 * 类型转换, 无法转换时返回默认值
 */
public class ConvertUtil {

    /** null becomes "" */
    public static String parseString(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
