/*
 * Shows an API error's message to the user as a short toast through CToast.
 */
package com.sybetra.ly.android.util;

import android.content.Context;

import com.sybetra.ly.android.api.exception.ApiException;

/**
 * 网络请求错误提示
 */
public class NetError {

    public static void showErr(Context context, ApiException ex) {
        CToast.showShort(context, ex.getMessage());
    }
}
