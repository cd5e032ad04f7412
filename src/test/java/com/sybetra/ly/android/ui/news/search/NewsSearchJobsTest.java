/*
 * Drives the news search screen through AppHost against canned replies for three endpoints: hot
 * words, suggestions while typing, and the result list. Each test seeds state first, such as the
 * saved channels or the stored history in NewsHistoryHelper. It then opens the screen, acts on it
 * by tapping, typing or searching, and checks both the visible texts and the bodies of the
 * requests the app sent. The helpers share the same sequence: register replies before a screen
 * starts, idle the main looper before reading list rows, and settle the host after every click.
 */
package com.sybetra.ly.android.ui.news.search;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.news.DailyHotSpotActivity;
import com.sybetra.ly.android.ui.news.detail.NewsDetailActivity;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.self.NewsHistoryHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News search: hot words, the stored history, suggestions while typing, and results that open the detail. */
public class NewsSearchJobsTest extends AppTestBase {

    /**
     * Two hot words; the second carries a title and a colour as well. The tests that tap a hot
     * word expect "flowers", the second entry.
     */
    static final String HOT = "{\"code\":200,\"data\":{\"list\":[{\"searchName\":\"metro\"},{\"searchName\":\"flowers\",\"title\":\"热\",\"color\":\"#FF0000\"}]}}";
    /**
     * A single result with id s1. The detail test expects this id as the "id" extra, and other
     * tests look for its title after a search.
     */
    static final String RESULTS = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"s1\",\"title\":\"Bus lines open\",\"type\":6,\"typeFlag\":-1}]}}";

    private final AppHost host = new AppHost();

    /**
     * Replies are registered under the path with a ".json" suffix, while recorded requests are
     * matched on the same path with a leading slash and no suffix. The suggestion reply puts "bus
     * station" at index 1, the row the first test taps.
     */
    private static void responses() throws Exception {
        respond("api/consult/info/list/new/hot/search.json", HOT);
        respond("api/consult/info/associate/news/search.json", "{\"code\":200,\"data\":{\"list\":[\"bus lines\",\"bus station\"]}}");
        respond("api/consult/info/list/news/search.json", RESULTS);
    }

    /**
     * The replies must be in place before the screen starts, because its first requests go out as
     * it opens.
     */
    private void openSearch() throws Exception {
        responses();
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewsSearchActivity.class));
    }

    /**
     * The list parameter is a view id, position is an adapter position, and child is a view id
     * inside the row, or 0 to click the row itself. Scrolling and then idling the main looper lays
     * the row out; without that, findViewHolderForAdapterPosition can return null and the next
     * line throws.
     */
    private void tapRow(int list, int position, int child) throws Exception {
        RecyclerView rv = host.activity().findViewById(list);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
        host.settle();
    }

    /**
     * Later matches overwrite earlier ones, so the most recent request to that path wins. Null
     * means no such request was ever sent, which several tests use to prove a request stayed
     * unsent.
     */
    private StandInServer.Record last(String path) throws Exception {
        StandInServer.Record found = null;
        for (StandInServer.Record r : requests()) {
            if (r.path.equals(path)) found = r;
        }
        return found;
    }

    @Test
    public void typingSuggestsAndAPickedSuggestionShowsResultsThatOpenTheDetail() throws Exception {
        // One saved channel lets MainActivity build its news page, which holds tv_hint. The
        // history is cleared so that after the search it holds only the picked suggestion.
        PrefsHelper.setMyChannels(RuntimeEnvironment.getApplication(), "[{\"id\":\"1\",\"title\":\"City\"}]");
        NewsHistoryHelper.clear();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // This runs after MainActivity starts but before the tap, so the search screen finds its
        // replies ready when it opens.
        responses();
        host.tap("tv_hint");
        assertTrue(host.activity() instanceof NewsSearchActivity);
        assertTrue(host.texts().containsAll(Arrays.asList("metro", "flowers")));
        host.type("ed_search", "bus");
        // The suggestion request sends "keyWord", while the result request checked below sends
        // "keyword".
        assertTrue(last("/api/consult/info/associate/news/search").body.contains("\"keyWord\":\"bus\""));
        assertTrue(host.texts().contains("bus station"));
        // Row 1 of the suggestion list is "bus station". Tapping it both runs the search and
        // stores the word in the history.
        tapRow(R.id.rv_search, 1, 0);
        assertTrue(last("/api/consult/info/list/news/search").body.contains("\"keyword\":\"bus station\""));
        assertEquals(Arrays.asList("bus station"), NewsHistoryHelper.getHistoryRecord());
        // R.id.root is the clickable view inside result row 0, the s1 entry.
        tapRow(R.id.recyclerView, 0, R.id.root);
        assertTrue(host.activity() instanceof NewsDetailActivity);
        assertEquals("s1", host.activity().getIntent().getStringExtra("id"));
    }

    @Test
    public void anEmptyQuerySendsNoSearchAndClearingTheBoxShowsTheHistoryAgain() throws Exception {
        openSearch();
        // The box is still empty here, so no result request may be recorded.
        host.search("ed_search");
        assertNull(last("/api/consult/info/list/news/search"));
        host.type("ed_search", "metro");
        host.search("ed_search");
        // After a real search the results container shows. Going back keeps the search screen but
        // empties the box and shows the history panel again.
        assertTrue(host.view("fl_content").isShown());
        host.back();
        assertTrue(host.activity() instanceof NewsSearchActivity);
        assertEquals("", ((EditText) host.view("ed_search")).getText().toString());
        assertTrue(host.view("nsv_history").isShown());
        assertTrue(host.texts().contains("metro"));
    }

    @Test
    public void historyShowsTwoThenAllAndIsClearedOnTheSecondTap() throws Exception {
        // The entries are added oldest first, and the assertions show the newest first: c, b, a.
        for (String k : new String[]{"a", "b", "c"}) {
            NewsHistoryHelper.addHistory(k);
        }
        openSearch();
        List<String> texts = host.texts();
        // Collapsed, the history shows only the two newest entries plus the label for showing them
        // all.
        assertTrue(texts.containsAll(Arrays.asList("c", "b", "全部搜索记录")) && !texts.contains("a"));
        // The first tap on tv_history_clear expands the list to all three entries and changes the
        // label; the same view then clears the history.
        host.tap("tv_history_clear");
        assertTrue(host.texts().containsAll(Arrays.asList("a", "清除搜索记录")));
        // With the order c, b, a, row 2 is "a". Its delete icon removes only that entry.
        tapRow(R.id.rv_history, 2, R.id.iv_del);
        assertEquals(Arrays.asList("c", "b"), NewsHistoryHelper.getHistoryRecord());
        // Adding "a" back restores three entries; the two taps that follow expand the list and
        // then clear it.
        NewsHistoryHelper.addHistory("a");
        host.tap("tv_history_clear");
        host.tap("tv_history_clear");
        // Once cleared, the stored history reads as null rather than an empty list.
        assertNull(NewsHistoryHelper.getHistoryRecord());
        assertFalse(host.texts().contains("c"));
    }

    @Test
    public void aHistoryEntryOrAHotWordSearchesAtOnce() throws Exception {
        NewsHistoryHelper.addHistory("old");
        openSearch();
        // A history entry searches at once, and the null check below shows no suggestion request
        // was sent.
        tapRow(R.id.rv_history, 0, R.id.tv_value);
        assertTrue(last("/api/consult/info/list/news/search").body.contains("\"keyword\":\"old\""));
        assertNull(last("/api/consult/info/associate/news/search"));
        host.back();
        // Back on the search screen, hot word row 1 is "flowers". Searching it puts it at the head
        // of the history, ahead of "old".
        tapRow(R.id.rv_hot, 1, 0);
        assertTrue(last("/api/consult/info/list/news/search").body.contains("\"keyword\":\"flowers\""));
        assertEquals(Arrays.asList("flowers", "old"), NewsHistoryHelper.getHistoryRecord());
    }

    @Test
    public void todaysHotSpotsSearchTheirWord() throws Exception {
        openSearch();
        // tv_hot opens the daily hot spots list, built from the same hot-word reply. Tapping a
        // spot returns to search with the word filled in and searched.
        host.tap("tv_hot");
        assertTrue(host.activity() instanceof DailyHotSpotActivity);
        assertTrue(host.texts().contains("flowers"));
        tapRow(R.id.rv, 2, 0);
        assertTrue(host.activity() instanceof NewsSearchActivity);
        assertEquals("flowers", ((EditText) host.view("ed_search")).getText().toString());
        assertTrue(last("/api/consult/info/list/news/search").body.contains("\"keyword\":\"flowers\""));
        assertTrue(host.texts().contains("Bus lines open"));
    }

    @Test
    public void aFailedSearchShowsTheErrorWhoseTapSearchesAgain() throws Exception {
        openSearch();
        // A reply registered later replaces the earlier one for the same path. The code 500 makes
        // the next search fail and show the error text.
        respond("api/consult/info/list/news/search.json", "{\"code\":500,\"msg\":\"busy\"}");
        host.type("ed_search", "metro");
        host.search("ed_search");
        assertTrue(host.texts().contains("网络连接失败，点击重试"));
        respond("api/consult/info/list/news/search.json", RESULTS);
        // Tapping the error view repeats the search for "metro", and this time it gets the RESULTS
        // reply.
        host.tap("err_layout");
        assertTrue(host.texts().contains("Bus lines open"));
    }
}
