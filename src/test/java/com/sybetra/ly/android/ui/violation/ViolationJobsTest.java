/*
 * Robolectric tests for the traffic-fine screens: adding and deleting a driving licence, listing
 * pending and paid fines, looking a fine up by decision number, and handing payment over to a web
 * page. The home helper saves a token, registers the index reply and starts ViolationHomeActivity
 * on the one host each test shares. Tests chain taps on that host and check the toasts, the texts
 * on screen and the JSON bodies read back from requests().
 */
package com.sybetra.ly.android.ui.violation;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.sybetra.ly.android.ui.ServicesJobsHelp.confirm;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.j;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Traffic fines: the driving licence, the fines it has, and paying one. */
public class ViolationJobsTest extends AppTestBase {

    /**
     * An index fragment with one licence, l1, one fine and 200 owed; home wraps it into the data
     * object.
     */
    private static final String LICENCE = "'penaltyLicence':{'id':'l1','userRealName':'Zhang San'},'number':1,'forfeit':'200'";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    private AppHost home(String data) throws Exception {
        AppContext.getInstance().saveToken("t1", "u1");
        respond("api/facilitate/trafficPenalty/getPenaltyIndex.json", j("{'code':200,'data':{" + data + "}}"));
        return host.start(new Intent(app, ViolationHomeActivity.class));
    }

    /**
     * payFlag "0" gives a fine that can still be paid. "1" shows the pay button as 已缴费 and
     * disables it.
     */
    private static String detail(String payFlag) {
        return j("{'code':200,'data':{'jdsbh':'D100','parties':'Zhang San','forfeit':'200','payFlag':'" + payFlag + "'}}");
    }

    @Test
    public void addLicenceLookUpItsFinesAndPayOne() throws Exception {
        respond("api/facilitate/trafficPenalty/editLicence.json", j("{'code':200}"));
        respond("api/facilitate/trafficPenalty/getPenaltyRecord.json", j("{'code':200,'data':{'recordList':[{'decisionNo':'D100','forfeit':'200',"
                + "'illegalAct':'Speeding','kpDate':'20300101120000','payFlag':'0','parties':'Zhang San'}]}}"));
        respond("api/facilitate/trafficPenalty/getPenaltyDetail.json", detail("0"));
        respond("api/facilitate/trafficPenalty/getPenaltyUrl.json", j("{'code':200,'data':{'penaltyUrl':'https://pay.example/fine?no=D100'}}"));
        // A count of 0 means no licence, so the home screen offers tv_add_car.
        home("'number':0");
        host.tap("tv_add_car");
        host.type("ed_jsz", "370000199001011234");
        host.type("ed_daz", "A123");
        // The index reply is swapped before saving, so the reload after saving shows the new
        // licence.
        respond("api/facilitate/trafficPenalty/getPenaltyIndex.json", j("{'code':200,'data':{" + LICENCE + "}}"));
        host.tap("tv_save");
        assertEquals("添加成功", toast());
        // The summary line comes from the fine count 1 and the forfeit 200 in LICENCE.
        assertTrue(host.texts().containsAll(Arrays.asList("Zhang San", "违章 1次       待缴金额 ¥200")));

        host.tap("ly_pay");
        // kpDate holds yyyyMMddHHmmss digits and is shown as year, month, day and hour:minute
        // after the 开票时间 label.
        assertTrue(host.texts().containsAll(Arrays.asList("Speeding", "¥200", "开票时间： 2030年01月01日 12:00", "D100", "Zhang San", "去缴费")));
        host.tap("tv_pay");
        assertTrue(host.texts().containsAll(Arrays.asList("决定书编号：D100", "罚款金额：¥200", "去缴费")));
        host.tap("tv_pay");
        assertTrue(host.activity() instanceof WebActivity);
        assertEquals("https://pay.example/fine?no=D100", host.activity().getIntent().getStringExtra("url"));
        // The licence number and the archive number typed into ed_daz are sent as licenseNo and
        // dataType, with isDelete false.
        assertTrue(requests().stream().anyMatch(r -> r.path.endsWith("editLicence")
                && r.body.equals("{\"isDelete\":false,\"licenseNo\":\"370000199001011234\",\"dataType\":\"A123\"}")));
        // The pending list asks for type 0; the history test below asks for type 1.
        assertTrue(requests().stream().anyMatch(r -> r.path.endsWith("getPenaltyRecord") && r.body.equals("{\"type\":0}")));
    }

    @Test
    public void decisionNumberIsRequiredAndAPaidNoticeCannotBePaidAgain() throws Exception {
        respond("api/facilitate/trafficPenalty/getPenaltyDetail.json", detail("1"));
        // tv_action opens the look-up by decision number.
        home(LICENCE).tap("tv_action");
        host.tap("tv_pay");
        // With ed_code empty, the tap only shows a toast.
        assertEquals("决定书编号不能为空", toast());
        host.type("ed_code", "D100");
        host.tap("tv_pay");
        // A paid notice keeps the user on the pay screen, with the button relabelled and disabled.
        assertTrue(host.activity() instanceof ViolationPayActivity);
        assertEquals("已缴费", ((TextView) host.view("tv_pay")).getText().toString());
        assertFalse(host.view("tv_pay").isEnabled());
    }

    @Test
    public void historyListsPaidFinesWithoutAPayButton() throws Exception {
        respond("api/facilitate/trafficPenalty/getPenaltyRecord.json", j("{'code':200,'data':{'recordList':[{'decisionNo':'D99','forfeit':'100',"
                + "'illegalAct':'Parking','kpDate':'20290101120000','payFlag':'1'}]}}"));
        home(LICENCE).tap("tv_search");
        // Paid records show a 缴费时间 label in place of 开票时间.
        assertTrue(host.texts().containsAll(Arrays.asList("违章查询", "Parking", "缴费时间： 2029年01月01日 12:00")));
        assertFalse(host.texts().contains("去缴费"));
        assertTrue(requests().stream().anyMatch(r -> r.path.endsWith("getPenaltyRecord") && r.body.equals("{\"type\":1}")));
    }

    @Test
    public void licenceNumberIsRequiredAndALongPressDeletesTheLicence() throws Exception {
        respond("api/facilitate/trafficPenalty/editLicence.json", j("{'code':200}"));
        home(LICENCE);
        // A long press on the licence row, once confirmed, deletes it by id with isDelete true.
        // The add entry then shows again.
        host.view("ly_pay").performLongClick();
        confirm(host);
        assertEquals("删除成功", toast());
        assertTrue(host.view("tv_add_car").isShown());
        assertTrue(requests().stream().anyMatch(r -> r.body.equals("{\"id\":\"l1\",\"isDelete\":true}")));

        host.tap("tv_add_car").tap("tv_save");
        assertEquals("驾驶证号码不能为空", toast());
        // The empty licence number is refused before any request, so the delete stays the only
        // editLicence call.
        assertEquals(1, requests().stream().filter(r -> r.path.endsWith("editLicence")).count());
    }

    @Test
    public void finesPageAsksToLogInFirst() {
        // This test saves no token, so show starts LoginActivity instead of the fines page.
        ViolationHomeActivity.show(app);
        assertEquals("com.sybetra.ly.android.ui.login.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
