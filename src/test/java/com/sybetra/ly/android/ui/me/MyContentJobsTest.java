package com.sybetra.ly.android.ui.me;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.util.self.NewsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My content: collections, read history, my comments, comments on my content, what I published, my questions. */
public class MyContentJobsTest extends MeJobsTestBase {

    private static final String PUBLISHED = "api/my/note/list.json";
    private static final String DELETE = "api/my/deletePost.json";

    @Test
    public void collectionsListNewsAndCirclePostsInTheirTabs() throws Exception {
        // One reply holds both the news list and the circle-post list. The screen is expected to
        // ask once with dataType NEWS and once with WE_CIRCLE, which the check looks for in the
        // string form of all recorded requests.
        respond("api/user/mine/list/collect/get.json", ok("{\"infoList\":[{\"id\":\"n1\",\"title\":\"Bridge opens\",\"type\":6}],"
                + "\"postList\":[{\"id\":\"p1\",\"content\":\"Spring in the park\",\"likeCount\":12}]}"));
        me().tap("tv_collect");
        assertEquals(CollectListActivity.class, host.activity().getClass());
        assertTrue(texts().containsAll(Arrays.asList("资讯", "微圈", "Bridge opens", "Spring in the park")));
        String bodies = requests().toString();
        assertTrue(bodies.contains("\"dataType\":\"NEWS\"") && bodies.contains("\"dataType\":\"WE_CIRCLE\""));
    }

    @Test
    public void theReadHistoryListsReadNewsAndDeletesTheCheckedOnes() throws Exception {
        // History is added as h1 and then h2. Row 0 is h2, the one added last, as the delete below
        // shows.
        NewsHelper.addHistory(news("h1", "Old market"));
        NewsHelper.addHistory(news("h2", "New library"));
        me().tap("mine_history");
        assertTrue(texts().containsAll(Arrays.asList("今天", "New library", "Old market")));
        host.tap("tv_action");
        assertTrue(host.view("edit_ll").isShown());
        // Tapping the row's ly_content checks the row, and del shows the number of checked rows in
        // brackets.
        tapInRow("recyclerView", 0, "ly_content");
        assertEquals("删除(1)", text("del"));
        host.tap("del");
        assertFalse(texts().contains("New library"));
        assertTrue(texts().contains("Old market"));
        // The delete reaches the local database: h2 is gone and h1 stays.
        assertNull(NewsDataBase.getNewsEntryById("h2"));
        assertNotNull(NewsDataBase.getNewsEntryById("h1"));
    }

    /**
     * The expected count is read from the adapter rather than fixed. select_all checks every item
     * and changes its label to 反选. Pressed again, it clears the checks and del loses its bracketed
     * count.
     */
    @Test
    public void selectAllChecksEveryReadNewsAndPressedAgainClearsThem() throws Exception {
        NewsHelper.addHistory(news("h3", "Harbour"));
        me().tap("mine_history").tap("tv_action").tap("select_all");
        int all = ((RecyclerView) host.view("recyclerView")).getAdapter().getItemCount();
        assertEquals("反选", text("select_all"));
        assertEquals("删除(" + all + ")", text("del"));
        host.tap("select_all");
        assertEquals("删除", text("del"));
        // Leaving edit mode hides the bottom bar and sets the action label back to 编辑.
        host.tap("tv_action");
        assertFalse(host.view("edit_ll").isShown());
        assertEquals("编辑", text("tv_action"));
    }

    /**
     * k1 is a comment on a news item and k2 is a comment on a circle post. The menu tapped belongs
     * to k1, as the request body shows. Confirming with the dialog's button1 sends only k1 in ids
     * and removes that row, while k2 stays.
     */
    @Test
    public void myCommentsShowNewsAndCircleCommentsAndOneIsDeletedAfterConfirming() throws Exception {
        respond("api/user/mine/list/comment/get.json", ok("{\"infoList\":[{\"id\":\"k1\",\"userName\":\"Me\",\"content\":\"Nice bridge\","
                + "\"newsList\":{\"title\":\"Bridge opens\"}}],\"microList\":[{\"id\":\"k2\",\"content\":\"Lovely\",\"postItem\":{\"content\":\"Park\"}}]}"));
        respond("api/common/comment/remove.json", ok("null"));
        me().tap("mine_comment");
        assertTrue(texts().containsAll(Arrays.asList("Nice bridge", "Bridge opens", "Lovely", "Park")));
        host.tap("iv_menu");
        assertTrue(texts().contains("是否确定删除该评论"));
        host.tap("button1");
        assertEquals("{\"ids\":[\"k1\"]}", lastBody());
        assertFalse(texts().contains("Nice bridge"));
        assertTrue(texts().contains("Lovely"));
    }

    /**
     * The comment row on the message screen opens ToMeCommentActivity, which lists the
     * comment-notice reply.
     */
    @Test
    public void commentsOnMyContentAreListedFromTheNotices() throws Exception {
        respond("api/user/mine/list/comment/notice/get.json", ok("{\"list\":[{\"creatorName\":\"Wang Wu\",\"content\":\"Well said\"}]}"));
        me().tap("mine_message").tap("comment_rl");
        assertEquals(ToMeCommentActivity.class, host.activity().getClass());
        assertTrue(texts().containsAll(Arrays.asList("Wang Wu", "Well said")));
    }

    /**
     * In edit mode, adapter position 1 is the second post, p2. Tapping it checks that post, so del
     * sends deleteIds with only p2. After success a toast shows, the row is removed and edit mode
     * ends.
     */
    @Test
    public void publishedContentIsListedAndTheCheckedPostsAreDeleted() throws Exception {
        respond(PUBLISHED, ok("{\"myNoteDTOList\":[{\"id\":\"p1\",\"content\":\"First post\",\"commentCount\":2,\"likeCount\":5},"
                + "{\"id\":\"p2\",\"content\":\"Second post\"}]}"));
        respond(DELETE, ok("null"));
        me().tap("mine_public");
        assertTrue(texts().containsAll(Arrays.asList("发表的内容", "First post", "Second post")));
        host.tap("tv_action");
        tapRow("recyclerView", 1);
        host.tap("del");
        assertEquals("{\"deleteIds\":[\"p2\"]}", lastBody());
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(texts().contains("Second post"));
        assertTrue(texts().contains("First post"));
        assertEquals("编辑", text("tv_action"));
    }

    /**
     * With a code 500 reply the post stays on the list and edit mode stays on, with tv_action
     * still reading 取消.
     */
    @Test
    public void aRefusedDeleteKeepsThePostsInEditMode() throws Exception {
        respond(PUBLISHED, ok("{\"myNoteDTOList\":[{\"id\":\"p1\",\"content\":\"First post\"}]}"));
        respond(DELETE, "{\"code\":500,\"msg\":\"busy\"}");
        me().tap("mine_public").tap("tv_action").tap("select_all");
        assertEquals("删除(1)", text("del"));
        host.tap("del");
        assertTrue(texts().contains("First post"));
        assertEquals("取消", text("tv_action"));
    }

    /**
     * The reply holds one topic with two questions. The first has status true and a reply, so it
     * is shown as 已回答. The second has status false and is shown as 未回答.
     */
    @Test
    public void anAnsweredQuestionOpensWithItsReplyAndAnOpenOneStaysPut() throws Exception {
        respond("api/my/question.json", ok("{\"itemDetailSo\":[{\"content\":\"Traffic\",\"detailList\":["
                + "{\"ASKING\":{\"name\":\"Me\",\"content\":\"When is the road open?\",\"status\":true},"
                + "\"REPAY\":{\"name\":\"Editor\",\"content\":\"From Monday.\"}},"
                + "{\"ASKING\":{\"name\":\"Me\",\"content\":\"And the bus?\",\"status\":false}}]}]}"));
        me().tap("mine_qa");
        assertTrue(texts().containsAll(Arrays.asList("问答标题：Traffic", "已回答", "未回答")));
        // The children of small_qa are the shown entries. Tapping child 2 leaves the screen
        // unchanged. Tapping child 0 opens the detail with its topic, question and reply.
        ViewGroup entries = (ViewGroup) host.view("small_qa");
        entries.getChildAt(2).performClick();
        host.settle();
        assertEquals(MineQaActivity.class, host.activity().getClass());
        entries.getChildAt(0).performClick();
        host.settle();
        assertEquals(MineQaDetailActivity.class, host.activity().getClass());
        assertTrue(texts().containsAll(Arrays.asList("专题：Traffic", "When is the road open?", "Editor", "From Monday.")));
    }

    /**
     * Only id and title are set; the tests look entries up by id and check them by title.
     */
    private static NewsRes news(String id, String title) {
        NewsRes n = new NewsRes();
        n.setId(id);
        n.setTitle(title);
        return n;
    }
}
