/*
 * Walks the area flow from the home menu: the first menu entry lists counties and the second
 * departments, a picked entry opens AreaChannelActivity with that entry's channels as tabs and
 * their news, and the choice is saved so the same menu entry later opens the channels directly.
 * openHome keeps the home minimal, one saved channel with empty top and list replies and two menu
 * entries, so menu positions 0 and 1 are fixed. tapMenu and tapArea settle after each click so the
 * next screen is in place before asserting.
 */
package com.sybetra.ly.android.ui.news.area;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area news: the county or department picked from the home menu, its channels and their news. */
public class AreaJobsTest extends AppTestBase {

    /**
     * Two counties and one department; tests check that each list shows only its own group.
     */
    static final String AREAS = "{\"code\":200,\"data\":{\"countyList\":[{\"areaId\":\"a1\",\"title\":\"East County\"},"
            + "{\"areaId\":\"a2\",\"title\":\"West County\"}],\"deptList\":[{\"areaId\":\"d1\",\"title\":\"Transport\"}]}}";
    static final String CHANNELS = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"e1\",\"title\":\"East news\"},{\"id\":\"e2\",\"title\":\"East life\"}]}}";
    static final String NEWS = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"z1\",\"title\":\"Harvest fair\",\"type\":6,\"typeFlag\":-1}]}}";

    private final AppHost host = new AppHost();

    private void openHome() throws Exception {
        PrefsHelper.setMyChannels(RuntimeEnvironment.getApplication(), "[{\"id\":\"3\",\"title\":\"Top\"}]");
        respond("api/consult/info/list/top/get.json", "{\"code\":200,\"data\":{}}");
        respond("api/consult/info/list/bottom/get.json", "{\"code\":200,\"data\":{\"list\":[]}}");
        // Only two menu entries, so position 0 is Areas and position 1 is Depts.
        respond("api/micro/pit/list.json", "{\"code\":\"200\",\"data\":[{\"title\":\"Areas\",\"imgHref\":\"5\"},{\"title\":\"Depts\",\"imgHref\":\"15\"}]}");
        respond("api/consult/info/list/area/get.json", AREAS);
        respond("api/consult/info/list/channel/by/area/get.json", CHANNELS);
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private void tapMenu(int position) throws Exception {
        RecyclerView menus = host.activity().findViewById(R.id.recyclerview_home_menu);
        menus.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle();
    }

    private void tapArea(int position) throws Exception {
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        // The click goes to the row's tv_title, not to the row itself.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title).performClick();
        host.settle();
    }

    @Test
    public void aPickedCountyShowsItsChannelsNewsAndIsOpenedDirectlyNextTime() throws Exception {
        openHome();
        // Registered after launch, so the home keeps its empty list and only the county's channel
        // gets Harvest fair.
        respond("api/consult/info/list/bottom/get.json", NEWS);
        tapMenu(0);
        assertTrue(host.activity() instanceof AreaActivity);
        assertTrue(host.texts().containsAll(Arrays.asList("县区", "East County", "West County")));
        assertFalse(host.texts().contains("Transport"));
        tapArea(0);
        assertTrue(host.activity() instanceof AreaChannelActivity);
        // The county id a1 must be in the second or third request from the end; either is
        // accepted, so the test does not fix the order of the last requests.
        assertTrue(requests().toString(), requests().get(requests().size() - 2).body.contains("a1")
                || requests().get(requests().size() - 3).body.contains("a1"));
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("East County", "East news", "East life", "Harvest fair")));
        ViewPager pager = host.activity().findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        host.back();
        // Back twice to the home; the same menu entry now skips the list and opens the saved
        // county's channels.
        host.back();
        tapMenu(0);
        assertTrue(host.activity() instanceof AreaChannelActivity);
        assertTrue(host.texts().contains("East County"));
    }

    @Test
    public void departmentsAreKeptApartFromCountiesAndCanBeSwitched() throws Exception {
        openHome();
        tapMenu(1);
        assertTrue(host.texts().containsAll(Arrays.asList("部门", "Transport")));
        assertFalse(host.texts().contains("East County"));
        tapArea(0);
        // Picking a department saves it under the department key and leaves the area key empty;
        // tv_action then goes back to the list, which still shows the department.
        assertTrue(PrefsHelper.getDeptChannel(host.activity()).contains("d1"));
        assertEquals("", PrefsHelper.getAreaChannel(host.activity()));
        host.tap("tv_action");
        assertTrue(host.activity() instanceof AreaActivity);
        assertTrue(host.texts().contains("Transport"));
    }

    @Test
    public void anAreaWithoutChannelsShowsTheEmptyStateAndAFailedOneTheError() throws Exception {
        openHome();
        // An empty channel list for the picked county shows the empty-state text; then a 500 reply
        // for the area list makes tv_action's reload show the error, and tapping it with AREAS
        // registered brings the counties back.
        respond("api/consult/info/list/channel/by/area/get.json", "{\"code\":200,\"data\":{\"list\":[]}}");
        tapMenu(0);
        tapArea(1);
        assertTrue(host.texts().contains("暂无数据"));
        respond("api/consult/info/list/area/get.json", "{\"code\":500,\"msg\":\"busy\"}");
        host.tap("tv_action");
        assertTrue(host.texts().contains("网络连接失败，点击重试"));
        respond("api/consult/info/list/area/get.json", AREAS);
        host.tap("err_layout");
        assertTrue(host.texts().contains("West County"));
    }
}
