/*
 * Null-or-empty tests for text and collections; stringIsBlank trims first, so "  " counts as
 * blank, and null never throws.
 */
package com.sybetra.ly.android.util;

import java.util.Collection;

/**
 * 空值检查
 */
public class CheckUtil {

    /** null, "" or only whitespace */
    public static boolean stringIsBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
