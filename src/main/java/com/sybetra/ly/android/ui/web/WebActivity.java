/*
 * Hosts a web page in an embedded WebView. The static launchers fill the "{timestamp}" and
 * "{token}" placeholders in a URL and pass it as intent extras, together with an optional title,
 * share text, origin tag and back-behaviour flag. initExtra reads these extras into fields, and
 * initViews then sets up the toolbar, lets a push "data" extra replace the URL, configures the
 * WebView and loads the page. Page script can call a bridge object to receive the token or open a
 * share sheet. File inputs go through a permission check, an image picker and onActivityResult,
 * which all share the pending callback in valueCallbackAboveL.
 */
package com.sybetra.ly.android.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.ShareInfo;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.me.MineRegisteredActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.ValidateUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.mm.X5WebUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.zf.FileProvider7;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * 描述： web界面
 */

public class WebActivity extends ShareBaseActivity {

    /**
     * Toolbar title from the extras; when it is empty, the first title the page reports fills it,
     * and later page titles are then ignored.
     */
    String title;
    private String description;
    private String shareTitle;
    private String url;
    /**
     * When this equals "bm", initExtra forces isBack to false.
     */
    private String bm;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Origin tag from the extras: "ad" adds a share menu button, "home_registration" adds a button
     * that opens the registrations screen, and any other value adds no action button.
     */
    private String from;
    /**
     * True (the default when no extra is given) makes back close the activity at once; false lets
     * back step through the WebView history first.
     */
    private boolean isBack = true;
    /**
     * Pending file-chooser callback from the page; every path that delivers a result or null
     * clears it afterwards, so it is answered once.
     */
    ValueCallback<Uri[]> valueCallbackAboveL;

    @SuppressWarnings("deprecation")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setBack(0);
        // An explicit title wins over the share title; when both are empty, onReceivedTitle sets
        // the title later from the page.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else if (!TextUtils.isEmpty(shareTitle)) {
            setTitle(shareTitle);
        }

        if ("ad".equals(from)) {
            setActionDrawable(R.drawable.menu_ic);

            // The share info is rebuilt from the page's current URL on each tap, so the shared
            // link follows navigation inside the page.
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonShare();
                    openShareAction();
                }
            });
        } else if ("home_registration".equals(from)) {
            setAction("我的预约");
            WebActivity activity = this;
            tvAction.setOnClickListener(v -> MineRegisteredActivity.startActivity(activity));
        }

        WebActivity self = this;
        // Toolbar back goes back one page only when isBack is false and history exists; otherwise
        // it finishes, without the storage wipe that the hardware back key does.
        tvBack.setOnClickListener(v -> {
            if (self.isBack) {
                self.finish();
            } else if (self.wv.canGoBack()) {
                self.wv.goBack();
            } else {
                self.finish();
            }
        });

        // Must run before loadWebView so that a push payload's "bodyUri" replaces the URL taken
        // from the extras.
        initPushData();

        initWebView();
        loadWebView();
    }

    /**
     * Parses the string form of the "data" extra as JSON and takes its "bodyUri" string as the
     * URL; non-JSON text or a missing "bodyUri" key throws here.
     */
    private void initPushData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("data")) {
            if (extras != null && extras.containsKey("data")) {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(extras.get("data").toString());
                String bodyUri = jsonObject.get("bodyUri").getAsString();
                url = bodyUri;
            }
        }
    }

    /**
     * Every launcher that checks the URL returns without starting anything when it is null or
     * empty, then replaces each "{timestamp}" with the current epoch milliseconds and each
     * "{token}" with the app token before putting it in the intent.
     */
    public static void show(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Same as show, but tags the launch "ad", which adds the share button in initViews.
     */
    public static void showAD(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("from", "ad");
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Also passes the title, share title and description used by the toolbar and by commonShare's
     * share card.
     */
    public static void showAD(Context context, String url, String title, String shareTitle, String description) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("from", "ad");
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("shareTitle", shareTitle);
        context.startActivity(intent);
    }

    /**
     * Adds the isBack flag; passing false lets back walk the page history before closing.
     */
    public static void showAD(Context context, String url, String title, String shareTitle, String description, boolean isBack) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("from", "ad");
        intent.putExtra("isBack", isBack);
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("shareTitle", shareTitle);
        context.startActivity(intent);
    }

    /**
     * Plain launch with an explicit isBack flag and no title or origin tag.
     */
    public static void show(Context context, String url, boolean isBack) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isBack", isBack);
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Unlike the other launchers, a null URL becomes "" and the activity still starts, carrying
     * the given from tag.
     */
    public static void show(Context context, String url, String from, boolean isBack) {
        if (url == null) {
            url = "";
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isBack", isBack);
        intent.putExtra("from", from);
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Passes a fixed title, so page titles never replace it.
     */
    public static void show(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Passes both a fixed title and an origin tag.
     */
    public static void show(Context context, String url, String title, String from) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Passing "bm" as bm makes initExtra turn isBack off, so back steps through the page history.
     */
    public static void showBm(Context context, String url, String title, String bm) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        url = url.replace("{timestamp}", System.currentTimeMillis() + "");
        url = url.replace("{token}", AppContext.getInstance().getToken());
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("bm", bm);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
    }

    /**
     * Back steps through the history only when isBack is false and history exists; otherwise
     * back() wipes web storage and finishes. Other keys go to the superclass, and the back key is
     * always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBack && wv.canGoBack()) {
            wv.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void back() {
        // Deletes stored web data for every origin before closing.
        WebStorage.getInstance().deleteAllData();
        finish();
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public String getDataType() {
        return null;
    }

    /**
     * Each extra is read only when present, so missing ones keep their field defaults (isBack
     * stays true). The "bm" check runs last, so it overrides an explicit isBack extra.
     */
    @Override
    protected void initExtra() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("title")) {
            title = getIntent().getExtras().getString("title");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("description")) {
            description = getIntent().getExtras().getString("description");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("shareTitle")) {
            shareTitle = getIntent().getExtras().getString("shareTitle");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url")) {
            url = getIntent().getExtras().getString("url");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from")) {
            from = getIntent().getExtras().getString("from");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isBack")) {
            isBack = getIntent().getExtras().getBoolean("isBack");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bm")) {
            bm = getIntent().getExtras().getString("bm");
        }
        if (!TextUtils.isEmpty(bm) && bm.equals("bm")) {
            isBack = false;
        }
    }

    /**
     * Calls the page's global getTokenFromApp function with the stored token inside single quotes;
     * the page must define that function for this to do anything.
     */
    @SuppressLint("JavascriptInterface")
    private void pushTokenToJs() {
        String token = PrefsHelper.getToken(this);
        wv.loadUrl("javascript:getTokenFromApp('" + token + "')");
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void initWebView() {

        // Shared settings are applied first; loadWebView adds the geolocation settings later.
        X5WebUtil.setWebSettings(wv);

        // Exposes JSInterface to page script under the global name AndroidFun.
        wv.addJavascriptInterface(new JSInterface(), "AndroidFun");

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String newTitle) {
                super.onReceivedTitle(view, newTitle);
                // Because title is set here as well, only the first reported title fills the
                // toolbar when no title was passed in.
                if (TextUtils.isEmpty(title)) {
                    setTitle(newTitle);
                    title = newTitle;
                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Updates are posted to the bar's thread; 100 hides the bar, and any lower value
                // shows it again and sets the progress.
                progressBar.post(() -> {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                });

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The dialog answers the callback with allow or deny; the third argument false
                // means the choice is not retained. The superclass handler is also called
                // afterwards.
                DialogHelper.getConfirmDialog(WebActivity.this, null, origin + " 请求获取您的位置信息", "允许", "拒绝", false,
                        (d, w) -> callback.invoke(origin, true, false), (d, w) -> callback.invoke(origin, false, false)).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                MLog.i("onShowFileChooser");
                valueCallbackAboveL = filePathCallback;

                String acceptType = "";
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    acceptType = fileChooserParams.getAcceptTypes()[0];
                    MLog.i("acceptType:" + acceptType);
                }

                if (acceptType.contains("video")) {
                    MLog.i("上传视频");
                } else if (acceptType.contains("image")) {
                    MLog.i("上传图片");
                    getReadSDcardPermission();
                } else {
                    MLog.i("上传其它类型文件");
                    getReadSDcardPermission();
                }

                return true;
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                MLog.i("shouldOverrideUrlLoading1:" + request.getUrl());
                String url = request.getUrl().toString();
                if (url.contains("tel:")) {
                    String telNum = url.substring(url.lastIndexOf("/") + 1);
                    UIUtil.callPhone(WebActivity.this, telNum);
                    return true;
                }
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.i("shouldOverrideUrlLoading2:" + url);
                if (url.contains("tel:")) {
                    String telNum = url.substring(url.lastIndexOf("/") + 1);
                    UIUtil.callPhone(WebActivity.this, telNum);
                    return true;
                }
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

    }

    /**
     * Asks for storage read access. If it is granted, the image picker opens; if it is denied, a
     * toast shows and the chooser callback gets null, so the page is not left waiting.
     */
    final void getReadSDcardPermission() {
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    openGallery();
                } else {
                    Toast.makeText(WebActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                    if (valueCallbackAboveL != null) {
                        valueCallbackAboveL.onReceiveValue(null);
                    }
                    valueCallbackAboveL = null;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Single-image gallery without camera, four columns, GIFs allowed; the result returns to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .isGif(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * For picker results, the first selected path is wrapped as a content Uri and handed to the
     * page; an empty selection hands over null. Either way the callback is cleared. Other request
     * codes only reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {

            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

            if (list.size() > 0) {
                String apiCompressPath = list.get(0).getPath();
                Uri imageContentUri = FileProvider7.getUriForFile(this, new File(apiCompressPath));

                if (valueCallbackAboveL != null) {
                    valueCallbackAboveL.onReceiveValue(new Uri[]{imageContentUri});
                }
                valueCallbackAboveL = null;
            } else {
                if (valueCallbackAboveL != null) {
                    valueCallbackAboveL.onReceiveValue(null);
                }
                valueCallbackAboveL = null;
            }
        }
    }


    /**
     * Enables geolocation with its database in the app's private "database" directory, then loads
     * url, which by now may come from push data.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @SuppressWarnings("deprecation")
    private void loadWebView() {
        WebSettings webSettings = wv.getSettings();
        String db = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(db);

        wv.loadUrl(url);
        MLog.i("url:" + url);

    }

    @Override
    protected void onPause() {
        // Forwards activity pause and resume to the WebView so the page pauses while the activity
        // is hidden.
        super.onPause();
        wv.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv.onResume();
    }

    @Override
    protected void onDestroy() {
        // Resumes WebView timers before destroying the view.
        super.onDestroy();
        wv.resumeTimers();
        wv.destroy();
    }

    /**
     * The WebView calls these methods off the main thread, so each one hops to the UI thread
     * before touching views or fields.
     */
    private class JSInterface {

        @JavascriptInterface
        public void getTokenFromH5() {
            MLog.i("getTokenFromH5");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The token is sent only when the current page's host matches the host of the
                    // URL this activity was opened with.
                    if (ValidateUtil.isSameHost(wv.getUrl(), url)) {
                        pushTokenToJs();
                    }
                }
            });

        }

        @JavascriptInterface
        public void lotteryShare(String url, String pic, String title, String content) {
            MLog.i("抽奖分享");
            MLog.i("url：" + url);
            MLog.i("pic：" + pic);
            MLog.i("title：" + title);
            MLog.i("content：" + content);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!CheckUtil.stringIsBlank(url)) {
                        shareInfo = new ShareInfo(url, title, content, new UMImage(WebActivity.this, pic));
                    } else {
                        commonShare();
                    }
                    openShareAction();
                }
            });
        }
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        // Four platforms plus a custom copy-link button, which setShareClick recognises by its
        // label.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .addButton("复制链接", "复制链接", "umeng_socialize_copy", "umeng_socialize_copy");
    }

    /**
     * Set by commonShare or lotteryShare before the board opens; setShareClick reads it.
     */
    private ShareInfo shareInfo;

    /**
     * Uses the current page URL, and falls back to the app name, a fixed slogan and the launcher
     * icon when the share title or description is empty.
     */
    private void commonShare() {
        shareInfo = new ShareInfo();
        shareInfo.setShareUrl(wv.getUrl());
        shareInfo.setShareTitle(TextUtils.isEmpty(shareTitle) ? getResources().getString(R.string.app_name)
                : shareTitle);
        shareInfo.setShareContent(TextUtils.isEmpty(description) ? "无线临沂，城市在您手中！"
                : description);
        shareInfo.setSharePic(new UMImage(this, R.mipmap.ic_launcher));
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction action) {
        String shareUrl = shareInfo.getShareUrl();
        MLog.i("分享地址：" + shareUrl);
        if ("复制链接".equals(snsPlatform.mShowWord)) {
            if (shareUrl.contains(AppContext.getInstance().getToken())) {
                shareUrl = shareUrl.replace("&token=" + AppContext.getInstance().getToken(), "");
            }
            UIUtil.putTextIntoClip(WebActivity.this, shareUrl);
            CToast.showShort(WebActivity.this, "复制成功");
            action.close();
            return;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            CToast.showShort(WebActivity.this, "获取分享链接失败");
            return;
        }

        if (shareUrl.contains(AppContext.getInstance().getToken())) {
            shareUrl = shareUrl.replace("&token=" + AppContext.getInstance().getToken(), "");
        }

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareInfo.getShareTitle());
        web.setDescription(shareInfo.getShareContent());
        web.setThumb(shareInfo.getSharePic());

        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

}
