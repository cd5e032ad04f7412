package com.sybetra.ly.android.ui.news.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sybetra.ly.android.response.NewsDetailRes;

/**
 * Detail screen for video news (types 4 and 5); the video is part of the detail content. Opened by
 * id through the "id" extra.
 */
public class NewsVideoDetailActivity extends NewsDetailBaseActivity {

    public static void show(Context context, String dataId) {
        Intent intent = new Intent(context, NewsVideoDetailActivity.class);
        intent.putExtra("id", dataId);
        context.startActivity(intent);
    }

    @Override
    public void onDataResult(NewsDetailRes detail) {
        // Each loaded detail starts at the top, including one loaded for a new id through
        // onNewIntent.
        rv.scrollToPosition(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            String idStr = intent.getExtras().getString("id");
            // A missing or empty id keeps the detail already shown.
            if (!TextUtils.isEmpty(idStr)) {
                id = idStr;
                loadDetail();
            }
        }
    }
}
