/*
 * Robolectric tests for the points screens: the balance page, the goods list and detail, the
 * exchange with an address dialog and area picker, and the exchange records. Each test registers
 * canned server replies with respond, drives screens through an AppHost, and then checks either
 * the texts on screen or the requests read back from requests(). The goods helper must run before
 * any screen that loads goods or the user's details. The order helper is only meaningful after an
 * exchange has been confirmed.
 */
package com.sybetra.ly.android.ui.me.point;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Points: the balance, the shop, an exchange with an address, and the exchange records. */
public class PointJobsTest extends AppTestBase {

    /**
     * One goods item, g1, priced at 500 points; the list screens show its name and the detail
     * screen fetches it by id.
     */
    private static final String GOODS = "{\"code\":0,\"obj\":{\"list\":[{\"id\":\"g1\",\"goodsName\":\"保温杯\",\"goodsIntegral\":\"500\"}]}}";
    /**
     * One exchange record, r1; the records list shows its goods name, and the record detail is
     * requested with id=r1.
     */
    private static final String RECORDS = "{\"code\":0,\"obj\":{\"list\":[{\"id\":\"r1\",\"goodsName\":\"雨伞\",\"orderIntegral\":\"300\",\"createTime\":\"2020-05-01\"}]}}";

    /**
     * Every test starts with a saved token and user id, so the point screens load as a signed-in
     * user.
     */
    @Before
    public void signIn() {
        AppContext.getInstance().saveToken("tk", "u1");
    }

    private static AppHost open(Class<?> screen) throws Exception {
        return new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * The position is an adapter position, and the row must already be laid out, because the view
     * holder lookup gives no holder for an off-screen row. Settling after the click lets the
     * screen or request it triggers finish before the next step.
     */
    private static void tapRow(AppHost host, View list, int position) throws Exception {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    /**
     * The stock is spliced into the detail reply as goodsStock. goods(0) makes the detail screen
     * refuse an exchange, while a positive stock lets it proceed. The user message supplies the
     * real name, nickname and phone that the address dialog starts with.
     */
    private static void goods(int stock) throws Exception {
        respond("lottery/api/integral/goods/list.json", GOODS);
        respond("lottery/api/integral/goods/get.json", "{\"code\":0,\"obj\":{\"goodsName\":\"保温杯\",\"goodsIntegral\":\"500\","
                + "\"goodsMoney\":39.9,\"goodsMoneyFrom\":\"市场价\",\"goodsStock\":" + stock + "}}");
        respond("api/my/getUserMessage.json", "{\"code\":200,\"data\":{\"userInfoDTO\":{\"realname\":\"张三\",\"nickname\":\"小张\",\"phone\":\"13800000000\"}}}");
    }

    /**
     * Requests are recorded without the .json suffix used when registering, so the path is matched
     * on its ending. The body is form-encoded, so decoding turns an escaped realName value back
     * into 张三. Returns null when no order was sent, and a contains() call on that result then
     * throws.
     */
    private static String order() throws Exception {
        for (StandInServer.Record r : requests()) {
            if (r.path.endsWith("/integral/order/create")) {
                return URLDecoder.decode(r.body, "UTF-8");
            }
        }
        return null;
    }

    @Test
    public void aGoodsIsExchangedWithAnEnteredAddress() throws Exception {
        // A balance of 1200, so the page must show "1200" next to the goods name from GOODS and
        // the record name from RECORDS.
        respond("lottery/api/integral/remainder/get.json", "{\"code\":0,\"obj\":{\"integral\":1200}}");
        respond("lottery/api/integral/order/list.json", RECORDS);
        respond("lottery/api/integral/order/create.json", "{\"code\":0,\"obj\":\"\"}");
        goods(5);
        AppHost host = open(PointActivity.class);
        assertTrue(host.texts().containsAll(Arrays.asList("1200", "保温杯", "雨伞")));

        host.tap("lLayout_more_goods");
        tapRow(host, host.view("recyclerview"), 1);
        // goodsMoney 39.9 is shown with two decimals as "39.90元", and the stock line reads 库存：5
        // from goods(5).
        assertTrue(host.texts().containsAll(Arrays.asList("39.90元", "市场价：", "库存：5", "500积分兑换")));
        host.tap("txt_exchange").tap("btn_pos");
        // The dialog is filled in from the user message: the phone is the text that comes right
        // after the real name.
        assertEquals("13800000000", host.texts().get(host.texts().indexOf("张三") + 1));
        host.type("edit_addr_detail", "北城路1号").tap("txt_addr_ok");

        String sent = order();
        // Only the detail line is typed in, so the name and phone in the order come from the
        // prefilled dialog.
        for (String part : new String[]{"goodsId=g1", "goodsNum=1", "realName=张三", "phone=13800000000", "address=北城路1号"}) {
            assertTrue(sent, sent.contains(part));
        }
        assertTrue(host.texts().contains("兑换成功!"));
        // Confirming the success dialog closes the goods detail screen, and that close is the
        // host's latest log entry.
        host.tap("btn_pos");
        assertEquals("close PointGoodsDetailActivity", host.log().get(host.log().size() - 1));
    }

    @Test
    public void anAreaPickedLevelByLevelIsSentWithTheOrder() throws Exception {
        goods(5);
        respond("lottery/api/integral/order/create.json", "{\"code\":0,\"obj\":\"\"}");
        // The detail screen is opened directly, with only the goodsId extra.
        AppHost host = new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), PointGoodsDetailActivity.class)
                .putExtra("goodsId", "g1"));
        host.tap("txt_exchange").tap("btn_pos");
        // Each row holds an area id and name. Row i+1 is the reply served after tapping level i,
        // so the taps go province, then city, then district. The last row is the reply after the
        // district, which ends the picking.
        String[][] levels = {{"37", "山东省"}, {"3713", "临沂市"}, {"371302", "兰山区"}, {"x", ""}};
        respond("merchant/app/public/area/list.json", "{\"code\":200,\"data\":[{\"id\":\"37\",\"name\":\"山东省\"}]}");
        host.tap("txt_addr_area");
        for (int i = 0; i < 3; i++) {
            // The list view is fetched before the next reply is registered, so the tap on row 0
            // loads the following level from that new reply.
            View rows = host.view("recyclerview");
            respond("merchant/app/public/area/list.json", "{\"code\":200,\"data\":[{\"id\":\"" + levels[i + 1][0]
                    + "\",\"name\":\"" + levels[i + 1][1] + "\"}]}");
            tapRow(host, rows, 0);
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The area picker was shown after the address dialog, so the address dialog is second from
        // the end of the shown dialogs.
        Dialog address = shown.get(shown.size() - 2);
        assertEquals("山东省临沂市兰山区", ((TextView) address.findViewById(R.id.txt_addr_area)).getText().toString());
        address.findViewById(R.id.txt_addr_ok).performClick();
        host.settle();
        String sent = order();
        // Each level's id is sent separately. With no detail typed in, the address is just the
        // three names joined together.
        for (String part : new String[]{"provinceId=37", "cityId=3713", "areaId=371302", "address=山东省临沂市兰山区"}) {
            assertTrue(sent, sent.contains(part));
        }
    }

    @Test
    public void anotherProvinceDropsTheEarlierCityAndAFailedAreaListSaysSo() throws Exception {
        goods(5);
        AppHost host = new AppHost().start(new Intent(RuntimeEnvironment.getApplication(), PointGoodsDetailActivity.class)
                .putExtra("goodsId", "g1"));
        host.tap("txt_exchange").tap("btn_pos");
        respond("merchant/app/public/area/list.json", "{\"code\":200,\"data\":[{\"id\":\"37\",\"name\":\"山东省\"}]}");
        host.tap("txt_addr_area");
        respond("merchant/app/public/area/list.json", "{\"code\":200,\"data\":[{\"id\":\"3713\",\"name\":\"临沂市\"}]}");
        tapRow(host, host.view("recyclerview"), 0);
        respond("merchant/app/public/area/list.json", "{\"code\":200,\"data\":[{\"id\":\"371302\",\"name\":\"兰山区\"}]}");
        tapRow(host, host.view("recyclerview"), 0);
        // rLayout_province goes back to province level after a district was already chosen. The
        // empty reply below then ends the picking at the province.
        respond("merchant/app/public/area/list.json", "{\"code\":200,\"data\":[{\"id\":\"71\",\"name\":\"台湾省\"}]}");
        host.tap("rLayout_province");
        respond("merchant/app/public/area/list.json", "{\"code\":200,\"data\":[]}");
        tapRow(host, host.view("recyclerview"), 0);
        // Only 台湾省 remains, so the earlier city and district were dropped when the province
        // changed.
        assertEquals("台湾省", ((TextView) host.view("txt_addr_area")).getText().toString());

        // A non-success code shows the server's msg as a toast and hides the loading view.
        respond("merchant/app/public/area/list.json", "{\"code\":500,\"msg\":\"服务繁忙\"}");
        host.tap("txt_addr_area");
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertFalse(host.view("lLayout_loading").isShown());
    }

    @Test
    public void theRecordsListOpensARecordsDetail() throws Exception {
        respond("lottery/api/integral/order/list.json", RECORDS);
        respond("lottery/api/integral/order/get.json", "{\"code\":0,\"obj\":{\"orderNo\":\"NO1\",\"goodsName\":\"雨伞\",\"orderIntegral\":\"300\","
                + "\"consigneeName\":\"张三\",\"consigneePhone\":\"13800000000\",\"consigneeAddress\":\"兰山区北城路1号\"}}");
        AppHost host = open(PointExchangeRecordListActivity.class);
        tapRow(host, host.view("recyclerview"), 1);
        // The detail reply has no status field, yet the screen shows 待发货.
        assertTrue(host.texts().containsAll(Arrays.asList("张三", "13800000000", "兰山区北城路1号", "订单号：NO1", "雨伞", "300", "待发货")));
        // The latest request is the record detail, fetched with the tapped row's id r1.
        assertTrue(requests().get(requests().size() - 1).query.contains("id=r1"));
    }

    @Test
    public void withoutStockNoExchangeStartsAndAFailedOrderShowsTheServersMessage() throws Exception {
        goods(0);
        AppHost host = open(PointGoodsListActivity.class);
        tapRow(host, host.view("recyclerview"), 1);
        host.tap("txt_exchange");
        // With a stock of 0 the exchange stops at a toast, and the confirm dialog never appears.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("确定兑换吗？"));

        // Registering the goods again with stock 3 and reopening the detail picks up the new
        // stock.
        goods(3);
        respond("lottery/api/integral/order/create.json", "{\"code\":2,\"msg\":\"积分不足\"}");
        host.back();
        tapRow(host, host.view("recyclerview"), 1);
        host.tap("txt_exchange").tap("btn_pos").type("edit_addr_name", "").tap("txt_addr_ok");
        // The name was cleared, so the order falls back to the nickname 小张.
        assertTrue(order().contains("realName=小张"));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // A failed order shows the server's msg and leaves the user on the detail screen.
        assertEquals(PointGoodsDetailActivity.class, host.activity().getClass());
    }

    @Test
    public void theDescriptionEntryShowsOnlyWhenTheServerHasOne() throws Exception {
        AppHost host = open(PointActivity.class);
        // Without a config reply the description entry stays hidden.
        assertFalse(host.view("txt_right").isShown());
        respond("merchant/app/public/config/get.json", "{\"code\":0,\"obj\":\"https://page.points-app.example/rule.html\"}");
        // The page is opened again so that it reads the newly registered config URL.
        host = open(PointActivity.class);
        host.tap("txt_right");
        assertEquals(WebActivity.class, host.activity().getClass());
        assertEquals("https://page.points-app.example/rule.html", host.activity().getIntent().getStringExtra("url"));
    }
}
