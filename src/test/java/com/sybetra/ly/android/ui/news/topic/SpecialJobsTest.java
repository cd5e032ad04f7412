/*
 * Opens special topics and columns by tapping rows of the news list on MainActivity's first pager
 * page, and checks what each screen shows. In the list reply, the entry with typeFlag 0 opens
 * SpecialTopicActivity and the one with typeFlag 1 opens SpecialColumnActivity. Both screens read
 * the same details endpoint: the topic reply has classType true and a columnList whose columns
 * become tag tabs with their own news lists, while the column reply has classType false and a flat
 * newsList. tapNews sets up the news page, so each test registers its details reply before calling
 * it.
 */
package com.sybetra.ly.android.ui.news.topic;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.news.NewsFragemnt;
import com.sybetra.ly.android.ui.news.column.SpecialColumnActivity;
import com.sybetra.ly.android.ui.news.detail.NewsDetailActivity;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Special topics and columns opened from the news list: header, tag tabs and lists. */
public class SpecialJobsTest extends AppTestBase {

    /**
     * The tests reach these two entries at adapter positions 1 and 2.
     */
    static final String LIST = "{\"code\":200,\"data\":{\"list\":["
            + "{\"id\":\"sp1\",\"title\":\"Clean city\",\"type\":6,\"typeFlag\":0,\"typeFlagTitle\":\"专题\"},"
            + "{\"id\":\"co1\",\"title\":\"Weekly column\",\"type\":6,\"typeFlag\":1}]}}";
    /**
     * commentCount 4 appears in the comment header text. The two columns give both the tab labels
     * and the news lists below them.
     */
    static final String TOPIC = "{\"code\":200,\"data\":{\"title\":\"Clean city\",\"specialDesc\":\"How the city gets cleaner\","
            + "\"commentCount\":4,\"isComment\":true,\"classType\":true,\"columnList\":["
            + "{\"id\":\"c1\",\"title\":\"Streets and lanes\",\"newsList\":[{\"id\":\"x1\",\"title\":\"New bins\",\"type\":6,\"typeFlag\":-1}]},"
            + "{\"id\":\"c2\",\"title\":\"Parks\",\"newsList\":[{\"id\":\"x2\",\"title\":\"Lake cleanup\",\"type\":6,\"typeFlag\":-1}]}]}}";
    static final String COLUMN = "{\"code\":200,\"data\":{\"title\":\"Weekly column\",\"classType\":false,"
            + "\"newsList\":[{\"id\":\"x3\",\"title\":\"Week one\",\"type\":6,\"typeFlag\":-1}]}}";

    private final AppHost host = new AppHost();

    /**
     * Gives the pager one channel, an empty top reply and LIST as the bottom reply. It then takes
     * the RecyclerView of the fragment that the pager adapter returns for page 0.
     */
    private void tapNews(int position) throws Exception {
        PrefsHelper.setMyChannels(RuntimeEnvironment.getApplication(), "[{\"id\":\"1\",\"title\":\"City\"}]");
        respond("api/consult/info/list/top/get.json", "{\"code\":200,\"data\":{}}");
        respond("api/consult/info/list/bottom/get.json", LIST);
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = host.activity().findViewById(R.id.view_pager);
        RecyclerView rv = ((NewsFragemnt) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0)).recyclerView;
        // Scrolling plus idling lays out the row, so its view holder exists before the click.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    @Test
    public void aTopicShowsItsHeaderTagsAndColumnListsWhoseNewsOpen() throws Exception {
        respond("api/consult/info/special/details/get.json", TOPIC);
        tapNews(1);
        assertTrue(host.activity() instanceof SpecialTopicActivity);
        // The details request is found at the second-to-last recorded place, so one more request
        // follows it. Its body carries the tapped entry's id as specialId.
        assertTrue(requests().get(requests().size() - 2).body.contains("\"specialId\":\"sp1\""));
        List<String> texts = host.texts();
        // The expected "Stre" is the first four characters of the first column's title, the form
        // the assertion expects for that tab label.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Clean city", "How the city gets cleaner", "Stre", "Parks",
                "Streets and lanes", "New bins", "Lake cleanup", "全部评论 (4)")));
        // The first root view under ly_news is the row for x1 in the first column's list.
        host.activity().findViewById(R.id.ly_news).findViewById(R.id.root).performClick();
        host.settle();
        assertTrue(host.activity() instanceof NewsDetailActivity);
        assertEquals("x1", host.activity().getIntent().getStringExtra("id"));
    }

    @Test
    public void aTopicThatFailsToLoadShowsTheErrorWhoseTapLoadsAgain() throws Exception {
        // No details reply is registered yet, so the first load fails and the error view shows.
        host.start(new Intent(RuntimeEnvironment.getApplication(), SpecialTopicActivity.class).putExtra("id", "sp1"));
        assertTrue(host.texts().contains("网络连接失败，点击重试"));
        respond("api/consult/info/special/details/get.json", TOPIC);
        ((SpecialTopicActivity) host.activity()).emptyLayout.findViewById(R.id.err_layout).performClick();
        host.settle();
        assertFalse(((SpecialTopicActivity) host.activity()).emptyLayout.isShown());
        assertTrue(host.texts().contains("Lake cleanup"));
    }

    @Test
    public void aColumnListsItsNewsWhichOpenTheirDetail() throws Exception {
        // The reply is registered before tapNews, so the column screen finds it as it opens from
        // row 2.
        respond("api/consult/info/special/details/get.json", COLUMN);
        tapNews(2);
        assertTrue(host.activity() instanceof SpecialColumnActivity);
        assertTrue(host.texts().containsAll(Arrays.asList("Weekly column", "Week one")));
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        // Row 0 is "Week one"; the detail that opens must carry x3.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        assertEquals("x3", host.activity().getIntent().getStringExtra("id"));
    }
}
