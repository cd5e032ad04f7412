package com.sybetra.ly.android.consts;

import android.Manifest;

/**
 * Permission groups asked for before a feature runs.
 */
public class PermissionConfig {
    /**
     * Every entry is a runtime permission the user must grant before use.
     */
    public static final String[] PAY = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] SHARE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
