/*
 * Opens web pages the way the app's own starters build them and checks the loaded URL, the title
 * bar, the back button, share, link copy and the file chooser. open() runs a WebActivity.show or
 * showAD call from a bare Activity, takes the intent it started, and starts that intent in the
 * host. Each test first saves token tok-1, which the page URL must contain in place of {token},
 * and clears the FileProvider cache. Share and copy must drop the token from the link, and the
 * file chooser hands a content Uri back only when storage access is granted.
 */
package com.sybetra.ly.android.ui.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.PrefsHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: the URL with the token and time filled in, the page's title, back, share and file chooser. */
public class WebJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    /**
     * It starts as an array holding Uri.EMPTY so that a callback given null can be told apart; the
     * no-permission test expects null.
     */
    private Uri[] chosen = {Uri.EMPTY};

    @Before
    public void signedIn() throws Exception {
        AppContext.getInstance().saveToken("tok-1", "u1");
        // the provider keeps its folders from the first test of the run; a phone's don't change
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the page as the app's own WebActivity.show... builds it. */
    private void open(Consumer<Activity> show) throws Exception {
        // The bare Activity exists only to start the page from. Its next started intent is exactly
        // what the starter built.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        show.accept(from);
        host.start(shadowOf(from).getNextStartedActivity());
    }

    private WebView web() {
        return (WebView) host.view("wv");
    }

    @Test
    public void aPageLoadsWithTheTokenAndTimeFilledInShowsItsTitleAndGoesBack() throws Exception {
        open(a -> WebActivity.show(a, "https://page.app.example/registration/#/?token={token}&timestamp={timestamp}",
                "home_registration", false));
        // {timestamp} becomes 13 digits, the length of a millisecond epoch time, and {token}
        // becomes the saved token.
        assertTrue(web().getUrl(), web().getUrl().matches(
                "https://page\\.app\\.example/registration/#/\\?token=tok-1&timestamp=\\d{13}"));
        // The title callback is invoked directly, since no page loads here. No title was given, so
        // the page's own title fills the bar.
        web().getWebChromeClient().onReceivedTitle(web(), "Registration");
        assertEquals("Registration", ((TextView) host.view("tv_bar_title")).getText().toString());
        // The "home_registration" tag gives the action button its own label.
        assertEquals("我的预约", ((TextView) host.view("tv_action")).getText().toString());
        host.tap("tv_back");
        assertTrue(host.log().contains("close WebActivity"));
    }

    @Test
    public void aGivenTitleIsKeptOverThePagesOwn() throws Exception {
        // A title passed to show wins over the one the page reports.
        open(a -> WebActivity.show(a, "https://page.app.example/rules.htm", "Rules"));
        web().getWebChromeClient().onReceivedTitle(web(), "Page");
        assertEquals("Rules", ((TextView) host.view("tv_bar_title")).getText().toString());
    }

    @Test
    public void anAdPageSharesItsLinkWithoutTheToken() throws Exception {
        // showAD takes the URL, the bar title, the share title and a description. The query keeps
        // x=1 while the token parameter must not reach the share.
        open(a -> WebActivity.showAD(a, "https://page.app.example/fair?x=1&token={token}", "Fair", "Spring fair", "Come along"));
        host.tap("tv_action");
        // Item 0 of the dialog that tv_action opens is the share.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        host.settle();
        assertEquals("https://page.app.example/fair?x=1", ShareAction.lastShare.getWeb().toUrl());
        assertEquals("Spring fair", ShareAction.lastShare.getWeb().getTitle());
    }

    @Test
    public void copyingTheLinkLeavesTheTokenOut() throws Exception {
        open(a -> WebActivity.showAD(a, "https://page.app.example/fair?x=1&token={token}", "Fair", "Spring fair", "Come along"));
        host.tap("tv_action");
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The last item of the same dialog copies the link. The clipboard receives the URL with
        // the token parameter removed.
        shadowOf(board).clickOnItem(board.getListView().getCount() - 1);
        host.settle();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://page.app.example/fair?x=1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private void chooseFile() throws Exception {
        open(a -> WebActivity.show(a, "https://page.app.example/upload.htm"));
        // The callback stores whatever Uris it receives into chosen. The parameters ask for one
        // image in open mode and return null or false for everything else.
        web().getWebChromeClient().onShowFileChooser(web(), value -> chosen = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        host.settle();
    }

    @Test
    public void aPagesFileChooserGetsThePickedPicture() throws Exception {
        // Read access is granted, so the page starts a GET_CONTENT picker for images, which is the
        // last log line.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooseFile();
        String picker = host.log().get(host.log().size() - 1);
        assertTrue(picker, picker.contains("act=android.intent.action.GET_CONTENT") && picker.contains("typ=image/*"));
        File photo = new File(app.getExternalCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Activity page = host.activity();
        // A file Uri is delivered as the picker result; the page passes it on as a single Uri with
        // the content scheme.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        host.settle();
        assertEquals(1, chosen.length);
        assertEquals("content", chosen[0].getScheme());
    }

    @Test
    public void withoutStorageAccessTheChooserGetsNothing() throws Exception {
        // Without read access, the callback receives null instead of a picker result.
        chooseFile();
        assertNull(chosen);
    }

    @Test
    public void anAdInTheNewsListOpensTheAdPageWithItsShare() throws Exception {
        // A channel with itemType 5 and an entry of type 7 and typeFlag 2, whose uri holds
        // {token}, gives the ad row in the news list.
        PrefsHelper.setMyChannels(app, "[{\"id\":\"1\",\"title\":\"News\",\"itemType\":5}]");
        respond("api/consult/info/list/top/get.json", "{\"code\":200,\"data\":{}}");
        respond("api/consult/info/list/bottom/get.json", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"5\","
                + "\"title\":\"Spring fair\",\"type\":7,\"typeFlag\":2,\"images\":[],\"uri\":\"https://page.app.example/fair?token={token}\"}]}}");
        host.start(new Intent(app, MainActivity.class));
        RecyclerView list = (RecyclerView) host.view("recyclerView");
        // Only laid-out children are searched, and the single ad row is among them; its root view
        // is clicked when the title matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.iv_title);
            if (title != null && "Spring fair".contentEquals(title.getText())) {
                list.getChildAt(i).findViewById(R.id.root).performClick();
            }
        }
        host.settle();
        assertEquals("ADWebActivity", host.activity().getClass().getSimpleName());
        // The ad page fills in the token and uses the ad title for its bar. Its action button
        // opens the share dialog.
        assertEquals("https://page.app.example/fair?token=tok-1", web().getUrl());
        assertEquals("Spring fair", ((TextView) host.view("tv_bar_title")).getText().toString());
        host.tap("tv_action");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
