/*
 * Keeps the signed-in account, cached profile data, channel lists, search histories and app
 * settings in the private "ly_prefs" SharedPreferences file, apart from PrefUtil's file. Every
 * accessor goes through sp, either through the getString and putString helpers or a typed editor,
 * and each write uses apply. Most strings read as "" when absent. The two profile objects are
 * stored as Gson JSON and come back as fresh empty objects when missing or unparsable.
 */
package com.sybetra.ly.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.response.MineUserMessageRes;

/**
 * 本地保存的账号、设置和缓存数据
 */
public class PrefsHelper {

    private static final String FILE_NAME = "ly_prefs";

    /**
     * These names are the keys on disk; renaming one loses any value saved under the old name.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_MESSAGE = "user_message";
    private static final String KEY_USER_HEADER_MESSAGE = "user_header_message";
    private static final String KEY_PUSH_ACCOUNT = "push_account";
    private static final String KEY_MY_CHANNELS = "my_channels";
    private static final String KEY_ALL_CHANNELS = "all_channels";
    private static final String KEY_AREA_CHANNEL = "area_channel";
    private static final String KEY_DEPT_CHANNEL = "dept_channel";
    private static final String KEY_HISTORY_RECORD = "history_record";
    private static final String KEY_STATION_HISTORY_RECORD = "station_history_record";
    private static final String KEY_QINIU_TOKEN = "qiniu_token";
    private static final String KEY_ICON_PREFIX = "icon_prefix";
    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static final String KEY_FONT = "font";
    private static final String KEY_APP_INTRO = "app_intro";

    /**
     * The platform caches the SharedPreferences instance per file name, so calling this on every
     * access is cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    private static void putString(Context context, String key, String value) {
        // apply makes the value visible to readers at once and writes it to disk asynchronously.
        sp(context).edit().putString(key, value).apply();
    }

    // ---- account

    public static String getToken(Context context) {
        // An empty string, not null, means no token is stored; callers test for emptiness.
        return getString(context, KEY_TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        putString(context, KEY_TOKEN, token);
    }

    public static String getUserId(Context context) {
        return getString(context, KEY_USER_ID, "");
    }

    public static void setUserId(Context context, String userId) {
        putString(context, KEY_USER_ID, userId);
    }

    /** Never null: an empty message while none is stored. */
    public static MineUserMessageRes getUserMessage(Context context) {
        // A missing key gives null text, for which Gson returns null, and malformed JSON also
        // gives null through GsonUtil. Both cases fall back to a new empty object.
        MineUserMessageRes res = GsonUtil.fromJson(getString(context, KEY_USER_MESSAGE, null), MineUserMessageRes.class);
        return res == null ? new MineUserMessageRes() : res;
    }

    public static void setUserMessage(Context context, MineUserMessageRes res) {
        // Serialising null stores the text "null", which reads back as null and so as an empty
        // object again.
        putString(context, KEY_USER_MESSAGE, GsonUtil.toJson(res));
    }

    /** Never null: an empty one (id null) while none is stored. */
    public static MineHomeRes getUserHeaderMessage(Context context) {
        MineHomeRes res = GsonUtil.fromJson(getString(context, KEY_USER_HEADER_MESSAGE, null), MineHomeRes.class);
        return res == null ? new MineHomeRes() : res;
    }

    public static void setUserHeaderMessage(Context context, MineHomeRes res) {
        putString(context, KEY_USER_HEADER_MESSAGE, GsonUtil.toJson(res));
    }

    /** Signs out: token, user id and the stored user data go. */
    public static void removeCurAccount(Context context) {
        // All four keys go in one editor commit. The push account, channels, histories and
        // settings stay.
        sp(context).edit()
                .remove(KEY_TOKEN)
                .remove(KEY_USER_ID)
                .remove(KEY_USER_MESSAGE)
                .remove(KEY_USER_HEADER_MESSAGE)
                .apply();
    }

    /** The alias the push service is bound to, "" when none. */
    public static String getPushAccount(Context context) {
        return getString(context, KEY_PUSH_ACCOUNT, "");
    }

    public static void setPushAccount(Context context, String account) {
        // Null is stored as "", so an alias set through this method never reads back as null.
        putString(context, KEY_PUSH_ACCOUNT, account == null ? "" : account);
    }

    // ---- channels, JSON text

    public static String getMyChannels(Context context) {
        // Channel lists are kept as raw JSON text that callers parse; "" means nothing has been
        // saved.
        return getString(context, KEY_MY_CHANNELS, "");
    }

    public static void setMyChannels(Context context, String json) {
        putString(context, KEY_MY_CHANNELS, json);
    }

    public static String getAllChannels(Context context) {
        return getString(context, KEY_ALL_CHANNELS, "");
    }

    public static void setAllChannels(Context context, String json) {
        putString(context, KEY_ALL_CHANNELS, json);
    }

    public static String getAreaChannel(Context context) {
        return getString(context, KEY_AREA_CHANNEL, "");
    }

    public static void setAreaChannel(Context context, String json) {
        putString(context, KEY_AREA_CHANNEL, json);
    }

    public static String getDeptChannel(Context context) {
        return getString(context, KEY_DEPT_CHANNEL, "");
    }

    public static void setDeptChannel(Context context, String json) {
        putString(context, KEY_DEPT_CHANNEL, json);
    }

    // ---- search histories, JSON text

    public static String getHistoryRecord(Context context) {
        return getString(context, KEY_HISTORY_RECORD, "");
    }

    public static void setHistoryRecord(Context context, String json) {
        putString(context, KEY_HISTORY_RECORD, json);
    }

    public static String getStationHistoryRecord(Context context) {
        return getString(context, KEY_STATION_HISTORY_RECORD, "");
    }

    public static void setStationHistoryRecord(Context context, String json) {
        putString(context, KEY_STATION_HISTORY_RECORD, json);
    }

    // ---- other

    public static String getQiNiuToken(Context context) {
        return getString(context, KEY_QINIU_TOKEN, "");
    }

    public static void setQiNiuToken(Context context, String json) {
        putString(context, KEY_QINIU_TOKEN, json);
    }

    public static String getIconPrefix(Context context) {
        return getString(context, KEY_ICON_PREFIX, "");
    }

    public static void setIconPrefix(Context context, String prefix) {
        putString(context, KEY_ICON_PREFIX, prefix);
    }

    public static void setDownloadId(Context context, long id) {
        // Stored as a long through its own editor, since the string helper can't hold it.
        sp(context).edit().putLong(KEY_DOWNLOAD_ID, id).apply();
    }

    /** CSS class of the article font size, "normal-container" until one is chosen. */
    public static String getFont(Context context) {
        // The value goes straight into the page's div class through HtmlUtil.getHtml, so the
        // default must be one of its four size classes.
        return getString(context, KEY_FONT, "normal-container");
    }

    public static void setFont(Context context, String font) {
        // Text other than the four class names gives a div with no matching style, so the page
        // falls back to the body's default font size.
        putString(context, KEY_FONT, font);
    }

    /** Whether the first-run guide has been shown. */
    public static boolean isAppIntro(Context context) {
        // False until setAppIntro(true) is called, for example on a fresh install or after the app
        // data is cleared.
        return sp(context).getBoolean(KEY_APP_INTRO, false);
    }

    public static void setAppIntro(Context context, boolean shown) {
        sp(context).edit().putBoolean(KEY_APP_INTRO, shown).apply();
    }
}
