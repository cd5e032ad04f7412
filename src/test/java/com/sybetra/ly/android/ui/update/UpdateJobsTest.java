/*
 * Starts MainActivity with a "latest version" reply and follows the update screen it opens. A
 * reply with hasNewVersion and an updatePath opens UpdateActivity. btn_yes downloads the file to
 * APK_SAVE_PATH and then either hands it to the installer with a VIEW intent carrying the
 * package-archive MIME type, or shows a dialog when installing from unknown sources is not
 * allowed. mustUpdate hides the put-off button and blocks back. newVersion splices extra JSON
 * fields into the reply, so each test chooses the path, the forced flag, or neither.
 */
package com.sybetra.ly.android.ui.update;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update: a newer version opens the update screen, whose download is handed to the installer. */
public class UpdateJobsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Before
    public void storageAllowed() {
        // the save path is fixed once per run, as on a phone: keep this test's storage where it points
        ShadowEnvironment.setExternalStorageDirectory(new File(UpdateActivity.APK_SAVE_PATH).getParentFile().getParentFile().toPath());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Deleting any earlier download ensures the byte check reads only this test's file.
        new File(UpdateActivity.APK_SAVE_PATH).delete();
    }

    private void newVersion(String extra) throws Exception {
        // Whatever is passed as extra must start with a comma; an empty extra leaves the reply
        // without updatePath.
        respond("api/common/app/lastest.json", "{\"code\":200,\"data\":{\"hasNewVersion\":true,\"skinVersion\":\"2.1\","
                + "\"description\":\"Faster news\"" + extra + "}}");
        host.start(new Intent(app, MainActivity.class));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The updatePath below ends in this registered path, so the download receives these bytes.
        respond("files/app-2.1.apk", "APK-BYTES");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        newVersion(",\"updatePath\":\"https://api.app.example/files/app-2.1.apk\"");
        assertEquals("UpdateActivity", host.activity().getClass().getSimpleName());
        assertEquals("V2.1", text("txt_version_name"));
        assertTrue(host.view("btn_not").isShown());
        host.tap("btn_yes");
        // The saved file must hold exactly the reply body.
        assertEquals("APK-BYTES", new String(Files.readAllBytes(new File(UpdateActivity.APK_SAVE_PATH).toPath())));
        assertTrue(host.log().contains("close UpdateActivity"));
        // The install intent is the second-to-last log line, so one more line follows it.
        String install = host.log().get(host.log().size() - 2);
        assertTrue(install, install.startsWith("intent Intent { act=android.intent.action.VIEW")
                && install.contains("application/vnd.android.package-archive"));
    }

    @Test
    public void aFailedDownloadSaysSoAndCanBeTriedAgain() throws Exception {
        // No reply is registered for this file, so the download fails.
        newVersion(",\"updatePath\":\"https://api.app.example/files/missing.apk\"");
        host.tap("btn_yes");
        assertTrue(text("txt_progress"), text("txt_progress").startsWith("下载失败"));
        // After a failure, btn_yes is clickable again, so the download can be retried.
        assertTrue(host.view("btn_yes").isClickable());
    }

    @Test
    public void installingUnknownAppsNotAllowedAsksForTheSetting() throws Exception {
        respond("files/app-2.1.apk", "APK-BYTES");
        // Installs from unknown sources are refused here, so after a successful download the
        // screen shows a dialog and stays open.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        newVersion(",\"updatePath\":\"https://api.app.example/files/app-2.1.apk\"");
        host.tap("btn_yes");
        assertEquals("下载成功", text("txt_progress"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(host.log().contains("close UpdateActivity"));
    }

    @Test
    public void anUpdateCanBePutOff() throws Exception {
        newVersion(",\"updatePath\":\"https://api.app.example/files/app-2.1.apk\"");
        // Putting the update off returns to MainActivity.
        host.tap("btn_not");
        assertEquals("MainActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        newVersion(",\"mustUpdate\":true,\"updatePath\":\"https://api.app.example/files/app-2.1.apk\"");
        assertFalse(host.view("btn_not").isShown());
        // With mustUpdate set, back leaves the update screen in place.
        host.back();
        assertEquals("UpdateActivity", host.activity().getClass().getSimpleName());
    }

    @Test
    public void aNewVersionWithoutADownloadPathOpensNothing() throws Exception {
        // hasNewVersion is true but the path is missing, so no update screen may open.
        newVersion("");
        assertFalse(host.log().toString(), host.log().contains("open UpdateActivity"));
    }
}
