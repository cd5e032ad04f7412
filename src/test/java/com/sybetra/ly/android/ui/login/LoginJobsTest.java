/*
 * Drives the sign-in, registration and password-reset screens reached from the me tab through an
 * AppHost. Each test registers replies with respond before the taps that cause the calls, then
 * checks the recorded requests. A reply is keyed by the path without its leading slash and with
 * .json added, while recorded paths keep the slash and drop the suffix, as each pair in the tests
 * shows. login() leaves the host on LoginActivity, request and sent search the recorded calls, and
 * toast reads the latest toast text.
 */
package com.sybetra.ly.android.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign-in, registration and password reset from the me tab. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Success reply with no data, used where only the status code matters to the screen.
     */
    private static final String OK = "{\"code\":200}";
    /**
     * Holds the activity the asserts read; login() and the tests chain taps and typing on this one
     * host.
     */
    private final AppHost host = new AppHost();

    /**
     * Opens MainActivity and taps the me tab's avatar; the assert fails at once if that tap no
     * longer leads to sign-in.
     */
    private AppHost login() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.tap("rb_tab_me").tap("user_image");
        assertTrue(host.activity() instanceof LoginActivity);
        return host;
    }

    /**
     * Returns the first recorded request with exactly this path, so with repeated calls only the
     * earliest is checked; the error lists every recorded request to show what was sent instead.
     */
    private StandInServer.Record request(String path) throws Exception {
        for (StandInServer.Record r : requests()) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + path + " in " + requests());
    }

    /**
     * Used to prove a call was never made, such as after input that fails the local checks.
     */
    private boolean sent(String path) throws Exception {
        return requests().stream().anyMatch(r -> r.path.equals(path));
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The password form posts phone, password and type PHONE; the accessToken in the reply must
     * become the app token, and the nickname from the home-page reply must show after the return
     * to MainActivity.
     */
    @Test
    public void signInByPasswordShowsTheUserOnTheMeTab() throws Exception {
        respond("api/user/login.json", "{\"code\":200,\"data\":{\"accessToken\":\"tk1\",\"userId\":\"u1\"}}");
        respond("api/user/mine/home/page/get.json", "{\"code\":200,\"data\":{\"id\":\"u1\",\"nickname\":\"Li Lei\",\"rank\":\"3\"}}");
        login().type("ed_phone", "13800000000").type("ed_psd", "secret").tap("tv_login");
        assertEquals("tk1", AppContext.getInstance().getToken());
        assertTrue(host.activity() instanceof MainActivity);
        assertTrue(host.texts().contains("Li Lei"));
        String body = request("/api/user/login").body;
        assertTrue(body, body.contains("\"phone\":\"13800000000\"") && body.contains("\"password\":\"secret\"")
                && body.contains("\"type\":\"PHONE\""));
    }

    /**
     * tv_switch flips the form to SMS mode, where ed_psd carries the code. Right after the code
     * request with type LOGIN, the send button must be disabled and show a countdown ending in the
     * resend suffix.
     */
    @Test
    public void signInBySmsCodeSendsTheCodeWithACountdown() throws Exception {
        respond("api/user/smsCode.json", OK);
        respond("api/user/login.json", "{\"code\":200,\"data\":{\"accessToken\":\"tk2\",\"userId\":\"u2\"}}");
        login().tap("tv_switch").type("ed_phone", "13800000000").tap("tv_send_code");
        assertTrue(request("/api/user/smsCode").body.contains("\"type\":\"LOGIN\""));
        TextView send = (TextView) host.view("tv_send_code");
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("s后可重发"));
        host.type("ed_psd", "123456").tap("tv_login");
        assertTrue(request("/api/user/login").body.contains("\"smsCode\":\"123456\""));
        assertEquals("tk2", AppContext.getInstance().getToken());
    }

    /**
     * Checks the order of the local checks: a short phone number fails first, then an empty
     * password, then an empty code in SMS mode, and none of these reaches the server. A refused
     * sign-in with code 6001 shows its msg as the toast and leaves the user signed out on
     * LoginActivity.
     */
    @Test
    public void wrongInputAndRefusedSignInKeepTheUserSignedOut() throws Exception {
        respond("api/user/login.json", "{\"code\":6001,\"msg\":\"密码错误\"}");
        login().type("ed_phone", "12345").tap("tv_login");
        assertEquals("请正确输入手机号码", toast());
        host.type("ed_phone", "13800000000").tap("tv_login");
        assertEquals("密码不能为空", toast());
        host.tap("tv_switch").tap("tv_login");
        assertEquals("短信验证码不能为空", toast());
        assertFalse(sent("/api/user/login"));
        // Switching again returns to password mode with the phone still typed, so this attempt
        // does reach the server.
        host.tap("tv_switch").type("ed_psd", "bad").tap("tv_login");
        assertEquals("密码错误", toast());
        assertFalse(AppContext.getInstance().isLogin());
        assertTrue(host.activity() instanceof LoginActivity);
    }

    /**
     * RegisterCodeActivity requests a code with type REGIST_PHONE and checks phone and code, then
     * RegisterPsdActivity posts password, code and invitation. The token in the reply signs the
     * user in, and the log shows LoginActivity closing.
     */
    @Test
    public void registrationChecksTheCodeSetsThePasswordAndSignsIn() throws Exception {
        respond("api/user/smsCode.json", OK);
        respond("api/user/check/phone.json", OK);
        respond("api/user/regist/phone.json", "{\"code\":200,\"data\":{\"accessToken\":\"tk3\",\"userId\":\"u3\"}}");
        login().tap("tv_action");
        assertTrue(host.activity() instanceof RegisterCodeActivity);
        host.type("ed_phone", "13900000000").tap("tv_send_code");
        assertTrue(request("/api/user/smsCode").body.contains("\"type\":\"REGIST_PHONE\""));
        assertTrue(((TextView) host.view("tv_send_code")).getText().toString().endsWith("s后可重发"));
        // iv_check ticks the terms box; without it tv_register only toasts, as the next test
        // shows.
        host.type("ed_code", "2468").tap("iv_check").tap("tv_register");
        // An exact match, so the field order and the absence of other fields are part of the
        // check.
        assertEquals("{\"phone\":\"13900000000\",\"code\":\"2468\"}", request("/api/user/check/phone").body);
        assertTrue(host.activity() instanceof RegisterPsdActivity);
        host.type("ed_psd", "pw1").type("ed_psd_again", "pw1").type("ed_invitation", "INV9").tap("tv_register");
        String body = request("/api/user/regist/phone").body;
        assertTrue(body, body.contains("\"phone\":\"13900000000\"") && body.contains("\"password\":\"pw1\"")
                && body.contains("\"smsCode\":\"2468\"") && body.contains("\"inviteCode\":\"INV9\""));
        assertEquals("tk3", AppContext.getInstance().getToken());
        assertTrue(host.log().contains("close LoginActivity"));
    }

    /**
     * tv_register stays disabled until both phone and code are typed, and with the terms unticked
     * it only toasts. A 6002 reply to the code request raises a dialog saying the number is
     * registered, and its positive button leads back to LoginActivity.
     */
    @Test
    public void registrationRulesTermsAndARegisteredNumber() throws Exception {
        respond("api/user/smsCode.json", "{\"code\":6002,\"msg\":\"已注册\"}");
        login().tap("tv_action");
        assertFalse(host.view("tv_register").isEnabled());
        host.type("ed_phone", "13900000000").type("ed_code", "2468");
        assertTrue(host.view("tv_register").isEnabled());
        host.tap("tv_register");
        assertEquals("请勾选服务及隐私协议", toast());
        assertFalse(sent("/api/user/check/phone"));

        Spanned terms = (Spanned) ((TextView) host.view("tv_fw")).getText();
        // The terms link is a ClickableSpan inside tv_fw's text, so it is clicked directly; the
        // first span is taken, so reordering the links would open another page.
        terms.getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(host.view("tv_fw"));
        // Lets the started activity come to the front before it is read.
        host.settle();
        assertTrue(host.activity() instanceof WebActivity);
        assertTrue(host.activity().getIntent().getStringExtra("url").startsWith("http://docs.example/html/service.htm"));
        host.back();

        host.tap("tv_send_code");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(host.texts().contains("手机号已注册"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(host.activity() instanceof LoginActivity);
    }

    /**
     * Starts RegisterPsdActivity directly with the extras the code step would pass, so no reply is
     * needed; mismatched passwords must toast and send nothing.
     */
    @Test
    public void passwordsMustMatch() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), RegisterPsdActivity.class)
                .putExtra("from", "account_register").putExtra("phone", "13900000000").putExtra("code", "1"));
        host.type("ed_psd", "pw1").type("ed_psd_again", "pw2").tap("tv_register");
        assertEquals("您两次输⼊的密码不⼀致", toast());
        assertFalse(sent("/api/user/regist/phone"));
    }

    /**
     * The forgot-password screen reuses ed_psd for the code and tv_login for the check. After
     * check/forget, ResetPsdActivity posts the new password with the same code and phone. The app
     * then returns to LoginActivity in password mode, which the hint and button label confirm.
     */
    @Test
    public void forgottenPasswordIsResetThroughACode() throws Exception {
        respond("api/user/smsCode.json", OK);
        respond("api/user/check/forget.json", OK);
        respond("api/user/forget.json", OK);
        login().tap("tv_forget").type("ed_phone", "13700000000").tap("tv_send_code");
        assertTrue(request("/api/user/smsCode").body.contains("\"type\":\"FORGET_PSD\""));
        host.type("ed_psd", "1357").tap("tv_login");
        assertEquals("{\"phone\":\"13700000000\",\"code\":\"1357\"}", request("/api/user/check/forget").body);
        assertTrue(host.activity() instanceof ResetPsdActivity);
        host.type("ed_psd", "new1").type("ed_psd_again", "new1").tap("tv_register");
        assertEquals("{\"password\":\"new1\",\"smsCode\":\"1357\",\"phone\":\"13700000000\"}", request("/api/user/forget").body);
        assertTrue(host.activity() instanceof LoginActivity);
        assertEquals("请输入密码", ((TextView) host.view("ed_psd")).getHint().toString());
        assertEquals("登录", ((TextView) host.view("tv_login")).getText().toString());
    }
}
