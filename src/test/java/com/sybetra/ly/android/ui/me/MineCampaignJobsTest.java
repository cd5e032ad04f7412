/*
 * Tests my campaigns, my coupons and my reservations, opened from the me tab. Each test builds its
 * own AppHost instead of sharing one from a base class. campaign() and order() build canned list
 * rows and an order detail, and meTab() saves a token only when asked. bodies() collects, in
 * request order, every recorded body whose path ends with a given suffix. Each test registers its
 * replies first, then taps views by id name and checks texts, visibility, and request bodies or
 * query strings.
 */
package com.sybetra.ly.android.ui.me;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My campaigns with an order's detail, my coupons, and my reservations in five tabs. */
public class MineCampaignJobsTest extends AppTestBase {

    /**
     * Builds one campaign row with id "o" plus i and order number "N00" plus i. Every row has two
     * joiners, a payment of 20 and status WAITING, which the list shows as "[2人参加]" and "¥20".
     */
    private static String campaign(int i) {
        return "{\"id\":\"o" + i + "\",\"orderNo\":\"N00" + i + "\",\"title\":\"亲子游" + i + "\",\"joinCount\":2,"
                + "\"activityStatusVal\":\"报名中\",\"createTime\":\"2020-05-01\",\"payment\":\"20\",\"orderStatusKey\":\"WAITING\"}";
    }

    /**
     * Serves the same order detail whatever order id is asked for, with the given status. WAITING
     * is expected to show the pay button btn_commit, and PAID to hide it.
     */
    private static void order(String status) throws Exception {
        respond("api/my/activity/detail.json", "{\"code\":200,\"data\":{\"orderNo\":\"N001\",\"joinCount\":\"2\",\"status\":\"" + status
                + "\",\"activityStartTime\":\"2020-06-01\",\"activityEndTime\":\"2020-06-02\",\"title\":\"亲子游1\",\"payment\":\"20\","
                + "\"price\":\"40\",\"local\":\"沂河公园\",\"userName\":\"张三\",\"phone\":\"13800000000\"}}");
    }

    /**
     * When signed out, no token is saved, so the account entries lead to the login screen.
     */
    private static AppHost meTab(boolean signedIn) throws Exception {
        if (signedIn) {
            AppContext.getInstance().saveToken("tk", "u1");
        }
        return new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).tap("rb_tab_me");
    }

    private static RecyclerView list(AppHost host) {
        return (RecyclerView) host.view("recyclerView");
    }

    /**
     * Positions count any header rows. settle() lets the opened screen load before the test's
     * assertions run.
     */
    private static void tapRow(AppHost host, int position) throws Exception {
        list(host).findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    /**
     * Bodies come back in the order the requests were made, so a test can compare the exact
     * sequence of page requests.
     */
    private static List<String> bodies(String pathEnd) throws Exception {
        List<String> out = new ArrayList<>();
        for (StandInServer.Record r : requests()) {
            if (r.path.endsWith(pathEnd)) {
                out.add(r.body);
            }
        }
        return out;
    }

    /**
     * Walks through all three screens in one test. A one-row campaign list is short of a page and
     * shows the no-more-data footer. Its row opens the order with orderId o1 in the query, and
     * then come the coupons and every reservation tab.
     */
    @Test
    public void campaignsWithAnOrderCouponsAndTheFiveReservationTabs() throws Exception {
        respond("api/my/activity/order.json", "{\"code\":200,\"data\":{\"list\":[" + campaign(1) + "]}}");
        order("WAITING");
        respond("api/business/getCouponList.json", "{\"code\":200,\"data\":{\"couponDTOList\":[{\"name\":\"面馆\",\"title\":\"满20减5\","
                + "\"addr\":\"北城\",\"createTime\":\"2020-05-01\",\"endTime\":\"2099-01-01\",\"isEnable\":\"1\"}]}}");
        respond("api/facilitate/registration/reservationList.json", "{\"code\":200,\"data\":{\"reservationlist\":[{\"id\":\"r1\","
                + "\"hospitalName\":\"人民医院\",\"dutyDate\":\"2020-05-03\",\"roomName\":\"内科\",\"dutyTn\":\"上午\",\"name\":\"王医生\",\"status\":\"CONFIRMED\"}]}}");
        AppHost host = meTab(true).tap("mine_campaign");
        assertTrue(host.texts().containsAll(Arrays.asList("我的活动", "流水单号：N001", "亲子游1", "[2人参加]", "¥20", "没有更多数据")));

        tapRow(host, 0);
        assertTrue(host.texts().containsAll(Arrays.asList("活动订单", "N001", "2020-06-01~2020-06-02", "沂河公园", "张三", "40")));
        assertTrue(host.view("btn_commit").isShown());
        assertTrue(requests().get(requests().size() - 1).query.contains("orderId=o1"));

        // The two backs close the order detail and the campaign list and return to the me tab.
        host.back().back().tap("mine_cheap");
        assertTrue(host.texts().containsAll(Arrays.asList("我的便宜", "满20减5", "商家：面馆", "地址：北城")));

        host.back().tap("mine_registered");
        TabLayout tabs = (TabLayout) host.view("tabLayout");
        assertEquals(5, tabs.getTabCount());
        // After tab 2 and then tab 4 are selected, the test expects one request to have been sent
        // for each of the five statuses, including the tabs that were never selected.
        tabs.getTabAt(2).select();
        host.settle();
        tabs.getTabAt(4).select();
        host.settle();
        assertTrue(host.texts().containsAll(Arrays.asList("王医生", "人民医院", "内科", "2020-05-03 上午")));
        String sent = String.join(" ", bodies("/reservationList"));
        // The empty status is already written with its quotes, and the others have quotes added.
        // Each check therefore looks for "status":"" or "status":"X" in the joined bodies.
        for (String status : new String[]{"\"\"", "CONFIRMED", "HAVE_SEE", "NOT_SEE", "CANCELED"}) {
            assertTrue(sent, sent.contains("\"status\":" + (status.startsWith("\"") ? status : "\"" + status + "\"")));
        }
    }

    /**
     * Fifteen rows fill page 1, so scrolling to position 15 asks for page 2. The 17 adapter items
     * are the 16 campaigns plus one trailing row. Row 15 is campaign 16, but order() serves the
     * same PAID detail for any id. So the title shown is order 1's and the pay button stays
     * hidden.
     */
    @Test
    public void aFullPageLoadsTheNextOnScrollAndAnOrderNotWaitingHasNoPayButton() throws Exception {
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            page.append(i > 1 ? "," : "").append(campaign(i));
        }
        respond("api/my/activity/order.json", "{\"code\":200,\"data\":{\"list\":[" + page + "]}}");
        order("PAID");
        AppHost host = meTab(true).tap("mine_campaign");
        respond("api/my/activity/order.json", "{\"code\":200,\"data\":{\"list\":[" + campaign(16) + "]}}");
        list(host).scrollToPosition(15);
        host.settle();
        assertEquals(Arrays.asList("{\"pageNo\":1,\"pageSize\":15}", "{\"pageNo\":2,\"pageSize\":15}"), bodies("/activity/order"));
        assertEquals(17, list(host).getAdapter().getItemCount());

        tapRow(host, 15);
        assertTrue(host.texts().contains("亲子游1"));
        assertFalse(host.view("btn_commit").isShown());
    }

    /**
     * A coupon with isEnable "0" is shown as 已使用. Its row opens the detail link with token tk
     * appended as a query parameter using "&", because the link already has a query. tv_action
     * opens the shop link with "?token=" instead. A reservation row opens a WebActivity whose URL
     * ends in the reservation id and a timestamp parameter.
     */
    @Test
    public void couponAndReservationRowsOpenTheirPages() throws Exception {
        respond("api/business/getCouponList.json", "{\"code\":200,\"data\":{\"isHave\":true,\"businessIndexUrl\":\"https://web.example/shop\","
                + "\"couponDTOList\":[{\"name\":\"面馆\",\"title\":\"满20减5\",\"isEnable\":\"0\",\"businessDetailLink\":\"https://web.example/c?id=1\"}]}}");
        respond("api/facilitate/registration/reservationList.json", "{\"code\":200,\"data\":{\"reservationlist\":[{\"id\":\"r1\",\"name\":\"王医生\",\"status\":\"CANCELED\"}]}}");
        AppHost host = meTab(true).tap("mine_cheap");
        assertTrue(host.texts().contains("已使用"));
        tapRow(host, 0);
        assertEquals("https://web.example/c?id=1&token=tk", host.activity().getIntent().getStringExtra("url"));
        host.back().tap("tv_action");
        assertEquals("https://web.example/shop?token=tk", host.activity().getIntent().getStringExtra("url"));

        // The two backs leave the web page and the coupon list.
        host.back().back().tap("mine_registered");
        tapRow(host, 0);
        assertEquals(WebActivity.class, host.activity().getClass());
        assertTrue(host.activity().getIntent().getStringExtra("url").startsWith("https://page.app.example/registration/#/OrderDetail/r1?timestamp="));
    }

    /**
     * With no token saved, each entry opens LoginActivity, and back() returns to the me tab for
     * the next entry.
     */
    @Test
    public void signedOutTheEntriesOpenTheLoginScreen() throws Exception {
        AppHost host = meTab(false);
        for (String entry : new String[]{"mine_campaign", "mine_cheap", "mine_registered"}) {
            host.tap(entry);
            assertEquals(LoginActivity.class, host.activity().getClass());
            host.back();
        }
    }
}
