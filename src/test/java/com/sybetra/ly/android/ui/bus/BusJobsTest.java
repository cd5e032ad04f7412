/*
 * Drives the bus-ticket screens end to end under Robolectric through one AppHost, with canned JSON
 * replies registered per endpoint path by respond and checked afterwards through requests(). The
 * setup saves a login token and answers the index, departure-city, arrival-city and run-list
 * calls, so any test can reach the run list after pickCities. Tests that go further register their
 * own passenger, order, refund or cancel replies before starting a screen. Assertions cover what
 * is shown (view text, toasts, the current activity) and the exact bodies of the requests sent.
 */
package com.sybetra.ly.android.ui.bus;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.adapter.bus.BusTicketAdapter;
import com.sybetra.ly.android.model.Station;
import com.sybetra.ly.android.ui.pay.BusTicketPayActActivity;
import com.sybetra.ly.android.util.self.StationHistoryHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import static com.sybetra.ly.android.ui.ServicesJobsHelp.confirm;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.inDialog;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.j;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.tapPopupRow;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.tapRow;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.tapText;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bus tickets: cities, date, runs, passengers, the order, and the orders afterwards. */
public class BusJobsTest extends AppTestBase {

    /**
     * Fields shared by all three runs in the setup reply. Its chargeFee of 2.0 is what the order
     * totals add on top of a run's price: run r3 at 60.0 plus 2.0 gives the ¥62.0 expected for one
     * adult passenger.
     */
    private static final String RUN = "'cityId':'c1','endPortName':'Qingdao Station','sendDate':'2030-05-01','chargeFee':2.0,'kilometer':300,'busType':'Coach'";
    /**
     * Order-detail fields shared by the refund and waiting-order tests, with each reply putting
     * its own statusKey, statusValue and extras such as the refund flag or remainTime in front.
     * totalAmount 52.0 is what the pay screen is expected to show, and thirdOrderNo T100 is the
     * order number shown on the detail screen.
     */
    private static final String DETAIL = "'startCityName':'Linyi','endCityName':'Qingdao','startStationName':'North Station',"
            + "'endStationName':'Qingdao Station','distance':'300','sendDate':'2030-05-01','sendTime':'08:30','price':50.0,'chargeFee':2.0,"
            + "'totalAmount':52.0,'orderNum':1,'contactName':'Li Si','contactPhome':'13900000000','thirdOrderNo':'T100',"
            + "'createTime':'2030-04-20 10:00:00','orderItemDTO':[{'passengerName':'Zhang San','passengerIdCard':'370000199001011234'}]";

    /**
     * A single host per test instance; every helper below acts on its current activity.
     */
    private final AppHost host = new AppHost();

    @Before
    public void server() throws Exception {
        // Saving a token first lets screens that need a signed-in user open directly instead of
        // sending the user to login.
        AppContext.getInstance().saveToken("t1", "u1");
        respond("api/facilitate/ticket/getBusIndex.json", j("{'code':200,'data':{'carouselDTOList':[]}}"));
        // Two departure cities so the search test can filter one out; each row is expected to read
        // as the name plus its pinyinPrefix in brackets, e.g. 'Linyi (LY)'.
        respond("api/facilitate/ticket/getCity.json", j("{'code':200,'data':{'cityList':[{'cityId':'c1','cityName':'Linyi','pinyin':'linyi','pinyinPrefix':'LY'},"
                + "{'cityId':'c2','cityName':'Jinan','pinyin':'jinan','pinyinPrefix':'JN'}]}}"));
        // Only one arrival city, Qingdao; the buy test checks that this call was sent with the
        // chosen departure cityId c1.
        respond("api/facilitate/ticket/getArrival.json", j("{'code':200,'data':{'cityList':[{'cityId':'c9','cityName':'Qingdao'}]}}"));
        // Three runs in a fixed order: r1 at 08:30 is sold out (leftSeatNum 0), r2 at East Station
        // is the cheapest at 40.0, and r3 at 09:00 is the dearest at 60.0. The two distinct
        // station ids, s1 and s2, give the station filter two lines.
        respond("api/facilitate/ticket/getRunInfo.json", j("{'code':200,'data':{'responseRunInfoDTOList':["
                + "{'id':'r1','stationId':'s1','stationName':'North Station','sendTime':'08:30','shiftNum':'1503','price':50.0,'leftSeatNum':0," + RUN + "},"
                + "{'id':'r2','stationId':'s2','stationName':'East Station','sendTime':'07:00','shiftNum':'1504','price':40.0,'leftSeatNum':3," + RUN + "},"
                + "{'id':'r3','stationId':'s1','stationName':'North Station','sendTime':'09:00','shiftNum':'1505','price':60.0,'leftSeatNum':2," + RUN + "}]}}"));
    }

    /**
     * Opens the bus home screen and returns the host so calls can be chained.
     */
    private AppHost home() throws Exception {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), BusHomeActivity.class));
    }

    /**
     * Departure has to be chosen before arrival, because tapping tv_end with no start city only
     * shows a toast, as endCityNeedsAStartCityAndSearchNeedsBoth checks.
     */
    private void pickCities() throws Exception {
        host.tap("tv_start");
        tapRow(host, "Linyi (LY)");
        host.tap("tv_end");
        tapRow(host, "Qingdao");
    }

    /**
     * Reads the shown text of the view with this id on the current screen; it throws
     * ClassCastException if that view is not a TextView.
     */
    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    @Test
    public void buyTicketFromCitiesDateRunAndPassengerToItsPayScreen() throws Exception {
        // An empty saved-passenger list means the passenger has to be created through the form.
        // editPassenger answers with id p1, which must later appear in saveOrder's passengerIds.
        respond("api/facilitate/ticket/getPassengerList.json", j("{'code':200,'data':{'passengerList':[]}}"));
        respond("api/facilitate/ticket/editPassenger.json", j("{'code':200,'data':'p1'}"));
        respond("api/facilitate/ticket/saveOrder.json", j("{'code':200,'data':{'orderId':'o1'}}"));
        home();
        pickCities();
        assertEquals("Linyi", text("tv_start"));
        assertEquals("Qingdao", text("tv_end"));
        // Picks a date from the date dialog other than the default; the getRunInfo assertion below
        // expects departureDate to be tomorrow's date in yyyy-MM-dd form.
        host.tap("ly_date");
        tapText(host, "明天");
        assertEquals("明天出发", text("tv_data_tips"));
        host.tap("tv_search");

        assertTrue(host.activity() instanceof BusTicketListActivity);
        // This is the row for run r3, the 09:00 departure priced 60.0.
        tapRow(host, "09:00");
        // Adding a person goes through a dialog into the new-passenger form. After tv_sure on the
        // form, a second tv_sure in the passenger dialog confirms the choice, and settle lets the
        // pending replies land.
        host.tap("tv_add_person");
        inDialog("tv_add").performClick();
        host.settle();
        host.type("ed_name", "Zhang San");
        host.type("ed_phone", "13800000000");
        host.type("ed_card", "370000199001011234");
        host.tap("tv_sure");
        inDialog("tv_sure").performClick();
        host.settle();
        assertTrue(host.texts().contains("Zhang San"));
        // 60.0 for r3 plus the 2.0 chargeFee for one adult.
        assertEquals("¥62.0", text("tv_total_price"));
        host.type("ed_get_ticket_name", "Li Si");
        host.type("ed_get_ticket_phone", "13900000000");
        host.tap("tv_pay");

        assertTrue(host.activity() instanceof BusTicketPayActActivity);
        assertEquals("应付金额：62.0", text("tv_total_price"));
        // Computed at run time rather than fixed, because the date picked in the dialog is
        // relative to the current day.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Every request the app sent during this test, each with its path and JSON body.
        List<standin.StandInServer.Record> sent = requests();
        assertTrue(sent.stream().anyMatch(r -> r.path.endsWith("getArrival") && r.body.contains("\"cityId\":\"c1\"")));
        assertTrue(sent.stream().anyMatch(r -> r.path.endsWith("getRunInfo")
                && r.body.contains("\"departureDate\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + "\"")));
        // saveOrder must carry the tapped run, the contact name typed on the order form and the id
        // returned by editPassenger.
        assertTrue(sent.stream().anyMatch(r -> r.path.endsWith("saveOrder") && r.body.contains("\"runId\":\"r3\"")
                && r.body.contains("\"contactName\":\"Li Si\"") && r.body.contains("\"passengerIds\":[\"p1\"]")));
    }

    @Test
    public void ordersAreListedAndARefundableOrderCanBeRefunded() throws Exception {
        // A single issued order; tapping its status text opens its detail.
        respond("api/facilitate/ticket/queryOrderList.json", j("{'code':200,'data':{'responseOrderPortionDTOList':[{'id':'o1','startStationName':'North Station',"
                + "'endStationName':'Qingdao Station','sendDate':'2030-05-01','sendTime':'08:30','createTime':'2030-04-20 10:00:00','totalAmount':52.0,"
                + "'statusKey':'SUCCESS','statusValue':'Issued'}]}}"));
        // refund true makes the refund button available on the detail screen.
        respond("api/facilitate/ticket/queryOrderDetail.json", j("{'code':200,'data':{'statusKey':'SUCCESS','statusValue':'Issued','refund':true," + DETAIL + "}}"));
        respond("api/facilitate/ticket/refund.json", j("{'code':200}"));
        host.start(new Intent(RuntimeEnvironment.getApplication(), BusTicketOrderListActivity.class));
        tapRow(host, "Issued");

        assertTrue(host.texts().containsAll(Arrays.asList("05月01日  08:30发车", "订单号: T100", "Zhang San", "退票")));
        // Swapped in before the refund tap so that the detail reload after the refund sees REFUND
        // and no refund flag. The status then reads Refunded and tv_chargeback is hidden.
        respond("api/facilitate/ticket/queryOrderDetail.json", j("{'code':200,'data':{'statusKey':'REFUND','statusValue':'Refunded'," + DETAIL + "}}"));
        host.tap("tv_chargeback");
        confirm(host);
        assertEquals("退票成功", toast());
        assertEquals("Refunded", text("tv_status"));
        assertFalse(host.view("tv_chargeback").isShown());
        // The refund body is compared as a whole string, so it must hold exactly the order id and
        // nothing else.
        assertTrue(requests().stream().anyMatch(r -> r.path.equals("/api/facilitate/ticket/refund") && r.body.equals("{\"orderId\":\"o1\"}")));
    }

    @Test
    public void waitingOrderCountsDownAndCanBePaidOrCancelled() throws Exception {
        // A WAITING order with remainTime 300 seconds, which is 5 minutes. The pattern below
        // accepts only 4 minutes plus some seconds value.
        respond("api/facilitate/ticket/queryOrderDetail.json", j("{'code':200,'data':{'statusKey':'WAITING','statusValue':'Unpaid','remainTime':300," + DETAIL + "}}"));
        respond("api/facilitate/ticket/delOrder.json", j("{'code':200}"));
        host.start(new Intent(RuntimeEnvironment.getApplication(), BusOrderDetailActivity.class).putExtra("orderId", "o1"));
        assertTrue(text("tv_tip").matches("余票变动频繁，请在4分\\d+秒内完成支付"));

        // Paying from the detail screen shows the order's totalAmount of 52.0. Going back returns
        // to the detail so that the same order can then be cancelled.
        host.tap("tv_pay");
        assertTrue(host.activity() instanceof BusTicketPayActActivity);
        assertEquals("应付金额：52.0", text("tv_total_price"));
        host.back();
        host.tap("tv_cancel");
        confirm(host);
        assertEquals("取消成功", toast());
        assertTrue(requests().stream().anyMatch(r -> r.path.equals("/api/facilitate/ticket/delOrder")));
    }

    @Test
    public void endCityNeedsAStartCityAndSearchNeedsBoth() throws Exception {
        // With no start city chosen, tapping the arrival field and tapping search each only show a
        // toast. The log staying at one entry shows that neither tap opened a screen.
        home();
        host.tap("tv_end");
        assertEquals("请选择出发城市", toast());
        host.tap("tv_search");
        assertEquals("请选择车站", toast());
        assertEquals(1, host.log().size());
    }

    @Test
    public void cityListFiltersByNameOrPinyinAsTyped() throws Exception {
        // Typing 'jn' matches Jinan by its pinyin prefix and drops Linyi; clearing the field
        // brings the full list back.
        home().tap("tv_start");
        host.type("ed_search", "jn");
        assertTrue(host.texts().contains("Jinan (JN)"));
        assertFalse(host.texts().contains("Linyi (LY)"));
        host.type("ed_search", "");
        assertTrue(host.texts().contains("Linyi (LY)"));
    }

    @Test
    public void searchedRoutesAreKeptNewestFirstAndRefillTheCities() throws Exception {
        home();
        pickCities();
        // A search records the route, and coming back to home lists it as 'Linyi - Qingdao'.
        host.tap("tv_search");
        host.back();
        assertTrue(host.texts().contains("Linyi - Qingdao"));

        // A fresh home screen must read the saved route back, and tapping it refills both city
        // fields.
        host.start(new Intent(RuntimeEnvironment.getApplication(), BusHomeActivity.class));
        tapRow(host, "Linyi - Qingdao");
        assertEquals("Linyi", text("tv_start"));
        assertEquals("Qingdao", text("tv_end"));
        // Long-pressing the route opens a dialog whose tv_choose_from_albums option removes it;
        // with the only route gone, the history block hides.
        host.view("ly_route").performLongClick();
        inDialog("tv_choose_from_albums").performClick();
        assertFalse(host.view("ly_history").isShown());

        // Eleven routes are added straight through the helper. The kept list is capped at LIMIT
        // with the newest first, so From10 leads and From1 sits at index 9.
        for (int i = 0; i < 11; i++) {
            Station s = new Station();
            s.fromName = "From" + i;
            s.toName = "To";
            StationHistoryHelper.addHistory(s);
        }
        List<Station> kept = StationHistoryHelper.getHistoryRecord();
        assertEquals(StationHistoryHelper.LIMIT, kept.size());
        assertEquals("From10", kept.get(0).fromName);
        assertEquals("From1", kept.get(9).fromName);
    }

    /**
     * Send times of the runs the list adapter currently holds, in shown order, so that sorting and
     * filtering can be checked without reading rows.
     */
    private List<String> runTimes() {
        RecyclerView rv = (RecyclerView) host.view("rv_ticket");
        return ((BusTicketAdapter) rv.getAdapter()).getData().stream().map(r -> r.getSendTime()).collect(Collectors.toList());
    }

    @Test
    public void runsSortFilterByStationAndSoldOutRunsIgnoreTaps() throws Exception {
        home();
        pickCities();
        host.tap("tv_search");
        // Default order puts 07:00 and 09:00, which have seats, ahead of the sold-out 08:30. r2's
        // 3 free seats show as a seats-left label.
        assertEquals(Arrays.asList("07:00", "09:00", "08:30"), runTimes());
        assertTrue(host.texts().contains("余3张"));

        // Sorting by price gives 40.0, 50.0, 60.0, which is 07:00, 08:30, 09:00.
        host.tap("tv_price_soft");
        assertEquals(Arrays.asList("07:00", "08:30", "09:00"), runTimes());
        // Tapping a North Station row filters to station s1 and keeps r1 and r3.
        tapRow(host, "North Station");
        assertEquals(Arrays.asList("08:30", "09:00"), runTimes());
        // The menu popup switches station. Its 'all' row carries the count of distinct stations, 2
        // here, and brings back all three runs.
        host.tap("iv_menu");
        tapPopupRow(host, "East Station");
        assertEquals(Arrays.asList("07:00"), runTimes());
        host.tap("iv_menu");
        tapPopupRow(host, "全部\n(2条线路)");
        assertEquals(3, runTimes().size());
        // Tapping the sold-out 08:30 run leaves the list screen in place instead of opening the
        // order form.
        assertTrue(host.texts().contains("已售完"));
        tapRow(host, "08:30");
        assertTrue(host.activity() instanceof BusTicketListActivity);
    }

    @Test
    public void orderFormChecksPassengersAndContactAndStudentsPayNinetyPercent() throws Exception {
        // A single saved passenger marked as a student, so choosing it in the dialog needs no
        // form.
        respond("api/facilitate/ticket/getPassengerList.json", j("{'code':200,'data':{'passengerList':[{'id':'p2','name':'Wang Wu','idCard':'3700','phone':'13700000000','student':true}]}}"));
        home();
        pickCities();
        host.tap("tv_search");
        tapRow(host, "09:00");
        // Paying with no passenger is refused before anything else is checked.
        host.tap("tv_pay");
        assertEquals("请添加乘客", toast());

        host.tap("tv_add_person");
        // Tapping the dialog's root row selects the saved passenger.
        inDialog("root").performClick();
        inDialog("tv_sure").performClick();
        host.settle();
        // The student fare is 90% of the price: 60.0 × 0.9 = 54.0, and adding the 2.0 chargeFee
        // gives 56.0.
        assertEquals("¥56.0", text("tv_total_price"));
        host.tap("tv_price_detail");
        // The price breakdown lists the original price and the student price per head; with no
        // adult passenger the adult line stays hidden.
        assertEquals("原价\u00a560.00x1", ((TextView) inDialog("txt_ticket_price")).getText().toString());
        assertEquals("\u00a554.00x1", ((TextView) inDialog("txt_ticket_price_student")).getText().toString());
        assertFalse(inDialog("lLayout_ticket_adult").isShown());
        host.back();
        // Contact checks run in order: an empty name first, then a 7-digit phone number rejected
        // as badly formatted. No saveOrder is sent while either check fails.
        host.tap("tv_pay");
        assertEquals("取票人姓名不能为空", toast());
        host.type("ed_get_ticket_name", "Li Si");
        host.type("ed_get_ticket_phone", "1390000");
        host.tap("tv_pay");
        assertEquals("取票人手机号码格式错误", toast());
        assertFalse(requests().stream().anyMatch(r -> r.path.endsWith("saveOrder")));
    }

    @Test
    public void aStudentsFareAddsUpToTheCent() throws Exception {
        // A single run priced 25.5, replacing the setup reply for this test.
        respond("api/facilitate/ticket/getRunInfo.json", j("{'code':200,'data':{'responseRunInfoDTOList':["
                + "{'id':'r3','stationId':'s1','stationName':'North Station','sendTime':'09:00','shiftNum':'1505','price':25.5,'leftSeatNum':2," + RUN + "}]}}"));
        respond("api/facilitate/ticket/getPassengerList.json", j("{'code':200,'data':{'passengerList':[{'id':'p2','name':'Wang Wu','idCard':'3700','phone':'13700000000','student':true}]}}"));
        home();
        pickCities();
        host.tap("tv_search");
        tapRow(host, "09:00");
        host.tap("tv_add_person");
        inDialog("root").performClick();
        inDialog("tv_sure").performClick();
        host.settle();
        // 25.5 × 0.9 = 22.95, and adding 2.0 gives 24.95. The total must keep both decimals
        // exactly, neither rounding to 24.9 nor showing floating-point noise.
        assertEquals("¥24.95", text("tv_total_price"));
    }

    @Test
    public void newPassengerNeedsNameAndAValidPhone() throws Exception {
        // The new-passenger form is checked field by field in order: name, then phone format, then
        // ID card. Since every check fails locally, no request is sent.
        host.start(new Intent(RuntimeEnvironment.getApplication(), BusAddPersonActivity.class));
        host.tap("tv_sure");
        assertEquals("乘客姓名不能为空", toast());
        host.type("ed_name", "Zhang San");
        host.type("ed_phone", "12345");
        host.tap("tv_sure");
        assertEquals("乘客手机号码格式错误", toast());
        host.type("ed_phone", "13800000000");
        host.tap("tv_sure");
        assertEquals("乘客身份证号码不能为空", toast());
        assertTrue(requests().isEmpty());
    }
}
