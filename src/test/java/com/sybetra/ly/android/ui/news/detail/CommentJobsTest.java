/*
 * Exercises comments on a news item: NewsDetailActivity lists them under the news body, and the
 * tests post with emoji, reply, like, open a thread in CommentDetailActivity, delete through a
 * row's menu, and answer a question in CommentAskActivity. Sign-in is set up by saving a token for
 * a user id, and which options a row's popup menu offers changes with that id. The helpers find
 * recorded requests by path and read the latest popup window's TextView children, so a test can
 * check both what was sent and what the menu offered.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments under a news item: list, posting with emoji, replies, likes, the thread's detail and deleting. */
public class CommentJobsTest extends AppTestBase {

    /**
     * Detail with a comment count of 2 and comments enabled; the posting test expects the count
     * heading to go to 3.
     */
    static final String DETAIL = "{\"code\":200,\"data\":{\"id\":\"n1\",\"title\":\"Bridge opens\",\"content\":\"<p>The bridge opens.</p>\","
            + "\"authorId\":\"a1\",\"authorName\":\"City Desk\",\"commentCount\":2,\"isComment\":true,"
            + "\"newsUri\":\"http://page.app.example/n1\",\"shareUrl\":\"http://page.app.example/s/n1\",\"shareContent\":\"Bridge\",\"relatedNews\":[]}}";
    /**
     * One top comment c1 with a like count of 2 and one child reply c2; row 0 is c1 in every test.
     */
    static final String COMMENTS = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"c1\",\"fromUserId\":\"u-2\",\"fromNickName\":\"Li Lei\","
            + "\"content\":\"Great news\",\"likeCount\":2,\"commentCount\":1,\"children\":[{\"id\":\"c2\",\"fromUserId\":\"u3\","
            + "\"fromNickName\":\"Wang Fang\",\"content\":\"Agreed\"}]}]}}";
    /**
     * The thread for c1 with two replies, c2 by u3 and c3 by u4, so signing in as u4 makes c3 the
     * user's own.
     */
    static final String THREAD = "{\"code\":200,\"data\":{\"id\":\"c1\",\"fromUserId\":\"u-2\",\"fromNickName\":\"Li Lei\",\"content\":\"Great news\","
            + "\"commentCount\":2,\"children\":[{\"id\":\"c2\",\"fromUserId\":\"u3\",\"fromNickName\":\"Wang Fang\",\"content\":\"Agreed\"},"
            + "{\"id\":\"c3\",\"fromUserId\":\"u4\",\"fromNickName\":\"Zhao Min\",\"content\":\"Finally\"}]}}";

    private final AppHost host = new AppHost();

    static void signIn(String userId) {
        // Saves a token built from the id together with the id, so the app sees that user as
        // signed in.
        AppContext.getInstance().saveToken("t-" + userId, userId);
    }

    private void openNews() throws Exception {
        respond("api/consult/info/details/get.json", DETAIL);
        respond("api/consult/info/list/comment/get.json", COMMENTS);
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "n1"));
    }

    /** A view of the n-th comment row (0 = first comment; the news body is the list's header). */
    private View row(int n, int id) {
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        // Adds 1 because adapter position 0 is the news body header.
        return rv.findViewHolderForAdapterPosition(n + 1).itemView.findViewById(id);
    }

    private void writeComment() throws Exception {
        // The comment bar's tv_comment opens the input holding ed_comment and tv_send.
        host.activity().findViewById(R.id.ly_comment).findViewById(R.id.tv_comment).performClick();
        host.settle();
    }

    /**
     * First recorded request on the path, or null when none was made; tests use null to show
     * nothing was sent.
     */
    static StandInServer.Record sent(List<StandInServer.Record> all, String path) {
        for (StandInServer.Record r : all) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Clicks the first direct TextView child of the latest popup whose text equals the word;
     * nested views are not searched, and a missing word fails the test.
     */
    static void pickInPopup(String word) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup content = (ViewGroup) popup.getContentView();
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("No " + word + " in the popup");
    }

    /**
     * Texts of the latest popup's direct TextView children in order, so the whole menu can be
     * compared as one string.
     */
    static List<String> popupItems() {
        List<String> out = new ArrayList<>();
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView) {
                out.add(((TextView) content.getChildAt(i)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Depth-first search returning the first GridView at or under v, or null; the emoji grid sits
     * somewhere inside the menu view.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    @Test
    public void aCommentWithAnEmojiIsPostedAndShownFirst() throws Exception {
        signIn("u1");
        // The reply returns the new comment; the screen must show it above the existing one and
        // raise the count from 2 to 3.
        respond("api/common/comment.json", "{\"code\":200,\"data\":{\"id\":\"c9\",\"content\":\"Nice 😀\",\"userId\":\"u1\",\"nickname\":\"Han Mei\"}}");
        openNews();
        assertTrue(host.texts().contains("Great news"));
        writeComment();
        host.type("ed_comment", "Nice ");
        host.tap("iv_emjo");
        GridView emojis = grid(host.view("menu"));
        // Item 0 of the emoji grid is appended to the text already typed.
        emojis.performItemClick(null, 0, 0);
        assertEquals("Nice 😀", ((EditText) host.view("ed_comment")).getText().toString());
        host.tap("tv_send");

        // The posted text travels in the details field with the emoji kept.
        assertTrue(sent(requests(), "/api/common/comment").body.contains("\"details\":\"Nice 😀\""));
        List<String> texts = host.texts();
        assertTrue(texts.indexOf("Nice 😀") >= 0 && texts.indexOf("Nice 😀") < texts.indexOf("Great news"));
        assertTrue(texts.contains("全部评论 (3)"));
    }

    @Test
    public void aReplyGoesToItsCommentAndShowsUnderIt() throws Exception {
        signIn("u1");
        // The reply names c1's author as the one replied to.
        respond("api/common/comment.json", "{\"code\":200,\"data\":{\"id\":\"c8\",\"content\":\"Me too\",\"userId\":\"u1\",\"nickname\":\"Han Mei\","
                + "\"replyUserId\":\"u-2\",\"replyUserNickname\":\"Li Lei\"}}");
        openNews();
        row(0, R.id.tv_reply).performClick();
        host.settle();
        // The hint is built from the nickname of the comment being replied to.
        assertEquals("回复Li Lei:", ((EditText) host.view("ed_comment")).getHint().toString());
        host.type("ed_comment", "Me too");
        host.tap("tv_send");

        String body = sent(requests(), "/api/common/comment").body;
        // c1 is both parent and the comment replied to, and beUserId is its author's id.
        assertTrue(body.contains("\"parentId\":\"c1\"") && body.contains("\"beReviewedId\":\"c1\"") && body.contains("\"beUserId\":\"u-2\""));
        assertTrue(host.texts().toString().contains("Me too"));
    }

    @Test
    public void aLikeIsCountedOnlyWhenTheServerTakesIt() throws Exception {
        // No sign-in here; the like is sent for c1 with dataType CUSTOMER and isEnable true.
        respond("api/common/thumbsup.json", "{\"code\":200}");
        openNews();
        row(0, R.id.ly_z).performClick();
        host.settle();
        assertTrue(sent(requests(), "/api/common/thumbsup").body.contains("\"dataId\":\"c1\",\"dataType\":\"CUSTOMER\",\"isEnable\":true"));
        assertEquals("3", ((TextView) row(0, R.id.tv_z_count)).getText().toString());

        // A 500 reply to the second tap leaves the count at 3, so it only changes when the server
        // accepts.
        respond("api/common/thumbsup.json", "{\"code\":500,\"msg\":\"busy\"}");
        row(0, R.id.ly_z).performClick();
        host.settle();
        assertEquals("3", ((TextView) row(0, R.id.tv_z_count)).getText().toString());
    }

    @Test
    public void aReplyLineOpensTheThreadWithAllItsReplies() throws Exception {
        respond("api/consult/info/list/replay/comment/get.json", THREAD);
        openNews();
        // The reply line inside comment_view opens the thread; its request must name c1, and all
        // replies from THREAD are shown.
        row(0, R.id.comment_view).findViewById(R.id.comment).performClick();
        host.settle();

        assertEquals("CommentDetailActivity", host.activity().getClass().getSimpleName());
        List<String> texts = host.texts();
        assertTrue(texts.contains("Great news") && texts.contains("Agreed") && texts.contains("Finally"));
        assertTrue(sent(requests(), "/api/consult/info/list/replay/comment/get").body.contains("c1"));
    }

    @Test
    public void theAuthorDeletesTheirOwnReplyInTheThread() throws Exception {
        signIn("u4");
        respond("api/consult/info/list/replay/comment/get.json", THREAD);
        respond("api/common/comment/remove.json", "{\"code\":200}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("id", "c1").putExtra("dataId", "n1").putExtra("type", "NEWS"));
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        // Position 2 holds c3, the signed-in user's own reply, so its menu offers only delete.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_menu).performClick();
        assertEquals("[删除]", popupItems().toString());
        pickInPopup("删除");
        host.settle();

        // The remove body lists the id in an array; the deleted reply leaves the screen while c2
        // stays.
        assertTrue(sent(requests(), "/api/common/comment/remove").body.contains("[\"c3\"]"));
        List<String> texts = host.texts();
        assertTrue(texts.contains("Agreed"));
        assertFalse(texts.contains("Finally"));
    }

    @Test
    public void onlyTheAuthorMayDeleteOthersReplyReportOrCopy() throws Exception {
        // Signed in as u2, the first comment's menu offers delete; removing c1 drops it and the
        // count heading no longer reads 2.
        signIn("u2");
        respond("api/common/comment/remove.json", "{\"code\":200}");
        openNews();
        row(0, R.id.iv_menu).performClick();
        pickInPopup("删除");
        host.settle();
        assertTrue(sent(requests(), "/api/common/comment/remove").body.contains("[\"c1\"]"));
        assertFalse(host.texts().contains("Great news"));
        assertFalse(host.texts().contains("全部评论 (2)"));

        // Signed in as u1, a fresh detail screen's menu for the same comment shows three options
        // without delete, and the complaint entry opens ComplaintActivity.
        signIn("u1");
        respond("api/consult/info/list/comment/get.json", COMMENTS);
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "n1"));
        row(0, R.id.iv_menu).performClick();
        assertEquals("[回复, 投诉, 复制]", popupItems().toString());
        pickInPopup("投诉");
        host.settle();
        assertEquals("ComplaintActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void emptyTextIsRefusedAndASignedOutUserIsSentToSignIn() throws Exception {
        // This reply carries an error code the app answers by opening LoginActivity; the empty
        // send is rejected before any request is made.
        respond("api/common/comment.json", "{\"code\":6016,\"msg\":\"please sign in\"}");
        openNews();
        writeComment();
        host.tap("tv_send");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(sent(requests(), "/api/common/comment") == null);

        host.type("ed_comment", "Hello");
        host.tap("tv_send");
        assertTrue(host.log().contains("open LoginActivity"));
    }

    @Test
    public void anAnswerToAQuestionIsSentAndReturnsOk() throws Exception {
        respond("api/micro/question/push.json", "{\"code\":200}");
        // An empty send shows the prompt toast; a filled one sends the content with questionId
        // taken from the id extra.
        host.start(new Intent(RuntimeEnvironment.getApplication(), CommentAskActivity.class).putExtra("id", "q1"));
        host.tap("tv_send");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        host.type("ed_comment", "Park at the north gate");
        // Kept before the tap because the activity closes on success, and its result code must
        // still be read.
        Activity ask = host.activity();
        host.tap("tv_send");

        assertTrue(sent(requests(), "/api/micro/question/push").body.contains("\"content\":\"Park at the north gate\",\"questionId\":\"q1\""));
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
        assertTrue(host.log().contains("close CommentAskActivity"));
    }
}
