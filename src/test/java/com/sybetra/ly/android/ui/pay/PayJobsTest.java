/*
 * Drives the activity pay screen and the bus ticket pay screen against replies for the pay
 * configuration and for the client pay sync. A payment completes only when a test posts
 * PayResultEvent on the default EventBus, so a fresh bus is installed before each test. synced()
 * reports whether the sync request went out. Each test reads the first recorded request, which
 * carries orderId, orderType and payType. This shows which method was chosen: ALIPAY by default,
 * and WEPAY after tv_wx is tapped.
 */
package com.sybetra.ly.android.ui.pay;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.event.PayResultEvent;
import com.sybetra.ly.android.model.BusTicket;
import com.sybetra.ly.android.ui.bus.BusOrderDetailActivity;
import com.sybetra.ly.android.ui.hotact.HotActApplySuccessActivity;
import com.sybetra.ly.android.ui.me.MineCampaignOrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.sybetra.ly.android.ui.ServicesJobsHelp.awaitToast;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.j;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Payment: the pay configuration from the server, Alipay or WeChat. Alipay's SDK answers "not paid" here and WeChat's
 * can't send, so nothing is paid unless the test itself posts the app's paid result.
 */
public class PayJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        // Pay screens of earlier tests in this JVM are still subscribed to the default bus: start a fresh one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Writing null to the static field means the next EventBus.getDefault() builds a new bus
        // with no subscribers from earlier tests.
        bus.setAccessible(true);
        bus.set(null, null);
        // The configuration reply carries payMsg together with the WeChat fields, so either method
        // finds what it reads.
        respond("api/pay/money.json", j("{'code':200,'data':{'payMsg':'order=ao1','appid':'wx1','partnerid':'p1','prepayid':'pp1',"
                + "'noncestr':'n1','timestamp':'1700000000','package':'Sign=WXPay','sign':'s1'}}"));
        respond("api/pay/client/pay.json", j("{'code':200}"));
    }

    /**
     * Grants the two permissions the screen asks for; without them, tapping pay sends nothing, as
     * the last test shows. The "from" value decides where a paid result leads, which is
     * HotActApplySuccessActivity here. Returning the host lets taps chain.
     */
    private AppHost payForActivity() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return host.start(new Intent(app, HotActPayActivity.class).putExtra("orderId", "ao1").putExtra("from", MineCampaignOrderActivity.HOT_ACT_APPLY));
    }

    /**
     * True as soon as any recorded request went to the client pay path, whatever its body.
     */
    private boolean synced() throws Exception {
        return requests().stream().anyMatch(r -> r.path.equals("/api/pay/client/pay"));
    }

    @Test
    public void alipayGetsItsConfigAndAnswersNotPaid() throws Exception {
        // Alipay is the default method, so tapping pay alone uses it. The answer it gets is "not
        // paid", which shows as a toast.
        payForActivity().tap("tv_pay");
        assertEquals("支付失败", awaitToast(host, "支付失败"));
        assertTrue(host.activity() instanceof HotActPayActivity);
        assertFalse(synced());
        assertEquals("{\"orderId\":\"ao1\",\"orderType\":\"ACTIVITY\",\"payType\":\"ALIPAY\"}", requests().get(0).body);
    }

    @Test
    public void wechatGetsItsConfigAndNothingIsPaidWithoutAnAnswer() throws Exception {
        // tv_wx switches the method before pay is tapped, so the first body names WEPAY.
        payForActivity().tap("tv_wx").tap("tv_pay");
        assertEquals("{\"orderId\":\"ao1\",\"orderType\":\"ACTIVITY\",\"payType\":\"WEPAY\"}", requests().get(0).body);
        assertTrue(host.activity() instanceof HotActPayActivity);
        // The host log records an "open <Activity>" line for each screen started; no success
        // screen may appear here.
        assertFalse(host.log().contains("open HotActApplySuccessActivity"));
        assertFalse(synced());
    }

    @Test
    public void onlyAPaidAnswerMarksTheOrderAndMovesOn() throws Exception {
        payForActivity().tap("tv_wx");
        // An unpaid result leaves the pay screen in place and sends no sync.
        EventBus.getDefault().post(new PayResultEvent(false));
        host.settle();
        assertTrue(host.activity() instanceof HotActPayActivity);
        assertFalse(synced());

        // A paid result moves to the success screen. The first recorded request still names WEPAY
        // from tv_wx, although pay itself was never tapped.
        EventBus.getDefault().post(new PayResultEvent(true));
        host.settle();
        assertTrue(host.activity() instanceof HotActApplySuccessActivity);
        assertEquals("{\"orderId\":\"ao1\",\"orderType\":\"ACTIVITY\",\"payType\":\"WEPAY\"}", requests().get(0).body);
    }

    @Test
    public void paidBusTicketOpensItsOrderDetail() throws Exception {
        // The status text below is built from sendDate as month and day, followed by sendTime.
        respond("api/facilitate/ticket/queryOrderDetail.json", j("{'code':200,'data':{'statusKey':'SUCCESS','sendDate':'2030-05-01','sendTime':'08:30','orderItemDTO':[]}}"));
        BusTicket t = new BusTicket();
        t.orderId = "o1";
        t.startStation = "North Station";
        t.endStation = "Qingdao Station";
        t.price = 50;
        t.chargeFee = 2;
        t.orderNum = 2;
        // 104 equals 2 tickets × (50 price + 2 charge fee).
        t.totalAmount = 104;
        host.start(new Intent(app, BusTicketPayActActivity.class).putExtra("busTicket", t).putExtra("from", BusOrderDetailActivity.BUS_ORDER_ADD));
        // The price line shows the unit price as a decimal followed by the ticket count.
        assertEquals("￥50.0x2张", ((TextView) host.view("tv_ticket_price")).getText().toString());
        // The price breakdown stays hidden until iv_more is tapped.
        assertFalse(host.view("ly_price").isShown());
        host.tap("iv_more");
        assertTrue(host.view("ly_price").isShown());

        // With "from" set to BUS_ORDER_ADD, a paid result opens the bus order detail, which then
        // loads its status from queryOrderDetail.
        EventBus.getDefault().post(new PayResultEvent(true));
        host.settle();
        assertTrue(host.activity() instanceof BusOrderDetailActivity);
        assertEquals("05月01日  08:30发车", ((TextView) host.view("tv_status")).getText().toString());
        assertEquals("{\"orderId\":\"o1\",\"orderType\":\"BUS\",\"payType\":\"ALIPAY\"}", requests().get(0).body);
    }

    @Test
    public void payAsksForItsPermissionsBeforeAnyRequest() throws Exception {
        // No permissions are granted and no "from" extra is set, so tapping pay only triggers a
        // permission request and records no request.
        host.start(new Intent(app, HotActPayActivity.class).putExtra("orderId", "ao1")).tap("tv_pay");
        assertTrue(requests().isEmpty());
        assertTrue(shadowOf(host.activity()).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.READ_PHONE_STATE));
    }
}
