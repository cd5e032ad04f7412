/*
 * Keeps a most-recent-first history of stations, each keyed by its fromName and toName pair. The
 * list is stored in preferences as a single JSON array string. getHistoryRecord parses that
 * string. addHistory and delete read through it, edit the list in memory, then overwrite the
 * stored JSON. clear writes an empty string, and after that getHistoryRecord returns null.
 */
package com.sybetra.ly.android.util.self;

import android.text.TextUtils;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.model.Station;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.TLog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StationHistoryHelper {
    public static final int LIMIT = 10;

    /**
     * Yields null when the stored string is empty or when Gson parsing throws; the error is logged
     * and otherwise ignored.
     */
    public static List<Station> getHistoryRecord() {
        List<Station> histories = null;
        String str = PrefsHelper.getStationHistoryRecord(AppContext.getInstance());
        if (!TextUtils.isEmpty(str)) {
            try {
                histories = GsonUtil.fromJson(str, new TypeToken<List<Station>>(){}.getType());
            } catch (Exception e) {
                TLog.e("历史记录解析出错");
            }
        }
        return histories;
    }


    /**
     * 添加历史记录
     *
     * @param station 站点
     */
    public static void addHistory(Station station) {
        if (station == null) {
            return;
        }
        List<Station> histories = getHistoryRecord();
        if (histories == null) {
            histories = new ArrayList<>();
        }
        for (Station history : histories) {
            // Stations count as the same when both fromName and toName are equal, and every other
            // field is ignored. The new station's fromName and toName must not be null. The old
            // entry is dropped so the new object, with its current field values, takes its place
            // at the front.
            if (station.fromName.equals(history.fromName) && station.toName.equals(history.toName)) {
                histories.remove(history);
                break;
            }
        }
        histories.add(0, station);

        // 超过LIMIT后 删除最久使用的站点
        // 最多保留 LIMIT 条历史记录
        if (histories.size() > LIMIT) {
            // For example, 11 stations after the insert are cut to the first 10, so the least
            // recent one is lost.
            histories = histories.subList(0, LIMIT);
        }
        String json = GsonUtil.toJson(histories);
        PrefsHelper.setStationHistoryRecord(AppContext.getInstance(), json);
    }

    /**
     * Replaces the whole stored history with the given list.
     */
    public static void saveHistoryRecords(List<Station> histories) {
        String json = GsonUtil.toJson(histories);
        PrefsHelper.setStationHistoryRecord(AppContext.getInstance(), json);
    }


    /**
     * 清空历史记录
     */
    public static void clear() {
        PrefsHelper.setStationHistoryRecord(AppContext.getInstance(), "");
    }

    /**
     * 删除一条记录
     *
     * @param station 要删除的站点
     */
    public static void delete(Station station) {
        List<Station> stations = getHistoryRecord();
        if (stations != null && stations.size() > 0) {
            // Uses the same fromName and toName match as addHistory and removes only the first
            // hit. The break ends iteration right after the removal, so the for-each loop never
            // continues over the changed list.
            for (Station history : stations) {
                if (station.fromName.equals(history.fromName) && station.toName.equals(history.toName)) {
                    stations.remove(history);
                    break;
                }
            }
        }
        saveHistoryRecords(stations);
    }
}
