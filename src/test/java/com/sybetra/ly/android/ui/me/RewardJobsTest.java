/*
 * Tests the reward screens opened from the me tab, plus the invitation records. meTab() saves a
 * token and registers the app configuration with the reward and mall switches OPEN, plus a
 * one-reward list, before opening the main screen. Because of this, every test sees the same
 * reward. The two reward entries are told apart by the complete value in the request query and by
 * whether the detail link is shown.
 */
package com.sybetra.ly.android.ui.me;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rewards in both modes, a reward's detail and list, and the invitation records with their totals. */
public class RewardJobsTest extends AppTestBase {

    /**
     * One reward with 7 of 7 comments done and two draws left. The list shows these as 已评论7/日评论7
     * and 去抽奖X2.
     */
    private static final String REWARD = "{\"activityId\":\"a1\",\"ruleTitle\":\"每日评论\",\"ruleSecondTitle\":\"评论7次\","
            + "\"endTime\":\"2020-12-31\",\"prizeFrom\":2,\"ruleNum\":7,\"completNum\":7,\"drawsNum\":2,\"prizeType\":1}";

    private static AppHost meTab() throws Exception {
        AppContext.getInstance().saveToken("tk", "u1");
        respond("api/common/app/lastest.json", "{\"code\":200,\"data\":{\"activityRewardSwitch\":\"OPEN\",\"mallSwitch\":\"OPEN\"}}");
        respond("api/micro/activity/reward/list.json", "{\"code\":200,\"data\":[" + REWARD + "]}");
        return new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).tap("rb_tab_me");
    }

    /**
     * The list id on these screens is "recyclerview", all in lower case. Positions count any
     * header rows.
     */
    private static void tapRow(AppHost host, int position) throws Exception {
        ((RecyclerView) host.view("recyclerview")).findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    /**
     * mine_reward asks for the list with complete=1 and shows the 奖励明细 link. The reward is tapped
     * at adapter position 1. Its detail is requested with activityId a1, and because the reply has
     * no prize image, img_prize is hidden.
     */
    @Test
    public void myRewardsOpenADetailAndTheDrawnPrizes() throws Exception {
        respond("api/micro/activity/reward/detail.json", "{\"code\":200,\"data\":{\"ruleTitle\":\"每日评论\",\"ruleSecondTitle\":\"评论7次\","
                + "\"startTime\":\"2020-01-01\",\"endTime\":\"2020-12-31\",\"showEndTime\":\"2020-12-31\",\"descDetail\":\"评论满7次可抽奖\",\"prizeFrom\":2}}");
        respond("api/micro/activity/reward/desc/list.json", "{\"code\":200,\"data\":[{\"ruleTitle\":\"每日评论\",\"prizeType\":1,"
                + "\"prizeName\":\"雨伞\",\"createTime\":\"2020-05-01\"}]}");
        AppHost host = meTab().tap("mine_reward");
        assertTrue(host.texts().containsAll(Arrays.asList("我的奖励", "奖励明细", "每日评论", "已评论7/日评论7", "去抽奖X2")));
        assertTrue(requests().get(requests().size() - 1).query.contains("complete=1"));

        tapRow(host, 1);
        assertTrue(host.texts().containsAll(Arrays.asList("奖励详情", "活动时间：2020-01-01~2020-12-31", "评论满7次可抽奖")));
        assertTrue(requests().get(requests().size() - 1).query.contains("activityId=a1"));
        assertFalse(host.view("img_prize").isShown());

        // Back on the list, txt_right opens the list of drawn prizes.
        host.back().tap("txt_right");
        assertTrue(host.texts().containsAll(Arrays.asList("奖励明细", "抽中奖项：雨伞", "抽奖时间：2020-05-01")));
    }

    /**
     * The invite entry lists the same reward but asks with complete=0 and shows no 奖励明细 link.
     */
    @Test
    public void theInviteEntryListsTheSameRewardsWithoutTheDetailLink() throws Exception {
        AppHost host = meTab().tap("mine_reward_invite");
        assertTrue(host.texts().containsAll(Arrays.asList("邀请有奖", "每日评论")));
        assertFalse(host.texts().contains("奖励明细"));
        assertTrue(requests().get(requests().size() - 1).query.contains("complete=0"));
    }

    /**
     * The totals fill the first seven texts in order, each count before its label, and invite
     * channel 1 is shown as 扫码. Every request for the list asks for page 1, with pageNo sent as
     * the string "1".
     */
    @Test
    public void invitationRecordsShowWithTheirTotals() throws Exception {
        respond("api/user/mine/invite/list.json", "{\"code\":200,\"data\":[{\"name\":\"李四\",\"phone\":\"13900000000\","
                + "\"createTime\":\"2020-05-02\",\"inviteChannel\":1}]}");
        respond("api/user/mine/invite/info.json", "{\"code\":200,\"data\":{\"shareCount\":5,\"scanCodeCount\":3,\"successCount\":2}}");
        // qr_image opens the invitation screen, and its tv_sub_action opens the records.
        AppHost host = meTab().tap("qr_image").tap("tv_sub_action");
        assertEquals(Arrays.asList("邀请记录", "5", "分享邀请", "3", "扫码邀请", "2", "邀请成功"), host.texts().subList(0, 7));
        assertTrue(host.texts().containsAll(Arrays.asList("李四", "13900000000", "2020-05-02", "扫码")));
        for (standin.StandInServer.Record r : requests()) {
            if (r.path.endsWith("/invite/list")) {
                assertTrue(r.body.contains("\"pageNo\":\"1\""));
            }
        }
    }
}
