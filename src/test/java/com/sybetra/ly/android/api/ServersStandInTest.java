package com.sybetra.ly.android.api;

import android.app.Activity;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.VersonRes;
import com.sybetra.ly.android.rx.RxHelper;
import com.sybetra.ly.android.util.okgo.OkGoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's two ways to its servers reach the stand-in by their fixed host names. */
public class ServersStandInTest extends AppTestBase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private VersonRes version;
    private ApiException failure;
    private String body;

    /**
     * A new observer per call: success fills version and failure fills failure, leaving the other
     * null.
     */
    private BaseObserver<VersonRes> observer() {
        return new BaseObserver<VersonRes>(activity, false, false) {
            @Override
            protected void onSuccess(VersonRes data) {
                version = data;
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                failure = e;
            }
        };
    }

    @Test
    public void apiServiceCallGetsTheResponseOfTheRun() throws Exception {
        respond("api/common/app/lastest.json", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"hasNewVersion\":true}}");
        MonitorApi.getInstance().getAppVersion(3).compose(RxHelper.ioMain()).subscribe(observer());
        new AppHost().settle();
        assertTrue(version.isHasNewVersion());
        assertEquals("POST", requests().get(0).method);
        assertEquals("api.app.example", requests().get(0).host);
        // The 3 passed to getAppVersion travels in the POST body as JSON.
        assertTrue(requests().get(0).body.contains("\"version\":3"));
    }

    @Test
    public void requestWithNoResponseFileFailsAsAServerError() throws Exception {
        MonitorApi.getInstance().getAppVersion(3).compose(RxHelper.ioMain()).subscribe(observer());
        new AppHost().settle();
        assertNotNull(failure);
        assertEquals(404, failure.getCode());
    }

    @Test
    public void okGoCallGetsTheResponseOfTheRun() throws Exception {
        // The file path is the URL's path plus .json, as the URL below shows. Here code is a
        // string, and the body is expected back unchanged.
        respond("api/micro/pit/list.json", "{\"code\":\"200\",\"data\":[]}");
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        OkGoUtil.get(activity, "menu", "https://api.newsapp.example/api/micro/pit/list", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body = response.body();
            }
        });
        new AppHost().settle();
        assertEquals("{\"code\":\"200\",\"data\":[]}", body);
        assertEquals("api.newsapp.example", requests().get(0).host);
        // The params map is sent as the query string.
        assertEquals("type=1", requests().get(0).query);
    }
}
