/*
 * Tests the me tab, the profile with its avatar upload, and the settings screens by driving
 * MainActivity through AppHost. me() optionally saves a token, registers the home-page reply and
 * opens the me tab, so each test starts there and taps onward. The dialog helpers act on the
 * latest dialog: pick sets its NumberPickers in view-tree order and clicks the confirm label, and
 * confirm presses an AlertDialog's positive button; both settle afterwards. Replies are registered
 * before the taps, and request finds the first recorded call to a path.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.AppHost;
import com.sybetra.ly.android.AppTestBase;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The me tab, the profile and the settings. */
public class MeJobsTest extends AppTestBase {

    private static final String OK = "{\"code\":200}";
    /**
     * Its userInfoDTO fills the profile screen; its userSettingDTO, with id s1, is sent back whole
     * in the privacy and message setting updates.
     */
    private static final String USER = "{\"code\":200,\"data\":{\"userInfoDTO\":{\"nickname\":\"Li Lei\",\"sex\":\"男\","
            + "\"birthday\":\"1990-01-02\",\"sign\":\"hi\",\"aries\":\"白羊座\",\"headUrl\":\"http://static.example/h.png\"},"
            + "\"userSettingDTO\":{\"id\":\"s1\",\"pricacy\":\"ALL\",\"pricacyTime\":\"ONE_MONTH\",\"isAtten\":true}}}";
    private final AppHost host = new AppHost();

    /**
     * The home-page reply is registered even when signed out, so the signed-out test can check
     * that it is never requested.
     */
    private AppHost me(boolean signedIn) throws Exception {
        if (signedIn) {
            AppContext.getInstance().saveToken("t1", "u1");
        }
        respond("api/user/mine/home/page/get.json", "{\"code\":200,\"data\":{\"id\":\"u1\",\"nickname\":\"Li Lei\",\"rank\":\"3\","
                + "\"fans\":\"12\",\"praise\":\"7\",\"inviteCodeHost\":\"INV42\",\"qrUrl\":\"http://static.example/qr.png\"}}");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return host.tap("rb_tab_me");
    }

    /**
     * Returns the first recorded request with exactly this path; the error lists every recorded
     * request.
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
     * Depth-first walk that adds v itself when it matches, then its descendants in child order;
     * this order decides which NumberPicker pick sets first.
     */
    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** Turns the picker's wheels to these values and confirms. */
    private void pick(int... values) throws Exception {
        // Reads only the latest dialog, so pick must follow the tap that opened the picker.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(root, NumberPicker.class, new ArrayList<>());
        // Value i goes to the i-th wheel in walk order; fewer values leave the other wheels
        // unchanged, and more values than wheels throw.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        // Clicks every TextView whose text is exactly the confirm label.
        for (TextView t : find(root, TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(t.getText())) {
                t.performClick();
            }
        }
        host.settle();
    }

    /**
     * Fails with a ClassCastException if the latest dialog is not an AlertDialog.
     */
    private void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /**
     * The pit list reply carries code as the string 200 and is still shown. With
     * activityRewardSwitch OPEN and isExist true, the reward entry and its dot are visible; with
     * mallSwitch CLOSE, mine_point is gone.
     */
    @Test
    public void meTabShowsTheUserTheServerMenuAndTheRewardEntries() throws Exception {
        respond("api/micro/pit/list.json", "{\"code\":\"200\",\"data\":[{\"title\":\"我的收藏\",\"imgHref\":\"8\"},"
                + "{\"title\":\"我的等级\",\"imgHref\":\"10\"}]}");
        respond("api/common/app/lastest.json", "{\"code\":200,\"data\":{\"activityRewardSwitch\":\"OPEN\",\"mallSwitch\":\"CLOSE\"}}");
        respond("api/micro/activity/reward/isExist.json", "{\"code\":200,\"data\":{\"isExist\":true}}");
        me(true);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Li Lei") && texts.contains("等级3") && texts.contains("12")
                && texts.contains("我的收藏") && texts.contains("我的等级"));
        assertEquals(View.VISIBLE, host.view("mine_reward").getVisibility());
        assertEquals(View.VISIBLE, host.view("view_mine_reward_dot").getVisibility());
        assertEquals(View.GONE, host.view("mine_point").getVisibility());
        host.tap("ll_mine_menu");
        assertTrue(host.activity() instanceof CollectListActivity);
    }

    /**
     * Without a token the me tab shows placeholders, hides the menu and reward entries, never asks
     * for the home page, and sends a tap on praise to LoginActivity.
     */
    @Test
    public void signedOutMeTabShowsPlaceholdersAndAsksToSignIn() throws Exception {
        respond("api/micro/pit/list.json", "{\"code\":\"200\",\"data\":[]}");
        respond("api/micro/activity/reward/isExist.json", "{\"code\":200,\"data\":{\"isExist\":false}}");
        me(false);
        assertEquals("_ _ _ _", text("user_name"));
        assertEquals("设置个人信息", text("user_setting"));
        assertEquals(View.GONE, host.view("lLayout_menu").getVisibility());
        assertEquals(View.GONE, host.view("mine_reward").getVisibility());
        assertEquals(View.GONE, host.view("view_mine_reward_dot").getVisibility());
        assertFalse(requests().toString().contains("/api/user/mine/home/page/get"));
        host.tap("praise");
        assertTrue(host.activity() instanceof LoginActivity);
    }

    /**
     * Each row opens a picker that pick sets: sex wheel 1 gives 女, constellation wheel 2 gives
     * 双子座, and birthday's first wheel set to 1991 keeps month and day from 1990-01-02. save_info
     * posts every field, including the unchanged headUrl, toasts success and stores the new sign
     * locally.
     */
    @Test
    public void profileIsEditedThroughPickersAndTheSignatureScreenThenSaved() throws Exception {
        respond("api/my/getUserMessage.json", USER);
        respond("api/my/updateUserInfo.json", OK);
        me(true).tap("user_setting");
        assertTrue(host.activity() instanceof PersonInfoActivity);
        assertEquals("Li Lei", text("user_name"));
        host.tap("rl_sex");
        pick(1);
        host.tap("rl_constellation");
        pick(2);
        host.tap("rl_birthday");
        pick(1991);
        host.tap("signature_rl");
        assertTrue(host.activity() instanceof SignatureActivity);
        assertEquals("hi", text("ed"));
        // Spaces are typed around the text to show the signature is trimmed.
        host.type("ed", " new sign ").tap("tv_action");
        assertEquals("new sign", text("signature_value"));
        host.tap("save_info");
        String body = request("/api/my/updateUserInfo").body;
        assertTrue(body, body.contains("\"sex\":\"女\"") && body.contains("\"aries\":\"双子座\"")
                && body.contains("\"birthday\":\"1991-01-02\"") && body.contains("\"sign\":\"new sign\"")
                && body.contains("\"headUrl\":\"http://static.example/h.png\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new sign", PrefsHelper.getUserHeaderMessage(host.activity()).sign);
    }

    @Test
    public void avatarIsPickedUploadedToTheStorageAndSavedWithItsUrl() throws Exception {
        respond("api/my/getUserMessage.json", USER);
        respond("api/common/qiniu/temp/token.json", "{\"code\":200,\"data\":{\"token\":\"ak:sign:"
                + "eyJzY29wZSI6Im1lZGlhIiwiZGVhZGxpbmUiOjIwMDAwMDAwMDB9\",\"bucketHost\":\"static.example\"}}");
        // The same up host list is given for all four entries.
        String up = "{\"main\":[\"up-z2.qiniup.com\"]}";
        respond("v2/query.json", "{\"ttl\":86400,\"up\":{\"acc\":" + up + ",\"src\":" + up + ",\"old_acc\":" + up + ",\"old_src\":" + up + "}}");
        respond("index.json", "{\"name\":\"me.jpg\"}");
        respond("api/my/updateUserInfo.json", OK);
        me(true).tap("user_setting").tap("account_manager");
        // The latest log entry is the intent the app started to pick a photo.
        String asked = host.log().get(host.log().size() - 1);
        assertTrue(asked, asked.contains("android.intent.action.GET_CONTENT"));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            o.write(new byte[]{1, 2, 3});
        }
        host.pick(photo.getPath());
        // The upload is recorded at the root path of the up host.
        StandInServer.Record upload = request("/");
        assertEquals("POST up-z2.qiniup.com", upload.method + " " + upload.host);
        assertTrue(upload.body.contains("filename=\"me.jpg\""));
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        host.tap("save_info");
        assertTrue(request("/api/my/updateUserInfo").body.contains("\"headUrl\":\"http://static.example/me.jpg\""));
    }

    @Test
    public void invitationQrShowsTheUsersCode() throws Exception {
        me(true).tap("qr_image");
        assertTrue(host.activity() instanceof QrActivity);
        // The code shown comes from inviteCodeHost in the home-page reply.
        assertEquals("我的邀请码：INV42", text("invitation"));
    }

    /**
     * A 2048-byte file in the cache dir makes the shown size non-zero; confirming the clear dialog
     * deletes it and shows 0KB. About and terms open web pages whose URLs are checked by prefix,
     * and the about URL carries a version parameter.
     */
    @Test
    public void settingsClearTheCacheAndOpenAboutAndTerms() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        try (FileOutputStream o = new FileOutputStream(cached)) {
            o.write(new byte[2048]);
        }
        me(true).tap("mine_setting_rl");
        assertTrue(host.activity() instanceof MineSettingActivity);
        assertFalse(text("tv_cache").startsWith("0"));
        host.tap("layout_cache");
        assertTrue(host.texts().contains("清空缓存？"));
        confirm();
        assertEquals("0KB", text("tv_cache"));
        assertFalse(cached.exists());
        host.tap("layout_about_us");
        assertTrue(host.activity().getIntent().getStringExtra("url").startsWith("http://module.file.app.example/html/aboutus.htm?version="));
        host.back().tap("layout_service_terms");
        assertTrue(host.activity() instanceof WebActivity);
        assertTrue(host.activity().getIntent().getStringExtra("url").startsWith("http://module.file.app.example/html/service.htm"));
    }

    /**
     * Tapping ONLY_ME_rl hides the ALL marker and posts the whole settings object with pricacy
     * changed; isComment, isLike and isNotifi, absent from the reply, go out false. Toggling
     * friend_sw then posts isNotifi true with the ONLY_ME just saved, and stores it locally.
     */
    @Test
    public void messageAndPrivacySwitchesAreSentToTheServer() throws Exception {
        respond("api/my/getUserMessage.json", USER);
        respond("api/my/saveInfoAndPrivacy.json", OK);
        me(true).tap("mine_setting_rl").tap("layout_privacy");
        assertEquals(View.VISIBLE, host.view("ALL").getVisibility());
        assertEquals(View.VISIBLE, host.view("ONE_MONTH").getVisibility());
        host.tap("ONLY_ME_rl");
        assertEquals(View.GONE, host.view("ALL").getVisibility());
        assertEquals("{\"id\":\"s1\",\"isAtten\":true,\"isComment\":false,\"isLike\":false,\"isNotifi\":false,"
                + "\"pricacy\":\"ONLY_ME\",\"pricacyTime\":\"ONE_MONTH\"}", request("/api/my/saveInfoAndPrivacy").body);
        host.back().tap("layout_about");
        assertTrue(host.activity() instanceof MessageSettingActivity);
        assertTrue(((android.widget.Switch) host.view("fans_sw")).isChecked());
        host.tap("friend_sw");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Reads the last recorded request rather than the first match by path.
        String body = requests().get(requests().size() - 1).body;
        assertEquals("{\"id\":\"s1\",\"isAtten\":true,\"isComment\":false,\"isLike\":false,\"isNotifi\":true,"
                + "\"pricacy\":\"ONLY_ME\",\"pricacyTime\":\"ONE_MONTH\"}", body);
        assertTrue(PrefsHelper.getUserMessage(host.activity()).userSettingDTO.isNotifi);
    }

    /**
     * Submit checks for content first, then the phone format, and neither failure sends anything.
     * A valid submit posts exactly content and phone, toasts, and returns to MineSettingActivity.
     */
    @Test
    public void feedbackNeedsContentAndAPhoneBeforeItIsSent() throws Exception {
        respond("api/my/feedback.json", OK);
        me(true).tap("mine_setting_rl").tap("layout_feedback");
        host.tap("submit_btn");
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        host.type("content", "The bus page is slow").type("ed_phone", "1380000").tap("submit_btn");
        assertEquals("请正确输入手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(requests().toString().contains("/api/my/feedback"));
        host.type("ed_phone", "13800000000").tap("submit_btn");
        assertEquals("{\"content\":\"The bus page is slow\",\"phone\":\"13800000000\"}", request("/api/my/feedback").body);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.activity() instanceof MineSettingActivity);
    }

    @Test
    public void signingOutClearsTheToken() throws Exception {
        respond("api/my/getUserMessage.json", USER);
        respond("api/user/logout.json", OK);
        me(true).tap("mine_setting_rl").tap("layout_account").tap("tv_logout");
        confirm();
        // Called only for its check: it throws when no logout call was recorded.
        request("/api/user/logout");
        assertFalse(AppContext.getInstance().isLogin());
        assertTrue(host.activity() instanceof MainActivity);
    }
}
