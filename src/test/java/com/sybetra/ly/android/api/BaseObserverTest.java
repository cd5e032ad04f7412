package com.sybetra.ly.android.api;

import android.app.Activity;
import android.content.Intent;

import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.BaseResult;
import com.sybetra.ly.android.response.VersonRes;
import com.sybetra.ly.android.rx.RxHelper;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.util.PrefUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How a call through ApiService turns the server's answers into success or failure. */
public class BaseObserverTest extends AppTestBase {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Set only by onFailure, so the failure tests read it after callVersion returns.
     */
    private ApiException failure;

    private void callVersion() throws Exception {
        // Each call subscribes a fresh observer whose onSuccess does nothing, so a test sees only
        // failures or side effects such as a started activity.
        MonitorApi.getInstance().getAppVersion(1).compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<VersonRes>(activity, false, false) {
                    @Override
                    protected void onSuccess(VersonRes data) {
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        failure = e;
                    }
                });
        // The assertions rely on the observer's callback having run by the time settle returns.
        new AppHost().settle();
    }

    @Test
    public void aCodeOtherThan200FailsWithTheServersCodeAndMessage() throws Exception {
        respond("api/common/app/lastest.json", "{\"code\":500,\"msg\":\"busy\"}");
        callVersion();
        assertEquals(500, failure.getCode());
        assertEquals("busy", failure.getMsg());
    }

    @Test
    public void anExpiredLoginOpensTheLoginScreen() throws Exception {
        respond("api/common/app/lastest.json", "{\"code\":6016,\"msg\":\"expired\"}");
        callVersion();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginAsksAgainAfterTheAppClosedOnThatQuestion() {
        // The flag is set to true beforehand, yet the 6016 answer passed to getResultInfo is still
        // expected to show a dialog.
        PrefUtil.put(activity, "is_show_login_overdue_dialog", true);
        OkGoUtil.getResultInfo(activity, "{\"code\":6016}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnreadableAnswerFailsAsAParseError() throws Exception {
        // data is an array where VersonRes expects an object, so reading fails even though code is
        // 200.
        respond("api/common/app/lastest.json", "{\"code\":200,\"data\":[1,2]}");
        callVersion();
        assertEquals(1001, failure.getCode());
    }

    @Test
    public void emptyNumbersReadAsZero() {
        // Parsed as a raw BaseResult: the empty string in code reads as 0, and with no data key,
        // data stays null.
        BaseResult<?> r = ServiceFactory.buildGson().fromJson("{\"code\":\"\",\"msg\":\"m\"}", BaseResult.class);
        assertEquals(0, r.getCode());
        assertNull(r.getData());
    }
}
