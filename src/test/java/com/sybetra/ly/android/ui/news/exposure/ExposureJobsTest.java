/*
 * Exercises the citizen exposure screens: the home list, the submission form with its class
 * spinner and field checks, media upload to object storage ahead of the submission, and the
 * signed-in list of one's own submissions. Each test registers JSON answers by endpoint, drives
 * views by id through the host, and reads back the recorded requests, toasts and the host's open
 * and close log. For media, the token and zone answers are registered before the form opens and
 * the photo is picked, because the upload uses that token and host.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Citizen exposure: the list, submitting text and media, and one's own submissions with their detail. */
public class ExposureJobsTest extends AppTestBase {

    /**
     * Two exposure classes, so the spinner holds two entries and the first, e1, is the class sent
     * by default.
     */
    static final String TYPES = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"e1\",\"title\":\"Traffic\"},{\"id\":\"e2\",\"title\":\"Environment\"}]}}";

    private final AppHost host = new AppHost();

    /**
     * Returns the first recorded request for the path, or null when none was made. The null checks
     * use this to prove a request never went out.
     */
    private StandInServer.Record sent(String path) throws Exception {
        for (StandInServer.Record r : requests()) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Loads the home list and the class list, then opens the form from the home screen's entry.
     */
    private void openForm() throws Exception {
        respond("api/consult/info/list/bottom/get.json", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"x1\",\"title\":\"Broken street light\",\"type\":6}]}}");
        respond("api/consult/info/list/exposure/class/get.json", TYPES);
        host.start(new Intent(RuntimeEnvironment.getApplication(), ExposureHomeActivity.class));
        host.tap("tv_exposure");
    }

    @Test
    public void aTextSubmissionIsSentWithItsTypeAndTheFormCloses() throws Exception {
        respond("api/consult/info/exposure/save.json", "{\"code\":200}");
        openForm();
        assertEquals(2, ((Spinner) host.view("spinner")).getCount());
        host.type("content", "Street light out on Bridge Road");
        host.type("phone_num", "13800000000");
        host.type("address", "Bridge Road");
        host.tap("submit");

        // Fields left blank are sent as empty strings and absent media as empty arrays. Comparing
        // the whole string also pins the key order.
        assertEquals("{\"actualName\":\"\",\"email\":\"\",\"exposureClassId\":\"e1\",\"exposureContent\":\"Street light out on Bridge Road\","
                + "\"phone\":\"13800000000\",\"location\":\"Bridge Road\",\"images\":[],\"videos\":[]}", sent("/api/consult/info/exposure/save").body);
        assertEquals("恭喜您曝光成功，请等待管理员审核", ShadowToast.getTextOfLatestToast());
        // On success the form closes itself and the home list, with its item, is shown again.
        assertTrue(host.log().contains("close ExposureEditActivity"));
        assertTrue(host.texts().contains("Broken street light"));
    }

    @Test
    public void contentAndAValidPhoneAreRequired() throws Exception {
        openForm();
        // Checks run in a fixed order: content, then phone presence, then phone format. Each tap
        // stops at the first failure, and 12345 fails the format check.
        host.tap("submit");
        assertEquals("爆料内容不能为空", ShadowToast.getTextOfLatestToast());
        host.type("content", "Noise at night");
        host.tap("submit");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        host.type("phone_num", "12345");
        host.tap("submit");
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/api/consult/info/exposure/save"));
    }

    /** The upload token (its policy names the bucket), the storage's zone with its upload host, the form open. */
    private void openFormWithStorage() throws Exception {
        // Besides the token, the answer gives bucketHost, which forms the public URL of each
        // upload.
        respond("api/common/qiniu/temp/token.json", "{\"code\":200,\"data\":{\"token\":\"ak:sign:"
                + "eyJzY29wZSI6Im1lZGlhIiwiZGVhZGxpbmUiOjIwMDAwMDAwMDB9\",\"bucketHost\":\"static.example\"}}");
        String up = "{\"main\":[\"up-z2.qiniup.com\"]}";
        // Every zone field names the same upload host, so whichever one the client reads points
        // there.
        respond("v2/query.json", "{\"ttl\":86400,\"up\":{\"acc\":" + up + ",\"src\":" + up + ",\"old_acc\":" + up + ",\"old_src\":" + up + "}}");
        respond("api/consult/info/exposure/save.json", "{\"code\":200}");
        openForm();
        // Content and a valid phone are filled so the field checks pass and only the upload
        // decides the outcome.
        host.type("content", "Flooded underpass");
        host.type("phone_num", "13800000000");
    }

    /** Picks a photo through the grid's add tile and the gallery, then submits. */
    private void submitWithPhoto() throws Exception {
        RecyclerView grid = host.activity().findViewById(R.id.recyclerView);
        // Position 0 of the grid is the add tile while no picture has been chosen.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        host.tap("picture_gally");
        // The picked file is written into the app cache directory so the upload can read it by
        // path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "underpass.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        host.pick(photo.getPath());
        host.tap("submit");
    }

    @Test
    public void mediaIsUploadedWithTheServersTokenBeforeTheSubmission() throws Exception {
        // Registered under index.json, this answers the upload posted to the root path and names
        // the stored file.
        respond("index.json", "{\"name\":\"underpass.jpg\"}");
        openFormWithStorage();
        submitWithPhoto();

        // The fetched token answer is cached in preferences along with its bucket host.
        assertTrue(PrefsHelper.getQiNiuToken(AppContext.getInstance()).contains("\"bucketHost\":\"static.example\""));
        StandInServer.Record upload = sent("/");
        assertEquals("POST up-z2.qiniup.com", upload.method + " " + upload.host);
        // The multipart body must carry the token field and the file under its own name.
        assertTrue(upload.body.contains("name=\"token\"") && upload.body.contains("filename=\"underpass.jpg\""));
        assertTrue(sent("/api/consult/info/exposure/save").body.contains("\"images\":[{\"imgUrl\":\"http://static.example/underpass.jpg\"}]"));
        List<String> paths = requests().stream().map(r -> r.path).collect(Collectors.toList());
        // In the recorded order, the upload must come before the save request.
        assertTrue(paths.indexOf("/") < paths.indexOf("/api/consult/info/exposure/save"));
        assertTrue(host.log().contains("close ExposureEditActivity"));
    }

    @Test
    public void aFailedUploadIsShownAndNothingIsSubmitted() throws Exception {
        // No root-path answer is registered here, so the upload POST is made but fails.
        openFormWithStorage();
        submitWithPhoto();

        assertEquals("POST up-z2.qiniup.com", sent("/").method + " " + sent("/").host);
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/api/consult/info/exposure/save"));
    }

    @Test
    public void onesOwnSubmissionsNeedSignInAndOpenTheirDetail() throws Exception {
        respond("api/consult/info/list/bottom/get.json", "{\"code\":200,\"data\":{\"list\":[]}}");
        respond("api/user/mine/list/exposure/get.json", "{\"code\":200,\"data\":{\"list\":[{\"exposureContent\":\"Flooded underpass\","
                + "\"images\":[{\"imgUrl\":\"http://static.example/u.jpg\"}]}]}}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), ExposureHomeActivity.class));
        // Without a token, the own-submissions entry opens login instead of the list.
        host.tap("tv_action");
        assertTrue(host.log().contains("open LoginActivity"));
        host.back();

        // Saving a token signs the user in before the second tap.
        AppContext.getInstance().saveToken("t1", "u1");
        host.tap("tv_action");
        assertEquals("{\"pageNo\":1,\"pageSize\":15}", sent("/api/user/mine/list/exposure/get").body);
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();

        assertEquals("ExposureDetailActivity", host.activity().getClass().getSimpleName());
        assertTrue(host.texts().contains("Flooded underpass"));
        // The picture list is visible because the submission has an image.
        assertEquals(View.VISIBLE, host.view("rv_pic").getVisibility());
    }
}
