/*
 * Feeds push payloads through AppHost and checks which activity ends up on top and with which
 * extras. push stands for a tapped notification, start for a launch Intent with a data extra, and
 * pushService for service callbacks. When skipType is present it decides the page ahead of
 * dataType, and payloads that name no page leave MainActivity in front.
 */
package com.sybetra.ly.android.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.PrefUtil;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Push: a tapped notification, or a launch that carries a payload, opens the page the payload names. */
public class PushJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /**
     * Both flags are set before each test so that launch behaves as a later start.
     */
    @Before
    public void aLaterStart() {
        PrefUtil.put(app, "has_agree_privacy_policy", true);
        PrefsHelper.setAppIntro(app, true);
    }

    private Activity top() {
        return host.activity();
    }

    @Test
    public void aTappedNotificationOpensThePageItsPayloadNames() throws Exception {
        host.launch();
        host.push("{\"dataType\":\"ACTIVITY\",\"dataId\":\"77\"}");
        assertEquals("HotActDetailActivity", top().getClass().getSimpleName());
        assertEquals("77", top().getIntent().getStringExtra("id"));
        assertTrue((top().getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aLaunchCarryingAPayloadOpensItsPage() throws Exception {
        host.start(new Intent(app, MainActivity.class).putExtra("data",
                "{\"dataType\":\"H5\",\"bodyUri\":\"https://page.app.example/notice.htm\"}"));
        assertEquals("WebActivity", top().getClass().getSimpleName());
        assertEquals("https://page.app.example/notice.htm", top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aListTypeWinsOverTheDataTypeAndSystemMessagesOpenTheirTab() throws Exception {
        host.launch();
        // dataType ACTIVITY with dataId 77 alone would open HotActDetailActivity, but skipType
        // SYSTEM_MESSAGE_LIST is expected to open the message list with type sys.
        host.push("{\"skipType\":\"SYSTEM_MESSAGE_LIST\",\"dataType\":\"ACTIVITY\",\"dataId\":\"77\"}");
        assertEquals("MineMessageActivity", top().getClass().getSimpleName());
        assertEquals("sys", top().getIntent().getStringExtra("type"));
    }

    @Test
    public void videoNewsOpensTheVideoDetailAndIsKeptInTheReadHistory() throws Exception {
        host.launch();
        // newsInfo is a JSON string nested inside the payload. With it, the news opens
        // NewsVideoDetailActivity and id 9 is also written to the read history.
        host.push("{\"dataType\":\"NEWS\",\"dataId\":\"9\",\"newsInfo\":\"{\\\"id\\\":\\\"9\\\",\\\"title\\\":\\\"Bridge opens\\\",\\\"type\\\":4}\"}");
        assertEquals("NewsVideoDetailActivity", top().getClass().getSimpleName());
        assertEquals("9", top().getIntent().getStringExtra("id"));
        assertNotNull(NewsDataBase.getNewsEntryById("9"));
    }

    @Test
    public void aPayloadNamingNoPageOpensNothing() throws Exception {
        host.launch();
        // Three payloads that should open nothing: an empty string, a NEWS payload without
        // newsInfo, and an unknown skipType.
        host.push("");
        host.push("{\"dataType\":\"NEWS\",\"dataId\":\"9\"}");
        host.push("{\"skipType\":\"SOMETHING_NEW\"}");
        assertEquals("MainActivity", top().getClass().getSimpleName());
    }

    @Test
    public void theRegistrationIdIsKeptUnlessBlank() throws Exception {
        // No launch is needed here. A blank second id must not overwrite the first.
        host.pushService("onRegister", "reg-1");
        host.pushService("onRegister", " ");
        assertEquals("reg-1", AppContext.getInstance().getDeviceToken());
    }
}
