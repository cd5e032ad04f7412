/*
 * Checks sharing from a news detail and from a special topic. Each test clears the static
 * last-share slot, registers the detail, comment and share-report answers, and opens the screen.
 * It then picks a platform by its label from the shown sheet and inspects the captured share and
 * the reported body. The news detail data and the request lookup come from the comment tests.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.news.topic.SpecialTopicActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sybetra.ly.android.ui.news.detail.CommentJobsTest.DETAIL;
import static com.sybetra.ly.android.ui.news.detail.CommentJobsTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share sheet of a news item and of a special topic, the captured picture, and the share report. */
public class ShareJobsTest extends AppTestBase {

    private final AppHost host = new AppHost();

    /**
     * ShareAction.lastShare is static and lives past a single test, so it is cleared before each
     * open. The empty comment list and the share-report answer let the screen load and report
     * without a failed request.
     */
    private void openNews(String detail) throws Exception {
        ShareAction.lastShare = null;
        respond("api/consult/info/details/get.json", detail);
        respond("api/consult/info/list/comment/get.json", "{\"code\":200,\"data\":{\"list\":[]}}");
        respond("api/common/share.json", "{\"code\":200}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "n1"));
    }

    /** Picks the entry with this label on the showing share sheet. */
    static void pick(AppHost host, String word) throws Exception {
        // Of the shown dialogs, the last android.app.AlertDialog that is still showing supplies
        // the list, so a dismissed one is skipped. If none is showing, list stays null and the
        // lookup below cannot proceed.
        ListView list = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                list = ((AlertDialog) d).getListView();
            }
        }
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Entries are matched by their exact string form, so the word must equal the sheet's
            // label.
            if (word.equals(String.valueOf(items.getItem(i)))) {
                list.performItemClick(null, i, i);
                host.settle();
                return;
            }
        }
        throw new AssertionError("No " + word + " on the share sheet");
    }

    @Test
    public void aPlatformOnTheSheetSharesTheLinkAndReportsTheShare() throws Exception {
        openNews(DETAIL);
        host.tap("iv_share");
        pick(host, "朋友圈");

        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.getPlatform());
        assertEquals("http://page.app.example/s/n1", ShareAction.lastShare.getWeb().toUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The report names the item id, the NEWS data type and, as shareBourn, the name of the
        // platform constant.
        assertEquals("{\"dataId\":\"n1\",\"dataType\":\"NEWS\",\"shareBourn\":\"WEIXIN_CIRCLE\"}", sent(requests(), "/api/common/share").body);
    }

    @Test
    public void aCapturedPictureOfTheArticleIsShared() throws Exception {
        // The capture is exercised with both storage permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openNews(DETAIL);
        host.tap("iv_share");
        pick(host, "截屏");
        // The capture entry opens a second dialog, an appcompat AlertDialog, from which the
        // platform is then chosen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pick(host, "微信");

        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        // A captured share carries a bitmap image and the article title as its text.
        assertNotNull(ShareAction.lastShare.getImage().getBitmap());
        assertEquals("Bridge opens", ShareAction.lastShare.getText());
        assertTrue(sent(requests(), "/api/common/share").body.contains("\"shareBourn\":\"WEIXIN\""));
    }

    @Test
    public void noShareLinkMeansNothingIsShared() throws Exception {
        // Removing the shareUrl field makes the link lookup fail. A toast appears, no share is
        // captured and no report request is sent.
        openNews(DETAIL.replace("\"shareUrl\":\"http://page.app.example/s/n1\",", ""));
        host.tap("iv_weixin");
        assertEquals("获取分享链接失败", ShadowToast.getTextOfLatestToast());
        assertNull(ShareAction.lastShare);
        assertNull(sent(requests(), "/api/common/share"));
    }

    @Test
    public void aSpecialTopicSharesItsOwnLink() throws Exception {
        ShareAction.lastShare = null;
        // The topic answer has both a shareUrl and a specialUri, and the share must use shareUrl.
        respond("api/consult/info/special/details/get.json", "{\"code\":200,\"data\":{\"id\":\"s1\",\"title\":\"Riverside week\","
                + "\"shareUrl\":\"http://page.app.example/s/s1\",\"specialUri\":\"http://page.app.example/s1\"}}");
        respond("api/consult/info/list/comment/get.json", "{\"code\":200,\"data\":{\"list\":[]}}");
        respond("api/common/share.json", "{\"code\":200}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), SpecialTopicActivity.class).putExtra("id", "s1"));
        host.tap("tv_action");
        pick(host, "QQ");

        assertEquals("http://page.app.example/s/s1", ShareAction.lastShare.getWeb().toUrl());
        // Topics report with the SPECIAL data type and their own id.
        assertEquals("{\"dataId\":\"s1\",\"dataType\":\"SPECIAL\",\"shareBourn\":\"QQ\"}", sent(requests(), "/api/common/share").body);
    }
}
