/*
 * Opens certification from the me tab with the MeJobsTestBase helpers and checks both tabs. If
 * userInfoDTO has realname and idCard, both show on the identity tab next to the expert
 * applications list. If not, the tab shows its empty notice.
 */
package com.sybetra.ly.android.ui.me;

import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Certification: the identity tab from the stored user data and the expert applications tab. */
public class CertificationJobsTest extends MeJobsTestBase {

    @Test
    public void theIdentityTabShowsTheCheckedNameAndTheExpertTabTheApplications() throws Exception {
        respond("api/my/getUserMessage.json", ok("{\"userInfoDTO\":{\"realname\":\"Zhao Liu\",\"idCard\":\"3713**********1234\"}}"));
        respond("api/my/getExpertsCheckList.json", ok("[{\"question\":\"Local history\",\"name\":\"Zhao Liu\",\"phone\":\"138****0000\","
                + "\"intro\":\"Teacher\",\"createTime\":\"2021-03-01\"}]"));
        me().tap("mine_certification");
        assertTrue(texts().containsAll(Arrays.asList("认证", "身份认证", "专家认证", "Zhao Liu", "3713**********1234",
                "Local history", "138****0000", "Teacher")));
    }

    @Test
    public void withoutACheckedIdentityTheTabSaysThereIsNone() throws Exception {
        // Only a nickname is sent, so user_name must stay an empty string.
        respond("api/my/getUserMessage.json", ok("{\"userInfoDTO\":{\"nickname\":\"Zhao\"}}"));
        me().tap("mine_certification");
        assertTrue(texts().contains("暂无数据"));
        assertEquals("", ((TextView) host.view("user_name")).getText().toString());
    }
}
