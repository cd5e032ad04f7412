/*
 * Checks and requests both external storage permissions together. The check passes only when every
 * one is granted, and the request's outcome comes back to the activity's
 * onRequestPermissionsResult under the given requestCode.
 */
package com.sybetra.ly.android.util.down;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Storage permission for saving the update package on the SD card.
 */
public class PermissionUtils {

    private static final String[] SD_CARD = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isGrantSDCardReadPermission(Activity activity) {
        for (String permission : SD_CARD) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission is enough to report false, so a partial grant still leads
                // to a request for both.
                return false;
            }
        }
        return true;
    }

    public static void requestSDCardReadPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, SD_CARD, requestCode);
    }
}
