/*
 * Drives the follow and fans lists opened from the me tab and checks the bodies of follow and
 * unfollow calls. In these bodies, type 1 follows and type 0 unfollows, with attenId for accounts
 * and userId for users. Each accepted call flips the button label between 已关注 and 关注, and a
 * refused call leaves it as it was.
 */
package com.sybetra.ly.android.ui.me;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Follows and fans: the users and accounts I follow, my fans, follow and unfollow. */
public class FollowJobsTest extends MeJobsTestBase {

    private static final String FANS = "api/my/attr/fans.json";
    private static final String FOLLOW_USER = "api/my/attr/isAttention.json";

    @Test
    public void theFollowedUsersAndAccountsAreListedAndAnAccountIsUnfollowedAndFollowedAgain() throws Exception {
        respond("api/my/attr/attention.json", ok("[{\"id\":\"u7\",\"nickname\":\"Li Lei\",\"level\":\"3\",\"levelName\":\"Reader\"}]"));
        respond("api/user/mine/list/attention/get.json", ok("{\"list\":[{\"id\":\"a1\",\"title\":\"City Daily\",\"introduction\":\"News of the city\"}]}"));
        respond("api/consult/info/attention/update.json", ok("true"));
        me().tap("mine_care");
        assertTrue(texts().containsAll(Arrays.asList("用户", "临沂号", "Li Lei", "等级3", "Reader", "City Daily", "News of the city")));
        // The users list's follow button is not shown, so the following care_tx taps and reads act
        // on the followed account a1.
        assertFalse(find(host.view("recyclerView"), "care_tx").isShown());
        assertEquals("已关注", text("care_tx"));
        host.tap("care_tx");
        assertEquals("{\"type\":0,\"attenId\":\"a1\"}", lastBody());
        assertEquals("关注", text("care_tx"));
        host.tap("care_tx");
        assertEquals("{\"type\":1,\"attenId\":\"a1\"}", lastBody());
        assertEquals("已关注", text("care_tx"));
    }

    @Test
    public void fansAreListedAndOneIsFollowedBack() throws Exception {
        respond(FANS, ok("[{\"id\":\"f1\",\"nickname\":\"Fan One\",\"sign\":\"Hello\",\"attention\":false},"
                + "{\"id\":\"f2\",\"nickname\":\"Fan Two\",\"attention\":true}]"));
        // The follow-user call returns null data and still counts as success.
        respond(FOLLOW_USER, ok("null"));
        me().tap("mine_fan");
        assertTrue(texts().containsAll(Arrays.asList("粉丝", "Fan One", "Hello", "关注", "Fan Two", "已关注")));
        tapInRow("recyclerView", 0, "care_tx");
        assertEquals("{\"type\":1,\"userId\":\"f1\"}", lastBody());
        tapInRow("recyclerView", 1, "care_tx");
        assertEquals("{\"type\":0,\"userId\":\"f2\"}", lastBody());
        // After both taps the two rows have swapped labels: f1 now followed, f2 no longer.
        assertEquals(Arrays.asList("已关注", "关注"), Arrays.asList(text("care_tx#1"), text("care_tx#2")));
    }

    @Test
    public void aRefusedFollowLeavesTheButtonAsItWas() throws Exception {
        respond(FANS, ok("[{\"id\":\"f1\",\"nickname\":\"Fan One\",\"attention\":false}]"));
        respond(FOLLOW_USER, "{\"code\":500,\"msg\":\"busy\"}");
        me().tap("mine_fan");
        tapInRow("recyclerView", 0, "care_tx");
        assertEquals("关注", text("care_tx"));
    }
}
