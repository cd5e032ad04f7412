/*
 * Opens the level screen from the me tab and checks the card, its experience records and the rules
 * screen with its reward and grade tabs. The card text is built from the reply: level 3 with
 * lackExp 20 reads as 20 short of LV4, and level 1 with lackExp 50 as 50 short of LV2, so the next
 * level is the level plus one. Records show addVal with its sign, as +5 and -3, and reward rules
 * show exp as +2.
 */
package com.sybetra.ly.android.ui.me;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Level and rules: the level card, its records and the two tabs of rules. */
public class LevelJobsTest extends MeJobsTestBase {

    private static final String RULES = "api/my/getRule.json";

    @Test
    public void theLevelCardAndItsRecordsShowAndTheRulesOpenInTwoTabs() throws Exception {
        respond("api/my/queryUserAwardList.json", ok("{\"level\":\"3\",\"title\":\"Bronze\",\"percentage\":\"67.9\",\"lackExp\":\"20\","
                + "\"sysIntegralDetailsDTO\":[{\"title\":\"Daily sign-in\",\"createTime\":\"2021-03-01\",\"addVal\":5},"
                + "{\"title\":\"Removed comment\",\"addVal\":-3}]}"));
        respond(RULES, ok("{\"sysRuleAwardDTOList\":[{\"behavior\":\"Comment\",\"exp\":2,\"rule\":\"5 a day\"}],"
                + "\"sysRuleGradeDTOList\":[{\"grade\":\"LV1\",\"title\":\"Newcomer\",\"expStart\":\"0\"}]}"));
        me().tap("mine_level");
        assertTrue(texts().containsAll(Arrays.asList("等级：Bronze", "还差20经验值升级为LV4", "Daily sign-in", "+5", "Removed comment", "-3")));
        host.tap("level_detail");
        assertEquals(MineLevelRuleActivity.class, host.activity().getClass());
        assertTrue(texts().containsAll(Arrays.asList("奖励规则", "等级规则", "行为", "经验值", "Comment", "+2", "5 a day",
                "等级", "名称", "LV1", "Newcomer", "0")));
    }

    @Test
    public void withoutRecordsTheCardStaysAboveTheEmptyNotice() throws Exception {
        respond("api/my/queryUserAwardList.json", ok("{\"level\":\"1\",\"title\":\"Newcomer\",\"lackExp\":\"50\"}"));
        me().tap("mine_level");
        assertTrue(texts().containsAll(Arrays.asList("等级：Newcomer", "还差50经验值升级为LV2", "暂无数据")));
    }

    /**
     * Starts the rules screen before any RULES reply is registered, so it shows the retry view.
     * Registering the reply and tapping err_layout then loads both tabs.
     */
    @Test
    public void rulesThatFailToLoadAreLoadedAgainFromTheRetryView() throws Exception {
        me();
        MineLevelRuleActivity.startActivity(host.activity());
        host.settle();
        assertTrue(texts().contains("网络连接失败，点击重试"));
        respond(RULES, ok("{\"sysRuleGradeDTOList\":[{\"grade\":\"LV2\",\"title\":\"Reader\",\"expStart\":\"100\"}]}"));
        host.tap("err_layout");
        assertTrue(texts().containsAll(Arrays.asList("奖励规则", "等级规则", "LV2", "Reader")));
    }
}
