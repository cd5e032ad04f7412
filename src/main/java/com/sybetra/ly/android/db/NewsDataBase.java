/*
 * Keeps a local SQLite history of read news, one row per news id holding the news as JSON and the
 * read time in epoch milliseconds. Every public method is static and goes through one lazily
 * created helper built on the application context. Writes stamp the entry with the current time
 * and replace any row with the same id. Reads are sorted by that time, newest first.
 */
package com.sybetra.ly.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.dao.domain.NewsEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新闻阅读记录, one row per news id, newest first.
 */
public class NewsDataBase extends SQLiteOpenHelper {

    private static final String DB_NAME = "news.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "news_entry";
    private static final String COL_NEWS_ID = "news_id";
    private static final String COL_LIST = "list";
    private static final String COL_UPDATE_TIME = "update_time";

    /**
     * Shared by every static method; created on first use in get().
     */
    private static NewsDataBase instance;

    private NewsDataBase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so two threads calling for the first time cannot build two helpers over the
     * same file.
     */
    private static synchronized NewsDataBase get() {
        if (instance == null) {
            instance = new NewsDataBase(AppContext.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // news_id is the primary key, so CONFLICT_REPLACE in insertOrReplace overwrites a re-read
        // item instead of adding a second row. update_time is an INTEGER holding Date.getTime()
        // milliseconds.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_NEWS_ID + " TEXT PRIMARY KEY, "
                + COL_LIST + " TEXT, " + COL_UPDATE_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Saves the entry stamped with the current time, replacing an earlier one of the same news id. */
    public static void insertOrReplace(NewsEntry entry) {
        // The caller's entry object is changed too: after the call its updateTime is the saved
        // time.
        entry.setUpdateTime(new Date());
        ContentValues values = new ContentValues();
        values.put(COL_NEWS_ID, entry.getNewsId());
        values.put(COL_LIST, entry.getList());
        values.put(COL_UPDATE_TIME, entry.getUpdateTime().getTime());
        get().getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** All entries, most recently read first. */
    public static List<NewsEntry> getNewsEntrys() {
        return query(null, null);
    }

    /** The entry of a news id, or null when it has not been read. */
    public static NewsEntry getNewsEntryById(String newsId) {
        if (newsId == null) {
            return null;
        }
        List<NewsEntry> entries = query(COL_NEWS_ID + " = ?", new String[]{newsId});
        // The primary key allows at most one row, so the first result is the only one.
        return entries.isEmpty() ? null : entries.get(0);
    }

    /**
     * All deletes run in one transaction. If any delete throws, setTransactionSuccessful is never
     * reached, so endTransaction rolls back every delete in the batch. An empty list commits a
     * transaction that does nothing.
     */
    public static void deleteNewsByIds(List<String> ids) {
        SQLiteDatabase db = get().getWritableDatabase();
        db.beginTransaction();
        try {
            for (String id : ids) {
                db.delete(TABLE, COL_NEWS_ID + " = ?", new String[]{id});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static List<NewsEntry> query(String selection, String[] args) {
        List<NewsEntry> entries = new ArrayList<>();
        Cursor cursor = get().getReadableDatabase().query(TABLE, null, selection, args,
                null, null, COL_UPDATE_TIME + " DESC");
        try {
            while (cursor.moveToNext()) {
                NewsEntry entry = new NewsEntry();
                entry.setNewsId(cursor.getString(cursor.getColumnIndexOrThrow(COL_NEWS_ID)));
                entry.setList(cursor.getString(cursor.getColumnIndexOrThrow(COL_LIST)));
                // The stored milliseconds are turned back into a Date, so a saved time comes back
                // unchanged.
                entry.setUpdateTime(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(COL_UPDATE_TIME))));
                entries.add(entry);
            }
        } finally {
            // Closed in finally, so the cursor is released even when getColumnIndexOrThrow throws
            // for a missing column.
            cursor.close();
        }
        return entries;
    }
}
