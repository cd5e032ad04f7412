/*
 * Drives the message screens end to end through AppHost. Each test first registers canned JSON
 * replies with respond(), keyed by API path. It then signs in and opens the me tab through the
 * base class, taps views by id name, and checks the visible texts and the bodies of recorded
 * requests. Some tests register a path again partway through and rely on the later loads getting
 * the new reply. This is how one test serves a first page and then a second one, or a chat and
 * then its older messages. Replies must be registered before the tap or pull that loads them.
 */
package com.sybetra.ly.android.ui.me;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.model.mine.ChatBean;
import com.sybetra.ly.android.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Messages: notices with their counts, system messages, likes received, private letters and a chat. */
public class MessageJobsTest extends MeJobsTestBase {

    /**
     * These paths cover the letter list, one chat's messages, sending a letter and the system
     * messages. A test may register the same path again so that a later load gets a different
     * reply.
     */
    private static final String LETTERS = "api/user/mine/list/private/letter/get.json";
    private static final String CHAT = "api/user/mine/list/private/letter/details/get.json";
    private static final String SEND = "api/user/mine/private/letter/details/save.json";
    private static final String SYS = "api/user/mine/list/sys/message/get.json";

    /**
     * The notice reply has a like count of 3 and a comment count of 0, so the like badge is shown
     * and the comment badge stays hidden. The like row then opens AwesomeActivity, which lists the
     * likes reply.
     */
    @Test
    public void noticesShowTheirCountsBesideSystemMessagesAndTheLikesReceived() throws Exception {
        respond("api/user/mine/list/notice/get.json", ok("{\"likeNotice\":{\"likeNum\":\"3\",\"name\":\"Li Lei\"},"
                + "\"commentNotice\":{\"commentNum\":\"0\"}}"));
        respond(SYS, ok("{\"list\":[{\"title\":\"Welcome\",\"content\":\"Hello there\"}]}"));
        respond("api/user/mine/list/like/notice/get.json", ok("{\"list\":[{\"creatorName\":\"Zhang San\",\"content\":\"liked it\"}]}"));
        // me() saves the token for u1 and opens the me tab. The notice and system replies must
        // already be registered here, because mine_message shows both at once.
        me().tap("mine_message");
        assertTrue(texts().containsAll(Arrays.asList("Li Lei", "3", "Welcome", "Hello there")));
        assertTrue(host.view("like_num").isShown());
        assertFalse(host.view("comment_count").isShown());
        host.tap("like_rl");
        assertEquals(AwesomeActivity.class, host.activity().getClass());
        assertTrue(texts().containsAll(Arrays.asList("Zhang San", "liked it")));
    }

    /**
     * The letter list holds one chat, c1, with user u2. That chat id and user feed every later
     * chat request, the pull and the send alike.
     */
    @Test
    public void aLetterOpensItsChatWhereOlderMessagesArePulledInAndAMessageIsSent() throws Exception {
        respond(LETTERS, ok("{\"list\":[{\"id\":\"c1\",\"refUserId\":\"u2\",\"refUserName\":\"Han Mei\",\"showText\":\"See you\"}]}"));
        respond(CHAT, ok("{\"list\":[{\"content\":\"Hi\",\"sendTime\":\"2021-03-02 09:00:00\"},"
                + "{\"creatorId\":\"u1\",\"content\":\"Hello\",\"sendTime\":\"2021-03-02 09:01:00\"}]}"));
        respond(SEND, ok("null"));
        me().tap("mine_message").tap("tv_action");
        assertTrue(texts().containsAll(Arrays.asList("Han Mei", "See you")));
        // The row is tapped at adapter position 0, the only letter.
        tapRow("recyclerView", 0);
        assertEquals(ChatActivity.class, host.activity().getClass());
        assertTrue(texts().containsAll(Arrays.asList("Hi", "Hello")));

        // This reply gives the older messages that the pull below receives.
        respond(CHAT, ok("{\"list\":[{\"content\":\"Earlier\",\"sendTime\":\"2021-03-01 08:00:00\"}]}"));
        pull(host.view("swipeRefreshLayout"));
        // The pull request carries the chat id, the other user and the send time of the topmost
        // message shown ("Hi"), so paging goes backwards from the top of the list.
        assertEquals("{\"chitchatId\":\"c1\",\"sendTime\":\"2021-03-02 09:00:00\",\"userId\":\"u2\"}", lastBody());
        // The first four texts are the title, then the pulled message, then the two earlier ones.
        // This shows that an older page is put above the messages already shown.
        assertEquals(Arrays.asList("私信", "Earlier", "Hi", "Hello"), texts().subList(0, 4));

        // Sending posts the chat id, the typed content and the other user. After a code 200 reply
        // the message is shown and the input is cleared.
        host.type("content", "How are you");
        host.tap("send");
        assertEquals("{\"chitchatId\":\"c1\",\"content\":\"How are you\",\"refUserId\":\"u2\"}", lastBody());
        assertTrue(texts().contains("How are you"));
        assertEquals("", text("content"));
    }

    /**
     * The first message has no creatorId and the second has u1, the signed-in user, so their view
     * types are OTHER and then MINE. The send reply has code 500, so no third row is added and the
     * typed text stays in the input.
     */
    @Test
    public void ownMessagesAreToldByTheirCreatorAndARefusedMessageIsNotAdded() throws Exception {
        respond(CHAT, ok("{\"list\":[{\"content\":\"Hi\"},{\"creatorId\":\"u1\",\"content\":\"Hello\"}]}"));
        respond(SEND, "{\"code\":500,\"msg\":\"too often\"}");
        me();
        // Opens the chat directly with chat id c1 and user u2, skipping the letter list. The
        // screen must settle before anything is typed.
        ChatActivity.startActivity(host.activity(), "c1", "u2");
        host.settle().type("content", "Again");
        host.tap("send");
        RecyclerView.Adapter<?> list = ((RecyclerView) host.view("recyclerView")).getAdapter();
        assertEquals(2, list.getItemCount());
        assertEquals(ChatBean.OTHER_TYPE, list.getItemViewType(0));
        assertEquals(ChatBean.MINE_TYPE, list.getItemViewType(1));
        assertEquals("Again", text("content"));
    }

    /**
     * Fifteen letters make a full page, as the next request's pageSize of 15 shows. Scrolling to
     * position 15, just past the last letter, asks for page 2. Its single row is short of a page,
     * so the no-more-data footer ends the list.
     */
    @Test
    public void aFullPageOfLettersLoadsTheNextAtTheEndAndAShortPageEndsTheList() throws Exception {
        StringBuilder page = new StringBuilder();
        // Builds the entries c0 to c14, with a comma before every entry except the first.
        for (int i = 0; i < 15; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":\"c").append(i).append("\",\"refUserName\":\"User ").append(i).append("\"}");
        }
        respond(LETTERS, ok("{\"list\":[" + page + "]}"));
        me().tap("mine_message").tap("tv_action");
        // This reply is registered after the first page has loaded, so only the request caused by
        // scrolling gets it.
        respond(LETTERS, ok("{\"list\":[{\"id\":\"c15\",\"refUserName\":\"User 15\"}]}"));
        RecyclerView list = (RecyclerView) host.view("recyclerView");
        list.scrollToPosition(15);
        host.settle();
        assertEquals("{\"pageNo\":2,\"pageSize\":15}", lastBody());
        list.scrollToPosition(16);
        host.settle();
        assertTrue(texts().containsAll(Arrays.asList("User 15", "没有更多数据")));
    }

    /**
     * No system reply is registered when the screen opens, so the load fails and the retry text is
     * shown. The "sys" type extra selects page index 1 of the pager.
     */
    @Test
    public void aFailedSystemMessageLoadOffersARetry() throws Exception {
        me();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MineMessageActivity.class).putExtra("type", "sys"));
        assertEquals(1, ((ViewPager) host.view("view_pager")).getCurrentItem());
        assertTrue(texts().contains("网络连接失败，点击重试"));
        respond(SYS, ok("{\"list\":[{\"title\":\"Maintenance\"}]}"));
        // find() looks only inside rv, the system page's list, not through the whole screen.
        // Clicking the error view reloads with the reply registered just before.
        find(host.view("rv"), "err_layout").performClick();
        host.settle();
        assertTrue(texts().contains("Maintenance"));
    }

    /**
     * openMe() saves no token, so each entry must lead to LoginActivity. The entry name is used as
     * the assertion message so that a failure names the entry, and back() returns to the me tab
     * for the next one.
     */
    @Test
    public void aSignedOutUserIsSentToLoginFromEachAccountEntry() throws Exception {
        openMe();
        for (String entry : Arrays.asList("mine_message", "tv_collect", "mine_history", "mine_comment", "mine_public",
                "mine_qa", "mine_care", "mine_fan", "mine_level", "mine_certification")) {
            host.tap(entry);
            assertEquals(entry, LoginActivity.class, host.activity().getClass());
            host.back();
        }
    }
}
