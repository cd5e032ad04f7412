/*
 * Walks through the activity feature. It starts at the activities tab with its filter popup, moves
 * to an activity's detail screen and the sign-up form, then reaches either the pay screen for a
 * paid activity or the success screen and order detail for a free one. The detail helper registers
 * the activity reply with a chosen cost and status before the screen is started, so one test can
 * re-register and restart the detail screen to see each status. Tests that sign up save a token
 * first, while the login test leaves it out.
 */
package com.sybetra.ly.android.ui.hotact;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.me.MineCampaignOrderActivity;
import com.sybetra.ly.android.ui.pay.HotActPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.sybetra.ly.android.ui.ServicesJobsHelp.inPopup;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.awaitToast;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.j;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.tapRow;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activities: tags and list, an activity's detail, signing up, its success screen and order, and paying. */
public class HotActJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /**
     * Registers the activity-detail reply. A cost of '0' makes the activity free, and the status
     * ENROLL, WARMUP or END decides whether sign-up is open. Each call replaces the previous reply
     * for the same path.
     */
    private void detail(String cost, String status) throws Exception {
        respond("api/micro/acitivity/item.json", j("{'code':200,'data':{'id':'act1','title':'Spring Run','content':'Run by the river','detail':'<p>Route</p>',"
                + "'cost':'" + cost + "','currentRegistCount':3,'totalRegistCount':50,'startActivityTime':'2030-05-01 08:00:00',"
                + "'stopActivityTime':'2030-05-01 12:00:00','local':'Riverside','organizerTel':'05390000000','activityStatusKey':'" + status + "'}}"));
    }

    /**
     * Opens the detail screen for act1, the id that every detail reply uses.
     */
    private AppHost detailScreen() throws Exception {
        return host.start(new Intent(app, HotActDetailActivity.class).putExtra("id", "act1"));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    @Test
    public void tagsListDetailAndSignUpLeadToItsPayment() throws Exception {
        AppContext.getInstance().saveToken("t1", "u1");
        // Phone-state and storage permissions are granted ahead of the pay step.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One status, one area and one tag, so the filter popup offers a single choice in each.
        respond("api/micro/acitivity/condition.json", j("{'code':200,'data':{'activityStatusList':[{'statusName':'Enrolling','statusValue':'ENROLL'}],"
                + "'activityAreaList':[{'title':'Lanshan','areaId':'a1'}],'activityTagList':[{'tagTitle':'Family','tagId':'t7'}]}}"));
        respond("api/micro/activities.json", j("{'code':200,'data':[{'id':'act1','title':'Spring Run','startActivityTime':'2030-05-01 08:00:00',"
                + "'stopActivityTime':'2030-05-01 12:00:00'}]}"));
        detail("20", "ENROLL");
        respond("api/micro/acitivity/regist.json", j("{'code':200,'data':{'orderId':'ao1'}}"));
        respond("api/pay/money.json", j("{'code':200,'data':{'payMsg':'order=ao1'}}"));
        host.start(new Intent(app, MainActivity.class));
        host.tap("rb_tab_hotact");
        assertTrue(host.texts().containsAll(Arrays.asList("热门活动", "Spring Run", "2030.05.01~2030.05.01")));

        // Choosing the tag in the popup and confirming shows Enrolling. It also reloads page 1 at
        // 15 per page with status ENROLL in the body.
        host.tap("tv_action");
        inPopup("ly_tag").performClick();
        inPopup("tv_ok").performClick();
        host.settle();
        assertEquals("Enrolling", text("tv_tag1"));
        assertTrue(requests().stream().anyMatch(r -> r.path.endsWith("/activities") && r.body.equals("{\"status\":\"ENROLL\",\"pageNo\":1,\"pageSize\":15}")));

        tapRow(host, "Spring Run");
        // The registered count over the total comes from currentRegistCount 3 and totalRegistCount
        // 50, and cost 20 shows as ¥20.
        assertTrue(host.texts().containsAll(Arrays.asList("Spring Run", "已报名 3/50", "¥20", "Riverside", "我要报名")));
        // The first tv_ok, on the detail screen, opens the form; the second, on the form, submits
        // it.
        host.tap("tv_ok");
        host.type("ed_name", "Zhang San");
        host.type("ed_phone", "13800000000");
        host.tap("tv_ok");
        assertTrue(host.activity() instanceof HotActPayActivity);
        // Tapping pay shows the failure toast and stays on the pay screen; awaitToast waits for
        // that message.
        host.tap("tv_pay");
        assertEquals("支付失败", awaitToast(host, "支付失败"));
        assertTrue(host.activity() instanceof HotActPayActivity);
        // The fields left untyped, identity and remark, are sent as empty strings, and the body is
        // compared as a whole.
        assertTrue(requests().stream().anyMatch(r -> r.path.endsWith("regist")
                && r.body.equals("{\"id\":\"act1\",\"name\":\"Zhang San\",\"phone\":\"13800000000\",\"identity\":\"\",\"remark\":\"\"}")));
    }

    @Test
    public void freeSignUpShowsTheSuccessScreenAndItsOrder() throws Exception {
        AppContext.getInstance().saveToken("t1", "u1");
        // A cost of '0' shows the free label and skips payment, going to the success screen
        // instead.
        detail("0", "ENROLL");
        respond("api/micro/acitivity/regist.json", j("{'code':200,'data':{'orderId':'ao2'}}"));
        respond("api/my/activity/detail.json", j("{'code':200,'data':{'orderNo':'N200','title':'Spring Run','status':'SUCCESS','userName':'Zhang San'}}"));
        detailScreen();
        assertEquals("免费", text("tv_price"));
        host.tap("tv_ok");
        host.type("ed_name", "Zhang San");
        host.type("ed_phone", "13800000000");
        host.tap("tv_ok");
        assertTrue(host.activity() instanceof HotActApplySuccessActivity);

        // The order screen asks for ao2, the order id returned by regist, as a query string, and
        // hides btn_commit for a SUCCESS order.
        host.tap("tv_order");
        assertTrue(host.activity() instanceof MineCampaignOrderActivity);
        assertTrue(host.texts().containsAll(Arrays.asList("Spring Run", "N200", "Zhang San")));
        assertFalse(host.view("btn_commit").isShown());
        assertTrue(requests().stream().anyMatch(r -> r.path.equals("/api/my/activity/detail") && "orderId=ao2".equals(r.query)));
    }

    @Test
    public void signUpOpensOnlyWhileEnrollingAndForASignedInUser() throws Exception {
        // No token is saved in this test. WARMUP and END each disable the button with their own
        // label, while ENROLL lets the tap through to login.
        detail("20", "WARMUP");
        detailScreen();
        assertEquals("报名未开始", text("tv_ok"));
        assertFalse(host.view("tv_ok").isEnabled());

        detail("20", "END");
        detailScreen();
        assertEquals("报名已结束", text("tv_ok"));
        assertFalse(host.view("tv_ok").isEnabled());

        detail("20", "ENROLL");
        detailScreen().tap("tv_ok");
        assertEquals("LoginActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void signUpNeedsANameAndAValidPhone() throws Exception {
        AppContext.getInstance().saveToken("t1", "u1");
        detail("20", "ENROLL");
        detailScreen().tap("tv_ok");
        // Submitting the empty form fails on the name first; a 3-digit phone then fails the phone
        // check, and no regist request is sent.
        host.tap("tv_ok");
        assertEquals("姓名不能为空", toast());
        host.type("ed_name", "Zhang San");
        host.type("ed_phone", "138");
        host.tap("tv_ok");
        assertEquals("请正确输入手机号码", toast());
        assertFalse(requests().stream().anyMatch(r -> r.path.endsWith("regist")));
    }
}
