/*
 * Keeps a most-recent-first list of search keywords, saved in preferences as one JSON array string
 * through PrefsHelper. getHistoryRecord reads and parses that string. addHistory and delete both
 * start from getHistoryRecord, change the list in memory, then write the whole list back as JSON.
 * clear stores an empty string, which later reads treat as no history.
 */
package com.sybetra.ly.android.util.self;

import android.text.TextUtils;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.TLog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NewsHistoryHelper {
    public static final int LIMIT = 10;

    /**
     * Returns null, not an empty list, when nothing is stored or when parsing throws; the
     * exception is only logged, so callers must handle null.
     */
    public static List<String> getHistoryRecord() {
        List<String> histories = null;
        String str = PrefsHelper.getHistoryRecord(AppContext.getInstance());
        if (!TextUtils.isEmpty(str)) {
            try {
                histories = GsonUtil.fromJson(str, new TypeToken<List<String>>(){}.getType());
            } catch (Exception e) {
                TLog.e("历史记录解析出错");
            }
        }
        return histories;
    }


    /**
     * 添加历史记录
     *
     * @param keyword 关键词
     */
    public static void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> histories = getHistoryRecord();
        if (histories == null) {
            histories = new ArrayList<>();
        }
        // Moves an existing equal keyword to the front instead of keeping a duplicate; the break
        // leaves the loop right after the removal, so the for-each iterator is never advanced over
        // the changed list.
        for (String history : histories) {
            if (history.equals(keyword)) {
                histories.remove(history);
                break;
            }
        }
        // Newest goes to index 0, so adding "a" to [b, a, c] gives [a, b, c].
        histories.add(0, keyword);

        // 超过LIMIT后 删除最久使用的关键字
        // 最多保留 LIMIT 条历史记录
        if (histories.size() > LIMIT) {
            // With 11 entries after the insert, this keeps indices 0 to 9 and drops the oldest
            // one.
            histories = histories.subList(0, LIMIT);
        }
        String json = GsonUtil.toJson(histories);
        PrefsHelper.setHistoryRecord(AppContext.getInstance(), json);
    }

    public static void saveHistoryRecords(List<String> histories) {
        String json = GsonUtil.toJson(histories);
        PrefsHelper.setHistoryRecord(AppContext.getInstance(), json);
    }


    /**
     * 清空历史记录
     */
    public static void clear() {
        PrefsHelper.setHistoryRecord(AppContext.getInstance(), "");
    }

    /**
     * 删除一条记录
     *
     * @param key 要删除的关键词
     */
    public static void delete(String key) {
        List<String> historys = getHistoryRecord();
        if (historys != null) {
            // Removes only the first entry equal to key.
            historys.remove(key);
        }
        saveHistoryRecords(historys);
    }
}
