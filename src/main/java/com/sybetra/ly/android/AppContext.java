package com.sybetra.ly.android;

import android.app.Application;
import android.text.TextUtils;

import com.sybetra.ly.android.util.AppManager;
import com.sybetra.ly.android.util.PrefUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.self.ChannelHelper;

import java.io.File;

/**
 * The application: account state kept in preferences, the skin icon prefix and cache clearing.
 */
public class AppContext extends Application {
    /**
     * Null until onCreate has run; getInstance() relies on Android creating this Application
     * before any component.
     */
    private static AppContext instance;

    /**
     * Prefix put before drawable names to pick the current skin's icons; "" or null for the
     * default icons.
     */
    public String iconPrefix;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the calls below, so anything they run can already reach getInstance().
        instance = this;
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        ChannelHelper.initMyChannels(this);
    }

    /**
     * Only the stored token decides this; the user id is not checked.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return PrefsHelper.getToken(this);
    }

    /**
     * Token and user id are two separate preference writes.
     */
    public void saveToken(String token, String userId) {
        PrefsHelper.setToken(this, token);
        PrefsHelper.setUserId(this, userId);
    }

    public String getUserId_2() {
        return PrefsHelper.getUserId(this);
    }

    /**
     * The push registration id, "" until the push service has reported one.
     */
    public String getDeviceToken() {
        return (String) PrefUtil.get(this, "jpush_registration_id", "");
    }

    public void refreshIconPreFix() {
        iconPrefix = PrefsHelper.getIconPrefix(this);
    }

    /**
     * Deletes the files under the internal and external cache folders (image cache included).
     */
    public void clearCache() {
        deleteChildren(getCacheDir());
        deleteChildren(getExternalCacheDir());
    }

    /**
     * Children go first because File.delete() fails on a non-empty directory. The folder itself is
     * kept, and failed deletes are ignored. A null dir, as getExternalCacheDir() gives without
     * external storage, is skipped.
     */
    private static void deleteChildren(File dir) {
        if (dir == null) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteChildren(f);
            f.delete();
        }
    }
}
