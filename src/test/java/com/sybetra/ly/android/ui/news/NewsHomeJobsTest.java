/*
 * Drives MainActivity's news tab through an AppHost with canned server replies, checking the
 * channel tabs, the top channel's header sections, the news list and its read marking, refresh and
 * paging, error and cache handling, the channel editor, and the hot-spot, headline and menu
 * screens. Each test first writes the saved channel list with myChannels, then registers replies
 * with respond before the action that needs them, because openHome and host.start load the home on
 * launch. page and title reach into the ViewPager's selected fragment and its RecyclerView, so
 * they only work while MainActivity is the host's current activity.
 */
package com.sybetra.ly.android.ui.news;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.dao.domain.NewsEntry;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.listener.ItemDragHelperCallBack;
import com.sybetra.ly.android.model.Channel;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.news.detail.NewsDetailActivity;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.self.ChannelHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news home: channel tabs, each channel's list and the top channel's header; the channel editor; hot spots, headlines and menus. */
public class NewsHomeJobsTest extends AppTestBase {

    /**
     * The server's full channel list: five channels, the first two marked fixation. The sync test
     * expects the saved list to take its titles from here and the full list to count five.
     */
    static final String CHANNELS = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"3\",\"title\":\"Top\",\"fixation\":true},"
            + "{\"id\":\"1\",\"title\":\"City\",\"fixation\":true},{\"id\":\"2\",\"title\":\"Local\"},{\"id\":\"4\",\"title\":\"Video\"},"
            + "{\"id\":\"6\",\"title\":\"School\"}]}}";
    /**
     * Header data for the top channel; each of its three titles is looked for on screen to show
     * that the top news, the hot-spot carousel and the picture carousel were rendered.
     */
    static final String TOP = "{\"code\":200,\"data\":{\"topNews\":[{\"id\":\"t1\",\"title\":\"Projects start\",\"type\":6,\"typeFlag\":-1}],"
            + "\"carouseHots\":[{\"id\":\"h1\",\"title\":\"Old street reopens\",\"type\":2,\"typeFlag\":-1}],"
            + "\"carousels\":[{\"title\":\"Flower show\",\"dataType\":\"NEWS\",\"dataId\":\"n1\",\"type\":6}]}}";
    /**
     * One page of three items, n1 to n3; the batch fields come back with it so the next-page
     * request can be checked to echo them.
     */
    static final String LIST = "{\"code\":200,\"data\":{\"batch\":2,\"batchPageNo\":2,\"batchNo\":\"b7\",\"list\":["
            + "{\"id\":\"n1\",\"title\":\"Bus lines open\",\"type\":6,\"typeFlag\":-1,\"authorName\":\"Desk\"},"
            + "{\"id\":\"n2\",\"title\":\"Sunny weekend\",\"type\":2,\"typeFlag\":-1,\"images\":[]},"
            + "{\"id\":\"n3\",\"title\":\"Dragon boats\",\"type\":5,\"typeFlag\":-1,\"videos\":[]}]}}";
    /**
     * Two headlines whose linkedBody ids are n1 and n2; the headline list test taps the second one
     * and expects n2 as the opened item.
     */
    static final String HEADLINES = "{\"code\":\"200\",\"data\":[{\"title\":\"Metro trial run\",\"linkedBody\":\"n1\",\"type\":6,\"typeFlag\":-1},"
            + "{\"title\":\"Longer office hours\",\"linkedBody\":\"n2\",\"type\":6,\"typeFlag\":-1}]}";
    /**
     * Six menu entries, the last carrying a web address instead of a number; the home does not
     * show that entry, the more list does.
     */
    static final String MENUS = "{\"code\":\"200\",\"data\":[{\"title\":\"Areas\",\"imgHref\":\"5\"},{\"title\":\"Depts\",\"imgHref\":\"15\"},"
            + "{\"title\":\"Reports\",\"imgHref\":\"4\"},{\"title\":\"Buses\",\"imgHref\":\"3\"},{\"title\":\"Fines\",\"imgHref\":\"2\"},"
            + "{\"title\":\"Guide\",\"imgHref\":\"https://page.app.example/guide\"}]}";

    /**
     * One host per test; it tracks the current activity, so the helpers always read the screen on
     * top.
     */
    private final AppHost host = new AppHost();

    /**
     * Seeds the saved my-channels JSON before launch; the home tabs are built from it, not from
     * the server's full list.
     */
    static void myChannels(String json) {
        PrefsHelper.setMyChannels(RuntimeEnvironment.getApplication(), json);
    }

    /**
     * Marks an item as read by putting a row for its id into the local news store; the list draws
     * such items in the thin text color.
     */
    static void read(String id) {
        NewsEntry e = new NewsEntry();
        e.setNewsId(id);
        e.setList("{}");
        NewsDataBase.insertOrReplace(e);
    }

    /**
     * Registers replies for the five calls the home makes on launch, then starts MainActivity. A
     * test that needs another reply for one of them registers it after this call, so the first
     * load still gets these.
     */
    private void openHome() throws Exception {
        respond("api/consult/info/list/channel/get.json", CHANNELS);
        respond("api/consult/info/list/top/get.json", TOP);
        respond("api/consult/info/list/bottom/get.json", LIST);
        respond("api/trumpet/page.json", HEADLINES);
        respond("api/micro/pit/list.json", MENUS);
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Casts the pager's adapter to FragmentStatePagerAdapter and asks getItem for the selected
     * position; tests read that fragment's recyclerView and zxListAdapter fields directly.
     */
    private NewsFragemnt page() {
        ViewPager pager = host.activity().findViewById(R.id.view_pager);
        return (NewsFragemnt) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The title of the list's row at this position (0 is the header), scrolled into view. */
    private TextView title(int position) {
        RecyclerView rv = page().recyclerView;
        rv.scrollToPosition(position);
        // Scrolling only requests a layout; idling the main looper runs it so a holder exists at
        // the position, otherwise findViewHolderForAdapterPosition returns null for rows that were
        // off screen.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_title);
    }

    /**
     * Tab titles in pager order, compared against the expected channel order.
     */
    private List<String> tabs() {
        ViewPager pager = host.activity().findViewById(R.id.view_pager);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return out;
    }

    @Test
    public void homeShowsTheChannelsTabsTheTopHeaderAndTheListWithReadItemsMarked() throws Exception {
        // Two saved channels give two tabs. n1 is removed from the read store and n2 is added, so
        // row 1 (n1) and row 2 (n2) differ only in read state.
        myChannels("[{\"id\":\"3\",\"title\":\"Top\"},{\"id\":\"1\",\"title\":\"City\"}]");
        NewsDataBase.deleteNewsByIds(Arrays.asList("n1"));
        read("n2");
        openHome();
        assertEquals(2, tabs().size());
        assertTrue(page() instanceof TopNewsFragemnt);
        List<String> texts = host.texts();
        // Top-channel header parts plus the home menu; Guide, the sixth menu entry, must not be on
        // the home.
        for (String t : new String[]{"Top", "City", "Projects start", "Flower show", "小喇叭", "Areas", "更多", "Old street reopens"}) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        assertFalse(texts.contains("Guide"));
        assertEquals("Bus lines open", title(1).getText().toString());
        // Row 2 is n2, marked read, so its title uses txt_black_thin_color; row 1 is n1, unread,
        // and must have another color.
        int thin = host.activity().getColor(R.color.txt_black_thin_color);
        assertEquals(thin, title(2).getCurrentTextColor());
        assertTrue(thin != title(1).getCurrentTextColor());
    }

    @Test
    public void channelsSyncWithTheServersTitlesAndDropTheOnesItNoLongerHas() throws Exception {
        // Saved ids and titles differ from the server: id 1 exists there as City, id 9 does not.
        // After launch the saved list keeps one channel, renamed City, and the full list matches
        // the server's five.
        myChannels("[{\"id\":\"1\",\"title\":\"Old name\"},{\"id\":\"9\",\"title\":\"Gone\"}]");
        openHome();
        List<Channel> mine = ChannelHelper.getMyChannels(host.activity());
        assertEquals(1, mine.size());
        assertEquals("City", mine.get(0).getTitle());
        assertEquals(5, ChannelHelper.getAllChannels(host.activity()).size());
    }

    @Test
    public void listRefreshesOnTabTapAndLoadsTheNextBatch() throws Exception {
        myChannels("[{\"id\":\"3\",\"title\":\"Top\"}]");
        // Fifteen items m0 to m14 with the same batch fields as LIST; once the list holds them,
        // scrolling to the end asks for the next batch, and the same reply adds fifteen more: 15 +
        // 15 = 30.
        StringBuilder many = new StringBuilder("{\"code\":200,\"data\":{\"batch\":2,\"batchPageNo\":2,\"batchNo\":\"b7\",\"list\":[");
        for (int i = 0; i < 15; i++) {
            many.append(i == 0 ? "" : ",").append("{\"id\":\"m").append(i).append("\",\"title\":\"Item ").append(i).append("\",\"type\":6,\"typeFlag\":-1}");
        }
        openHome();
        // Registered after launch, so the first load shows LIST and only the refresh and the
        // following page get these fifteen items.
        respond("api/consult/info/list/bottom/get.json", many + "]}}");
        // MainActivity takes a tap on the selected tab as a refresh only 2 s after its selection, by the wall
        // clock (System.currentTimeMillis, which Robolectric leaves real in the app's code): the user waits.
        Thread.sleep(2100);
        host.tap("rb_tab_monitor");
        // Row 1 showing Item 0 proves the refresh replaced LIST's items rather than adding to
        // them.
        assertEquals("Item 0", title(1).getText().toString());
        RecyclerView rv = page().recyclerView;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        host.settle();
        // The last bottom-list request is the paging one; its body must repeat batchNo b7 and
        // batchPageNo 2 from the reply before it.
        StandInServer.Record last = null;
        for (StandInServer.Record r : requests()) {
            if (r.path.equals("/api/consult/info/list/bottom/get")) last = r;
        }
        assertTrue(last.body, last.body.contains("\"batchNo\":\"b7\"") && last.body.contains("\"batchPageNo\":2"));
        assertEquals(30, page().zxListAdapter.getData().size());
    }

    @Test
    public void aFailedListShowsTheErrorWhoseTapLoadsAgain() throws Exception {
        // City is not the top channel, so its page is a CarouselNewsFragemnt. No reply is
        // registered for the bottom list yet, and the page shows the network error text.
        myChannels("[{\"id\":\"1\",\"title\":\"City\"}]");
        respond("api/consult/info/list/top/get.json", TOP);
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(page() instanceof CarouselNewsFragemnt);
        assertTrue(host.texts().toString(), host.texts().contains("网络连接失败，点击重试"));
        // With the list reply now registered, tapping the error view loads again: TOP's carousel
        // appears, the 小喇叭 text seen on the top channel's header does not, and row 1 is n1.
        respond("api/consult/info/list/bottom/get.json", LIST);
        host.tap("err_layout");
        assertTrue(host.texts().contains("Flower show"));
        assertFalse(host.texts().contains("小喇叭"));
        assertEquals("Bus lines open", title(1).getText().toString());
    }

    @Test
    public void theCachedListStaysWhenItsRefreshFails() throws Exception {
        myChannels("[{\"id\":\"1\",\"title\":\"City\"}]");
        // The first launch loads LIST's three items; the second launch gets a 500 reply for the
        // list and must still show those three.
        openHome();
        respond("api/consult/info/list/bottom/get.json", "{\"code\":500,\"msg\":\"busy\"}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(3, page().zxListAdapter.getData().size());
        assertEquals("Bus lines open", title(1).getText().toString());
    }

    @Test
    public void channelEditorAddsRemovesAndReordersAndTheHomeTabsFollow() throws Exception {
        // City is saved with fixation, so it stays among my channels; the other four server
        // channels are offered as recommendations.
        myChannels("[{\"id\":\"1\",\"title\":\"City\",\"fixation\":true}]");
        openHome();
        host.tap("iv_add_channel");
        assertTrue(host.activity() instanceof ChannelActivity);
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        // mine: City; recommended: Top, Local, Video, School
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        host.settle();
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        host.settle();
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        host.settle();
        // mine: City, Local, Video, Top; recommended: School
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_delete).performClick();
        host.settle();
        // mine: City, Local, Top; then Top is dragged before Local
        new ItemDragHelperCallBack((ChannelActivity) host.activity()).onMove(rv,
                rv.findViewHolderForAdapterPosition(3), rv.findViewHolderForAdapterPosition(2));
        // Leaving the editor returns to MainActivity, whose tabs must follow the edited order,
        // City, Top, Local, with three channels saved.
        host.back();
        assertTrue(host.activity() instanceof MainActivity);
        assertEquals("[City, Top, Local]", tabs().toString());
        assertEquals(3, ChannelHelper.getMyChannels(host.activity()).size());
    }

    @Test
    public void tappingOneOfMyChannelsOpensItsTab() throws Exception {
        myChannels("[{\"id\":\"1\",\"title\":\"City\",\"fixation\":true},{\"id\":\"2\",\"title\":\"Local\"}]");
        openHome();
        host.tap("iv_add_channel");
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        // Position 2 is Local, second of my channels after the title row and City; tapping it
        // returns to the home with pager item 1 selected.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        host.settle();
        ViewPager pager = host.activity().findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void hotSpotsHeadlinesAndMenusOpenTheirListsAndItems() throws Exception {
        myChannels("[{\"id\":\"3\",\"title\":\"Top\"}]");
        openHome();
        // HotSpotActivity's list has its own endpoint; LIST is reused there, so row 1 is n1 and
        // its tap opens the detail with id n1.
        respond("api/consult/info/list/hot/selection/get.json", LIST);
        host.tap("tv_hot_spot_more");
        assertTrue(host.activity() instanceof HotSpotActivity);
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        rv.scrollToPosition(1);
        host.settle();
        assertTrue(host.texts().contains("Bus lines open"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        assertTrue(host.activity() instanceof NewsDetailActivity);
        assertEquals("n1", host.activity().getIntent().getStringExtra("id"));
        // Two backs: from the detail to the hot-spot list, then to the home.
        host.back();
        host.back();

        host.tap("lLayout_headline");
        assertTrue(host.activity() instanceof HeadlineListActivity);
        assertTrue(host.texts().contains("Longer office hours"));
        rv = host.activity().findViewById(R.id.recyclerview);
        // Row 2 holds the second headline; its linkedBody n2 arrives as the detail's id extra.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        host.settle();
        assertEquals("n2", host.activity().getIntent().getStringExtra("id"));
        host.back();
        host.back();

        RecyclerView menus = host.activity().findViewById(R.id.recyclerview_home_menu);
        // Position 4 of the home menu opens the more list, which shows all six entries; row 5 is
        // the one with a web address, opened in WebActivity with that address as the url extra.
        menus.findViewHolderForAdapterPosition(4).itemView.performClick();
        host.settle();
        assertTrue(host.activity() instanceof HomeMenuMoreListActivity);
        assertTrue(host.texts().contains("Guide"));
        rv = host.activity().findViewById(R.id.recyclerview);
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        host.settle();
        assertTrue(host.log().toString(), host.log().contains("open WebActivity"));
        assertEquals("https://page.app.example/guide", host.activity().getIntent().getStringExtra("url"));
    }
}
