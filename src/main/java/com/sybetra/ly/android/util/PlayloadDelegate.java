/*
 * Routes a tapped push notification to a page. playload parses the "data" extra into PushData.
 * When skipType is set, skipIntent picks a list page; otherwise dataType picks a detail page
 * through dataIntent. The chosen intent gets all the launch extras merged in, with its own extras
 * laid back on top, and is started from the given context. Nothing starts when the extras are
 * missing, the payload doesn't parse, or the type is unknown.
 */
package com.sybetra.ly.android.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybetra.ly.android.model.PushData;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.bus.BusTicketOrderListActivity;
import com.sybetra.ly.android.ui.hotact.HotActDetailActivity;
import com.sybetra.ly.android.ui.me.AwesomeActivity;
import com.sybetra.ly.android.ui.me.FansActivity;
import com.sybetra.ly.android.ui.me.MineCommentActivity;
import com.sybetra.ly.android.ui.me.MineMessageActivity;
import com.sybetra.ly.android.ui.me.MineRegisteredActivity;
import com.sybetra.ly.android.ui.me.MyRewardDetailActivity;
import com.sybetra.ly.android.ui.me.PrivateLetterActivity;
import com.sybetra.ly.android.ui.news.column.SpecialColumnActivity;
import com.sybetra.ly.android.ui.news.detail.NewsDetailActivity;
import com.sybetra.ly.android.ui.news.detail.NewsVideoDetailActivity;
import com.sybetra.ly.android.ui.news.topic.SpecialTopicActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.ui.wq.QaDetailActivity;
import com.sybetra.ly.android.ui.wq.TopicCommentDetailActivity;
import com.sybetra.ly.android.ui.wq.TopicDetailActivity;
import com.sybetra.ly.android.util.self.NewsHelper;

/**
 * Opens the page a tapped MobPush notification points to. The notification's JSON payload comes
 * in the launch extras under "data" and picks the page as the JPush receiver does; the target
 * gets all the extras, so pages that read "data" themselves find it, plus the id under the key
 * the page reads.
 */
public class PlayloadDelegate {

    private static final String PLAYLOAD_KEY = "data";

    public void playload(Context context, Bundle extras) {
        if (extras == null || !extras.containsKey(PLAYLOAD_KEY)) {
            return;
        }
        Object data = extras.get(PLAYLOAD_KEY);
        // The extra may be of any type, and toString turns it into the JSON text. Unparsable text
        // gives null from GsonUtil, and the method then returns without opening anything.
        PushData pushData = data == null ? null : GsonUtil.fromJson(data.toString(), PushData.class);
        if (pushData == null) {
            return;
        }
        Intent intent = null;
        // skipType wins. A payload that has both fields goes by skipType alone, and when skipType
        // is unknown nothing opens; dataType is not tried as a fallback.
        if (!TextUtils.isEmpty(pushData.skipType)) {
            intent = skipIntent(context, pushData.skipType);
        } else if (!TextUtils.isEmpty(pushData.dataType)) {
            intent = dataIntent(context, pushData);
        }
        if (intent != null) {
            // The page's own extras are read before the merge because putExtras(extras) can
            // overwrite keys such as "id", "url" or "type" with payload entries of the same name.
            // Putting them back afterwards restores them.
            Bundle own = intent.getExtras();
            intent.putExtras(extras);
            // the page's own key wins over a payload extra of the same name
            if (own != null) {
                intent.putExtras(own);
            }
            context.startActivity(intent);
        }
    }

    private Intent skipIntent(Context context, String skipType) {
        switch (skipType) {
            case "LIKE_LIST":
                return new Intent(context, AwesomeActivity.class);
            case "COMMENT_LIST":
                return new Intent(context, MineCommentActivity.class);
            case "FANS_LIST":
                return new Intent(context, FansActivity.class);
            case "PRIVATE_LETTER_LIST":
                return new Intent(context, PrivateLetterActivity.class);
            case "TICKET_LIST":
                return new Intent(context, BusTicketOrderListActivity.class);
            case "REGISTRATION_LIST":
            case "CONFIRMED":
            case "CANCELED":
                return new Intent(context, MineRegisteredActivity.class);
            case "SYSTEM_MESSAGE_LIST":
                // The message list opens on its system messages through type "sys".
                return new Intent(context, MineMessageActivity.class).putExtra("type", "sys");
            default:
                return null;
        }
    }

    private Intent dataIntent(Context context, PushData pushData) {
        String id = pushData.dataId;
        // newsInfo is parsed for every dataType, but only SPECIAL and NEWS use it. Missing or bad
        // JSON gives null.
        NewsRes newsRes = GsonUtil.fromJson(pushData.newsInfo, NewsRes.class);
        switch (pushData.dataType) {
            case "ACTIVITY":
                // Each target reads the id under its own key: "id" here and for the special and
                // news pages, "extra_params" for the question, topic and post pages, and
                // "activityId" for the reward page.
                return new Intent(context, HotActDetailActivity.class).putExtra("id", id);
            case "WD":
                return new Intent(context, QaDetailActivity.class).putExtra("extra_params", id);
            case "TOPIC":
                return new Intent(context, TopicDetailActivity.class).putExtra("extra_params", id);
            case "SPECIAL":
                // Only typeFlag 0, which opens the topic page, and typeFlag 1, which opens the
                // column page, are routed. Any other value, or no newsInfo, opens nothing and
                // records no history.
                if (newsRes == null || (newsRes.getTypeFlag() != 0 && newsRes.getTypeFlag() != 1)) {
                    return null;
                }
                // The item goes into history only when a page is about to open, before it starts.
                NewsHelper.addHistory(newsRes);
                return new Intent(context, newsRes.getTypeFlag() == 0 ? SpecialTopicActivity.class
                        : SpecialColumnActivity.class).putExtra("id", id);
            case "NEWS":
                if (newsRes == null) {
                    return null;
                }
                NewsHelper.addHistory(newsRes);
                // Types 4 and 5 open the video detail page; every other type opens the article
                // detail page.
                boolean video = newsRes.getType() == 4 || newsRes.getType() == 5;
                return new Intent(context, video ? NewsVideoDetailActivity.class : NewsDetailActivity.class)
                        .putExtra("id", id);
            case "REWARD":
                return new Intent(context, MyRewardDetailActivity.class).putExtra("activityId", id);
            case "POST":
                return new Intent(context, TopicCommentDetailActivity.class).putExtra("extra_params", id);
            case "H5":
                // H5 takes its address from the body uri, not from dataId.
                return new Intent(context, WebActivity.class).putExtra("url", pushData.getBodyUri());
            default:
                return null;
        }
    }
}
