/*
 * Holds only an empty main method, so running it does nothing.
 */
package com.sybetra.ly.android.util;

/**
 * Description: 测试工具类
 */
public class TestUtil {
    public static void main(String[] args) {
    }
}
