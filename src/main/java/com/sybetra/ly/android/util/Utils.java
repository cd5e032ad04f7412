package com.sybetra.ly.android.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Random;

public class Utils {



    /**
     * 设置页面顶部从 statusBar 下面开始
     *
     *
     * @param b 是否将view高度设为状态栏高度
     */
    public static void fitsSystemWindows(boolean b, View view) {
        if (b) {// 解决状态栏和布局重叠问题
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height is written into the view's existing LayoutParams; if the lookup failed it
            // is -1, which ViewGroup.LayoutParams treats as MATCH_PARENT.
            layoutParams.height = calcStatusBarHeight(view.getContext());
        }
    }

    public static int calcStatusBarHeight(Context context) {
        // Stays -1 when the reflective lookup or the resource read throws, since the catch only
        // prints the trace.
        int statusBarHeight = -1;
        try {
            //获取status_bar_height资源的ID
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 对字符串进行简单异或加密
     *
     * @param str 要加密的字符串
     * @return 加密后的字符串
     */
    public static String obfuscate(String str, int mask) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            int c = str.charAt(i);
            // Only odd indices change, e.g. "ab" with mask 1 gives "ac"; running the result
            // through again with the same mask restores the input.
            if (i % 2 == 1) {
                c ^= mask;
            }
            result.append((char) c);
        }
        return result.toString();
    }


    /**
     * 生成指定长度的随机字符串
     *
     * @param length 字串长度
     * @return 随机字串
     */
    public static String getRandomString(int length) {
       final String str="abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // A length of zero or less skips the loop and yields an empty string.
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
}
