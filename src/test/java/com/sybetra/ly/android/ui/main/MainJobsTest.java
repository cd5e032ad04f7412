/*
 * Runs MainActivity through AppHost with privacy consent and the intro already marked in @Before.
 * shownTab names the screen on show by the class of the first visible fragment. The tests cover
 * the five tabs and the calls made at start, the ad dialog and its copy kept under
 * launcher.config, the back key pressed once and twice, and a push intent delivered to a running
 * MainActivity.
 */
package com.sybetra.ly.android.ui.main;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.ADRes;
import com.sybetra.ly.android.ui.conveniency.ConveniencyFragment;
import com.sybetra.ly.android.ui.hotact.HotActFragment;
import com.sybetra.ly.android.ui.me.MeFragment;
import com.sybetra.ly.android.ui.news.NewsHomeFragment;
import com.sybetra.ly.android.ui.wq.WQFragment;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.PrefUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.widget.ADDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: its tabs, its start-up calls, the home ad and leaving with back. */
public class MainJobsTest extends AppTestBase {

    /**
     * A single AD item; the dialog opens its advUrl in WebActivity, and the app must keep it under
     * launcher.config.
     */
    private static final String AD = "{\"code\":200,\"data\":{\"carouselDTOList\":[{\"dataType\":\"AD\","
            + "\"advUrl\":\"https://page.app.example/fair\",\"picUrl\":\"https://static.example/fair.png\"}]}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /**
     * Runs before each test, marking privacy consent given and the intro seen.
     */
    @Before
    public void aLaterStart() {
        PrefUtil.put(app, "has_agree_privacy_policy", true);
        PrefsHelper.setAppIntro(app, true);
    }

    /**
     * get() throws if no fragment is visible, failing the test; if several are visible, only the
     * first in the manager's list counts.
     */
    private Class<?> shownTab() {
        FragmentActivity main = (FragmentActivity) host.activity();
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible())
                .findFirst().get().getClass();
    }

    /**
     * rb_tab_monitor brings back NewsHomeFragment, the tab shown at start. All recorded paths are
     * joined so that a failed check prints them.
     */
    @Test
    public void theFiveTabsShowTheirScreensAndTheStartUpCallsReachTheServers() throws Exception {
        respond("api/consult/info/list/channel/get.json", "{\"code\":200,\"data\":{\"list\":[]}}");
        host.launch();
        assertEquals("MainActivity", host.activity().getClass().getSimpleName());
        assertEquals(NewsHomeFragment.class, shownTab());
        host.tap("rb_tab_hotact");
        assertEquals(HotActFragment.class, shownTab());
        host.tap("rb_tab_person");
        assertEquals(ConveniencyFragment.class, shownTab());
        host.tap("rb_tab_wq");
        assertEquals(WQFragment.class, shownTab());
        host.tap("rb_tab_me");
        assertEquals(MeFragment.class, shownTab());
        host.tap("rb_tab_monitor");
        assertEquals(NewsHomeFragment.class, shownTab());
        String paths = requests().stream().map(r -> r.path).collect(Collectors.joining(" "));
        assertTrue(paths, paths.contains("/api/consult/info/list/channel/get"));
        assertTrue(paths, paths.contains("/api/common/ad"));
        assertTrue(paths, paths.contains("/api/common/app/lastest"));
    }

    /**
     * tv_pre dismisses the dialog and opens the ad URL with token= appended, empty in this case.
     */
    @Test
    public void anAdFromTheServerShowsTheAdDialogAndIsKeptForTheNextStart() throws Exception {
        respond("api/common/ad.json", AD);
        host.launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ADDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ADRes kept = CacheManager.readJson(app, "launcher.config", ADRes.class);
        assertEquals("https://page.app.example/fair", kept.getCarouselDTOList().get(0).getAdvUrl());
        host.tap("tv_pre");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("WebActivity", host.activity().getClass().getSimpleName());
        assertEquals("https://page.app.example/fair?token=", host.activity().getIntent().getStringExtra("url"));
    }

    /**
     * A kept ADRes is saved first so the test can see the empty list remove it: readJson then
     * returns null, and no dialog is shown.
     */
    @Test
    public void anEmptyAdListShowsNoDialogAndClearsTheKeptAd() throws Exception {
        CacheManager.saveToJson(app, "launcher.config", new ADRes());
        respond("api/common/ad.json", "{\"code\":200,\"data\":{\"carouselDTOList\":[]}}");
        host.start(new Intent(app, MainActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(CacheManager.readJson(app, "launcher.config", ADRes.class));
    }

    /**
     * Sends a full down and up pair, as a real back key press does.
     */
    private void pressBack() throws Exception {
        host.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * One press followed by a settle must leave MainActivity open; two presses in a row after that
     * must close it.
     */
    @Test
    public void backTwiceExitsButOnceOnlyWarns() throws Exception {
        host.start(new Intent(app, MainActivity.class));
        pressBack();
        host.settle();
        assertFalse(host.log().contains("close MainActivity"));
        pressBack();
        pressBack();
        host.settle();
        assertTrue(host.log().contains("close MainActivity"));
    }

    /**
     * onNewIntent is called directly with a data extra whose skipType FANS_LIST must open
     * FansActivity and check rb_tab_monitor again, even though the me tab was showing.
     */
    @Test
    public void aPushReachingTheRunningMainScreenGoesBackToNewsAndOpensItsPage() throws Exception {
        host.start(new Intent(app, MainActivity.class));
        host.tap("rb_tab_me");
        MainActivity main = (MainActivity) host.activity();
        main.onNewIntent(new Intent().putExtra("data", "{\"skipType\":\"FANS_LIST\"}"));
        host.settle();
        assertEquals("FansActivity", host.activity().getClass().getSimpleName());
        assertEquals(R.id.rb_tab_monitor, main.rgTab.getCheckedRadioButtonId());
    }
}
