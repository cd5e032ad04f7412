/*
 * Opens the main screen's services tab and checks the grid built from the people-service list
 * reply, and where each kind of entry leads. A linked service opens the web screen, a QR-code
 * service opens the scanner once camera permission is granted, and the hospital entry leads to
 * login or to the registration page. A failed load and its retry are covered too.
 */
package com.sybetra.ly.android.ui.conveniency;

import android.Manifest;
import android.content.Intent;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.sybetra.ly.android.ui.ServicesJobsHelp.j;
import static com.sybetra.ly.android.ui.ServicesJobsHelp.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The services tab: the grid from the server, and what a tapped service opens. */
public class ConveniencyJobsTest extends AppTestBase {

    /**
     * Two groups. Travel holds a linked service, a QR-code service (hasQrCode 1 with an empty
     * link) and the hospital entry; Closed is an empty group that must not get a header.
     */
    private static final String GRID = j("{'code':200,'data':{'list':["
            + "{'name':'Travel','services':[{'name':'Bus times','link':'https://page.example/bus','hasQrCode':0},"
            + "{'name':'Scan','link':'','hasQrCode':1},{'name':'Hospital','link':'1','hasQrCode':0}]},"
            + "{'name':'Closed','services':[]}]}}");

    private final AppHost host = new AppHost();

    @Before
    public void grid() throws Exception {
        // Every test starts from this reply; the failure test replaces it before opening the tab.
        respond("api/facilitate/getPeopleServiceList.json", GRID);
    }

    /**
     * Opens the main screen and switches to the services tab, returning the host for chaining.
     */
    private AppHost services() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return host.tap("rb_tab_person");
    }

    @Test
    public void gridComesFromTheServerAndAServiceOpensItsPage() throws Exception {
        services();
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("Travel", "Bus times", "Scan", "Hospital")));
        assertFalse("a group without services gets no header", host.texts().contains("Closed"));

        tapRow(host, "Bus times");
        assertTrue(host.activity() instanceof WebActivity);
        assertEquals("https://page.example/bus", host.activity().getIntent().getStringExtra("url"));
        assertEquals("Bus times", host.activity().getIntent().getStringExtra("title"));
    }

    @Test
    public void scanOpensTheScannerOnceTheCameraIsAllowed() throws Exception {
        services();
        tapRow(host, "Scan");
        // Without camera permission the first tap does not open the scanner; after the permission
        // is granted, a second tap does.
        assertFalse(host.log().contains("open ScanActivity"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapRow(host, "Scan");
        assertTrue(host.log().contains("open ScanActivity"));
    }

    @Test
    public void hospitalServiceAsksToLogInThenOpensTheRegistrationPage() throws Exception {
        services();
        tapRow(host, "Hospital");
        // No token is saved yet, so the hospital entry leads to the login screen first.
        assertEquals("LoginActivity", host.activity().getClass().getSimpleName());

        host.back();
        // With token tk9 saved, the same tap opens the web page, and its url carries that token
        // and a timestamp.
        AppContext.getInstance().saveToken("tk9", "u1");
        tapRow(host, "Hospital");
        Intent web = host.activity().getIntent();
        assertEquals("home_registration", web.getStringExtra("from"));
        assertTrue(web.getStringExtra("url").contains("/registration/#/?token=tk9&timestamp="));
        assertTrue(host.texts().contains("我的预约"));
    }

    @Test
    public void failedLoadShowsTheErrorViewAndATapRetries() throws Exception {
        // A code 500 reply shows the error view instead of the grid. Answering with the grid again
        // and tapping the error view reloads it, making two list requests in all.
        respond("api/facilitate/getPeopleServiceList.json", j("{'code':500,'msg':'busy'}"));
        services();
        assertFalse(host.texts().contains("Travel"));

        respond("api/facilitate/getPeopleServiceList.json", GRID);
        host.tap("err_layout");
        assertTrue(host.texts().contains("Travel"));
        assertEquals(2, requests().stream().filter(r -> r.path.endsWith("getPeopleServiceList")).count());
    }
}
