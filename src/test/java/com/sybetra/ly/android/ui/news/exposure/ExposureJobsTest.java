package com.sybetra.ly.android.ui.news.exposure;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Citizen exposure: the list, submitting text and media, and one's own submissions with their detail. */
public class ExposureJobsTest extends AppTestBase {

    static final String TYPES = "{\"code\":200,\"data\":{\"list\":[{\"id\":\"e1\",\"title\":\"Traffic\"},{\"id\":\"e2\",\"title\":\"Environment\"}]}}";

    private final AppHost host = new AppHost();

    private StandInServer.Record sent(String path) throws Exception {
        for (StandInServer.Record r : requests()) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        return null;
    }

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

        assertEquals("{\"actualName\":\"\",\"email\":\"\",\"exposureClassId\":\"e1\",\"exposureContent\":\"Street light out on Bridge Road\","
                + "\"phone\":\"13800000000\",\"location\":\"Bridge Road\",\"images\":[],\"videos\":[]}", sent("/api/consult/info/exposure/save").body);
        assertEquals("恭喜您曝光成功，请等待管理员审核", ShadowToast.getTextOfLatestToast());
        assertTrue(host.log().contains("close ExposureEditActivity"));
        assertTrue(host.texts().contains("Broken street light"));
    }

    @Test
    public void contentAndAValidPhoneAreRequired() throws Exception {
        openForm();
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

    @Test
    public void mediaIsUploadedWithTheServersTokenBeforeTheSubmission() throws Exception {
        respond("api/common/qiniu/temp/token.json", "{\"code\":200,\"data\":{\"token\":\"ak:sign:e30=\",\"bucketHost\":\"static.example\"}}");
        respond("api/consult/info/exposure/save.json", "{\"code\":200}");
        openForm();
        host.type("content", "Flooded underpass");
        host.type("phone_num", "13800000000");
        RecyclerView grid = host.activity().findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        host.tap("picture_gally");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "underpass.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        shadowOf(host.activity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.settle();
        host.tap("submit");

        assertTrue(sent("/api/common/qiniu/temp/token") != null);
        assertTrue(PrefsHelper.getQiNiuToken(AppContext.getInstance()).contains("\"bucketHost\":\"static.example\""));
        // The storage's upload servers can't be reached here: the upload fails and nothing is submitted.
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertNull(sent("/api/consult/info/exposure/save"));
    }

    @Test
    public void onesOwnSubmissionsNeedSignInAndOpenTheirDetail() throws Exception {
        respond("api/consult/info/list/bottom/get.json", "{\"code\":200,\"data\":{\"list\":[]}}");
        respond("api/user/mine/list/exposure/get.json", "{\"code\":200,\"data\":{\"list\":[{\"exposureContent\":\"Flooded underpass\","
                + "\"images\":[{\"imgUrl\":\"http://static.example/u.jpg\"}]}]}}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), ExposureHomeActivity.class));
        host.tap("tv_action");
        assertTrue(host.log().contains("open LoginActivity"));
        host.back();

        AppContext.getInstance().saveToken("t1", "u1");
        host.tap("tv_action");
        assertEquals("{\"pageNo\":1,\"pageSize\":15}", sent("/api/user/mine/list/exposure/get").body);
        RecyclerView rv = host.activity().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();

        assertEquals("ExposureDetailActivity", host.activity().getClass().getSimpleName());
        assertTrue(host.texts().contains("Flooded underpass"));
        assertEquals(View.VISIBLE, host.view("rv_pic").getVisibility());
    }
}
