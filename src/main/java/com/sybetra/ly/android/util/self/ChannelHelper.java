/*
 * Keeps two channel lists, the user's own and the full set, as JSON strings in preferences,
 * converting them to and from List<Channel> with Gson. initMyChannels seeds the user's list from
 * the bundled asset my_channels.json only when nothing is stored, so it should run before
 * getMyChannels is expected to return data. The read methods return null when the stored string is
 * empty or parsing throws. The save methods skip null or empty lists.
 */
package com.sybetra.ly.android.util.self;

import android.content.Context;
import android.text.TextUtils;

import com.sybetra.ly.android.model.Channel;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.TLog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 频道Helper
 */
public class ChannelHelper {
    /**
     * 初始化我的频道
     */
    public static void initMyChannels(Context ctx) {
        String channelsStr = PrefsHelper.getMyChannels(ctx);
        // Seeds only when nothing is stored, so a list the user already saved is never replaced by
        // the asset default.
        if (TextUtils.isEmpty(channelsStr)) {
            PrefsHelper.setMyChannels(ctx, CacheManager.readAssetJson(ctx, "my_channels.json"));
        }
    }

    /**
     * 获取我的频道列表
     */
    public static List<Channel> getMyChannels(Context ctx) {
        try {
            String myChannelsStr = PrefsHelper.getMyChannels(ctx);
            if (!TextUtils.isEmpty(myChannelsStr)) {
                // The anonymous TypeToken subclass keeps the generic List<Channel> type at
                // runtime, so Gson builds Channel objects rather than generic maps.
                List<Channel> myChannels = GsonUtil.fromJson(myChannelsStr, new TypeToken<List<Channel>>() {
                }.getType());

                return myChannels;
            }
        } catch (Exception e) {
            // Any read or parse failure is logged and falls through to return null, so callers
            // must null-check the result.
            TLog.e("获取我的频道：" + e.getMessage());
        }

        return null;
    }

    /**
     * 读取全部频道缓存
     */
    public static List<Channel> getAllChannels(Context ctx) {
        try {
            String allChannelsStr = PrefsHelper.getAllChannels(ctx);
            if (!TextUtils.isEmpty(allChannelsStr)) {
                List<Channel> allChannels = GsonUtil.fromJson(allChannelsStr, new TypeToken<List<Channel>>() {
                }.getType());

                return allChannels;
            }
        } catch (Exception e) {
            TLog.e("获取我的频道：" + e.getMessage());
        }

        return null;
    }

    /**
     * 保存
     */
    public static void saveAllChannels(Context ctx, List<Channel> mChannelList) {
        // A null or empty list returns without writing, leaving the previously stored JSON in
        // place.
        if (mChannelList == null || mChannelList.size() == 0) {
            return;
        }
        PrefsHelper.setAllChannels(ctx, GsonUtil.toJson(mChannelList));
    }

    /**
     * 保存
     */
    public static void saveMyChannels(Context ctx, List<Channel> mChannelList) {
        if (mChannelList == null || mChannelList.size() == 0) {
            return;
        }
        PrefsHelper.setMyChannels(ctx, GsonUtil.toJson(mChannelList));
    }

}
