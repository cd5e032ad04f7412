/*
 * Drives the news detail screen through the app host. Each test registers JSON answers by
 * endpoint, starts an activity, taps views by id, and then checks the shown texts, toasts, the
 * HTML given to the web view and the requests the server recorded. The feed path stores one
 * channel, serves an empty top list and a two-row bottom list, and opens the detail by tapping a
 * row. The other tests start the detail activity directly with id d1. An answer must be registered
 * before the action that fetches it, and registering an endpoint again is how a later fetch gets a
 * changed body.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A news item's detail: loaded by id from the list, with collect, vote, font size and its comments' likes; video news opens its own detail. */
public class NewsDetailJobsTest extends AppTestBase {

    /**
     * Bottom-list rows: d1 is a type 6 article, and d2 is a type 5 item with an empty videos
     * array. The video test relies on type 5 leading to the video detail activity.
     */
    static final String LIST = "{\"code\":200,\"data\":{\"list\":["
            + "{\"id\":\"d1\",\"title\":\"Bridge opens\",\"type\":6,\"typeFlag\":-1},"
            + "{\"id\":\"d2\",\"title\":\"Boat race\",\"type\":5,\"typeFlag\":-1,\"videos\":[]}]}}";
    /**
     * Detail for d1 with two vote options whose counts, 3 and 1, total 4; the 75% and 25% shares
     * checked after voting come from these. isComment, isCollect and isVote start false, and
     * single tests flip them by replacing these exact substrings, so the substrings must stay byte
     * for byte.
     */
    static final String DETAIL = "{\"code\":200,\"data\":{\"id\":\"d1\",\"title\":\"Bridge opens\",\"content\":\"<p>The new bridge opens today.</p>\","
            + "\"authorId\":\"a1\",\"authorName\":\"City Desk\",\"releaseTime\":\"2024-05-01 08:00\",\"isComment\":false,\"isCollect\":false,"
            + "\"invesTitle\":\"Will you use it?\",\"isVote\":false,\"votes\":[{\"idX\":\"v1\",\"titleX\":\"Yes\",\"counts\":3},"
            + "{\"idX\":\"v2\",\"titleX\":\"No\",\"counts\":1}],\"relatedNews\":[]}}";

    private final AppHost host = new AppHost();

    /**
     * Reaches the feed list through the pager's adapter: getItem returns the current page's
     * fragment and its recyclerView field is read directly. This only works once MainActivity has
     * shown the pager.
     */
    private RecyclerView list() {
        ViewPager pager = host.activity().findViewById(R.id.view_pager);
        return ((com.sybetra.ly.android.ui.news.NewsFragemnt) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem())).recyclerView;
    }

    /**
     * Scrolling and then idling the main looper lets the RecyclerView lay out and bind the row;
     * otherwise findViewHolderForAdapterPosition can return null. settle then lets the click's
     * navigation and loading finish.
     */
    private void tapRow(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    /**
     * The single saved channel gives the pager one page. The top list answers with empty data, and
     * the tests find d1 at position 1 and d2 at position 2 of the feed, after whatever holds
     * position 0.
     */
    private void openHome() throws Exception {
        PrefsHelper.setMyChannels(RuntimeEnvironment.getApplication(), "[{\"id\":\"1\",\"title\":\"City\"}]");
        respond("api/consult/info/list/top/get.json", "{\"code\":200,\"data\":{}}");
        respond("api/consult/info/list/bottom/get.json", LIST);
        respond("api/consult/info/details/get.json", DETAIL);
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Requires exactly one child in the web container, so a body rendered into a second view fails
     * here. It unwraps the SDK web view to the platform WebView and returns the data of its last
     * loadDataWithBaseURL call.
     */
    private String page() {
        ViewGroup web = host.activity().findViewById(R.id.fLayout_web_content);
        assertEquals(1, web.getChildCount());
        WebView wv = (WebView) ((com.tencent.smtt.sdk.WebView) web.getChildAt(0)).getView();
        return shadowOf(wv).getLastLoadDataWithBaseURL().data;
    }

    private void openDetail() throws Exception {
        respond("api/consult/info/details/get.json", DETAIL);
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "d1"));
    }

    @Test
    public void aTappedNewsOpensItsDetailAndIsKeptAsRead() throws Exception {
        // Removing d1 first means the stored entry checked later can only come from this open.
        NewsDataBase.deleteNewsByIds(Arrays.asList("d1"));
        openHome();
        tapRow(list(), 1);
        assertTrue(host.activity() instanceof NewsDetailActivity);
        // The detail fetch is the latest recorded request and must carry the tapped item's id.
        assertTrue(requests().get(requests().size() - 1).body.contains("d1"));
        assertTrue(host.texts().containsAll(Arrays.asList("Bridge opens", "City Desk", "2024-05-01 08:00", "Will you use it?")));
        assertTrue(page().contains("<p>The new bridge opens today.</p>"));
        assertNotNull(NewsDataBase.getNewsEntryById("d1"));
        // Back on the feed, the title of the item just read must use the read text color.
        host.back();
        TextView title = list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_title);
        assertEquals(host.activity().getColor(R.color.txt_black_thin_color), title.getCurrentTextColor());
    }

    @Test
    public void videoNewsOpensTheVideoDetail() throws Exception {
        openHome();
        tapRow(list(), 2);
        assertTrue(host.activity() instanceof NewsVideoDetailActivity);
        assertEquals("d2", host.activity().getIntent().getStringExtra("id"));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndItsTapLoadsAgain() throws Exception {
        // No detail answer is registered yet, so the first load fails and the error layout shows
        // its retry text.
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "d1"));
        assertTrue(host.texts().contains("网络连接失败，点击重试"));
        // Registering the answer only now means the retry tap, not the first load, is the one that
        // succeeds.
        respond("api/consult/info/details/get.json", DETAIL);
        ((NewsDetailBaseActivity) host.activity()).emptyLayout.findViewById(R.id.err_layout).performClick();
        host.settle();
        assertTrue(host.texts().contains("Bridge opens"));
    }

    @Test
    public void collectFromTheMenuTogglesWithTheServer() throws Exception {
        openDetail();
        respond("api/common/collection.json", "{\"code\":200}");
        host.tap("tv_action");
        ShadowAlertDialog.getLatestAlertDialog();
        // The action dialog's entry at index 6 is tapped twice with the same collection answer.
        // The first tap must send isEnable true for d1, and the second must toggle back to the
        // uncollected toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        host.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Record sent = requests().get(requests().size() - 1);
        assertEquals("/api/common/collection", sent.path);
        assertTrue(sent.body, sent.body.contains("\"dataId\":\"d1\"") && sent.body.contains("\"isEnable\":true"));
        host.tap("tv_action");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6);
        host.settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteNeedsAChoiceThenSendsItAndShowsTheResults() throws Exception {
        openDetail();
        // Voting with no option chosen is refused with a toast before any save.
        host.tap("tv_vote");
        assertEquals("请选择投票项", ShadowToast.getTextOfLatestToast());
        RecyclerView votes = host.activity().findViewById(R.id.rv_vote);
        // Position 1 of the vote list is option v2, which the save request must then carry.
        votes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_chose).performClick();
        respond("api/consult/info/vote/save.json", "{\"code\":200,\"data\":true}");
        // The detail served after voting marks it voted and flags No as the user's pick. Counts
        // stay 3 and 1, so the results read 3/4 = 75% and 1/4 = 25%.
        respond("api/consult/info/details/get.json", DETAIL.replace("\"isVote\":false", "\"isVote\":true")
                .replace("\"titleX\":\"No\"", "\"titleX\":\"No\",\"flag\":true"));
        host.tap("tv_vote");
        // The save is checked as the second to last request, because one more request is expected
        // after it. On failure the message lists all requests.
        assertTrue(requests().toString(), requests().get(requests().size() - 2).body.contains("v2"));
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("你已投票", "No(已选)", "3票   75%", "1票   25%")));
    }

    @Test
    public void aRepeatedVoteIsRefused() throws Exception {
        openDetail();
        RecyclerView votes = host.activity().findViewById(R.id.rv_vote);
        votes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chose).performClick();
        // data false from the save endpoint is what the screen treats as a vote already cast.
        respond("api/consult/info/vote/save.json", "{\"code\":200,\"data\":false}");
        host.tap("tv_vote");
        assertEquals("不可以重复投票", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewFontSizeRendersTheBodyOnceInThatSize() throws Exception {
        openDetail();
        // normal-container is the body wrapper before any font change.
        assertTrue(page().contains("normal-container"));
        host.tap("tv_action");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        host.settle();
        assertTrue(host.activity() instanceof ChangeFontActivity);
        // tv_font_3 leads to the large-container wrapper checked after returning. page() still
        // requires a single web view, so the body is rendered once.
        host.tap("tv_font_3");
        host.back();
        assertTrue(host.activity() instanceof NewsDetailActivity);
        assertTrue(page().contains("large-container"));
    }

    @Test
    public void aCommentLikedBeforeIsUnlikedByItsTap() throws Exception {
        // isComment true makes the detail load its comments; the one comment arrives already liked
        // with likeCount 1.
        respond("api/consult/info/details/get.json", DETAIL.replace("\"isComment\":false", "\"isComment\":true"));
        respond("api/consult/info/list/comment/get.json", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"c1\",\"fromUserId\":\"u2\","
                + "\"fromNickName\":\"Li Lei\",\"content\":\"Good\",\"likeCount\":1,\"isLike\":true}]}}");
        respond("api/common/thumbsup.json", "{\"code\":200}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "d1"));
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        // Position 1 holds the comment row; scrolling and idling bind it before its views are
        // read.
        rv.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_z);
        assertEquals(R.drawable.awesome_ic_like, shadowOf(icon.getDrawable()).getCreatedFromResId());
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ly_z).performClick();
        host.settle();
        StandInServer.Record sent = requests().get(requests().size() - 1);
        assertEquals("/api/common/thumbsup", sent.path);
        // Unliking sends isEnable false with the comment id, and the comment's fromUserId as
        // userId.
        assertTrue(sent.body, sent.body.contains("\"dataId\":\"c1\",\"dataType\":\"CUSTOMER\",\"isEnable\":false,\"userId\":\"u2\""));
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(R.drawable.awesome_ic_unlike, shadowOf(((ImageView) row.findViewById(R.id.iv_z)).getDrawable()).getCreatedFromResId());
        // With its single like withdrawn, the count view must no longer be shown.
        assertFalse(row.findViewById(R.id.tv_z_count).isShown());
    }
}
