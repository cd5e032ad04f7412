/*
 * Runs the launch flow from a cold start: the privacy dialog and the flag stored through PrefUtil,
 * the guide shown until its start button is used, and a launcher ad read from the cache. The ad
 * tests swap RxJava's computation scheduler for a TestScheduler, so the carousel and its countdown
 * move only when the test advances time, then call settle so the screen catches up. The last test
 * hands a push payload to the running start screen.
 */
package com.sybetra.ly.android.ui.launcher;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.response.ADRes;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.PrefUtil;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: privacy consent, the first-run guide and the cached launcher ad. */
public class LaunchJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /**
     * Marks the privacy policy as accepted so that launch skips the dialog.
     */
    private void agreed() {
        PrefUtil.put(app, "has_agree_privacy_policy", true);
    }

    @Test
    public void firstRunAgreeingStoresTheFlagAndGoesOnToTheGuide() throws Exception {
        host.launch();
        assertTrue(host.texts().contains("用户协议和隐私政策"));
        // Agreeing stores the flag as true and opens the guide.
        host.tap("txt_agree");
        assertTrue((Boolean) PrefUtil.get(app, "has_agree_privacy_policy", false));
        assertEquals("GuideActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void decliningClosesTheApp() throws Exception {
        // Declining closes the launch screen without opening the guide and leaves the flag false.
        host.launch().tap("txt_not_agree");
        assertTrue(host.log().contains("close LaunchActivity"));
        assertFalse(host.log().contains("open GuideActivity"));
        assertFalse((Boolean) PrefUtil.get(app, "has_agree_privacy_policy", false));
    }

    @Test
    public void theTermsAndPolicyLinksOpenTheirPagesWithTheTimeFilledIn() throws Exception {
        // Each link opens the web screen with a url ending in a numeric timestamp; tv_back closes
        // it before the second link is tapped.
        host.launch().tap("txt_serve_terms");
        String url = host.activity().getIntent().getStringExtra("url");
        assertTrue(url, url.matches("http://module\\.file\\.newsapp\\.example/html/service\\.htm\\?timestamp=\\d+"));
        host.tap("tv_back").tap("txt_privacy_policy");
        assertTrue(host.log().contains("close WebActivity"));
        url = host.activity().getIntent().getStringExtra("url");
        assertTrue(url, url.matches("http://module\\.file\\.newsapp\\.example/html/privacy\\.htm\\?timestamp=\\d+"));
    }

    @Test
    public void aLaterStartSkipsTheDialog() throws Exception {
        agreed();
        host.launch();
        assertFalse(host.log().toString(), host.texts().contains("用户协议和隐私政策"));
        assertEquals("GuideActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void theGuideLeadsToTheMainScreenOnce() throws Exception {
        agreed();
        // Starting from the guide reaches the main screen and sets the intro flag, which
        // aLaterStartSkipsTheDialog-style starts rely on.
        host.launch().tap("tv_start");
        assertEquals("MainActivity", host.activity().getClass().getSimpleName());
        assertTrue(PrefsHelper.isAppIntro(app));
    }

    /** A later start with a cached launcher ad; the test holds RxJava's timers so the carousel can be seen. */
    private TestScheduler startWithCachedAd(String ad) throws Exception {
        // Both flags are set so that launch goes straight to the cached ad. The ad list is cached
        // under launcher.config in the shape of an ADRes reply.
        agreed();
        PrefsHelper.setAppIntro(app, true);
        CacheManager.saveToJson(app, "launcher.config",
                GsonUtil.fromJson("{\"carouselDTOList\":[" + ad + "]}", ADRes.class));
        TestScheduler timers = new TestScheduler();
        // Every computation-scheduler timer now runs on timers and moves only when the test
        // advances it; 3 seconds are advanced before the ad is checked.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        host.launch();
        timers.advanceTimeBy(3, TimeUnit.SECONDS);
        host.settle();
        return timers;
    }

    @Test
    public void aCachedAdShowsTheCarouselWithItsSkipThenTheMainScreen() throws Exception {
        TestScheduler timers = startWithCachedAd("{\"dataType\":\"AD\",\"advUrl\":\"https://page.app.example/ad\"}");
        assertTrue(host.view("xbanner").isShown());
        // Two more seconds, five in all, leave the countdown showing 3s. Skipping then opens the
        // main screen exactly once.
        timers.advanceTimeBy(2, TimeUnit.SECONDS);
        host.settle();
        assertEquals("3s", ((TextView) host.view("tv_time")).getText().toString());
        host.tap("rl_skip");
        assertEquals("MainActivity", host.activity().getClass().getSimpleName());
        assertEquals(1, host.log().stream().filter("open MainActivity"::equals).count());
    }

    @Test
    public void theAdCountdownEndsOnTheMainScreen() throws Exception {
        TestScheduler timers = startWithCachedAd("{\"dataType\":\"AD\",\"advUrl\":\"https://page.app.example/ad\"}");
        // Six more seconds, nine in all, run the countdown out and land on the main screen.
        timers.advanceTimeBy(6, TimeUnit.SECONDS);
        host.settle();
        assertEquals("MainActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void tappingTheAdOpensItsPageAndComingBackGoesToTheMainScreen() throws Exception {
        startWithCachedAd("{\"dataType\":\"AD\",\"advUrl\":\"https://page.app.example/ad?x=1\",\"title\":\"Spring fair\"}");
        host.tap("ad_page");
        assertEquals("WebActivity", host.activity().getClass().getSimpleName());
        // No token is saved in this test and the link already has a query, so the token parameter
        // is appended with '&' and an empty value. Going back from the page continues to the main
        // screen.
        assertEquals("https://page.app.example/ad?x=1&token=", host.activity().getIntent().getStringExtra("url"));
        host.back();
        assertEquals("MainActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void anAdWithoutALinkIsNotOpened() throws Exception {
        // An ad with no advUrl: tapping it leaves the launch screen showing.
        startWithCachedAd("{\"dataType\":\"AD\"}");
        host.tap("ad_page");
        assertEquals("LaunchActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void aPushPayloadReachingTheRunningStartScreenOpensItsPage() throws Exception {
        // A payload with skipType FANS_LIST, handed through onNewIntent to the live start screen,
        // opens the fans screen.
        host.launch();
        ((LaunchActivity) host.activity()).onNewIntent(new Intent().putExtra("data", "{\"skipType\":\"FANS_LIST\"}"));
        host.settle();
        assertEquals("FansActivity", host.activity().getClass().getSimpleName());
    }
}
