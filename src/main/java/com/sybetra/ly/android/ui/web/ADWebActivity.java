/*
 * Shows a web page inside a WebView. It is opened through showAD, which fills the URL's
 * {timestamp} and {token} placeholders and passes the title, share text, share picture and back
 * mode as intent extras. initExtra copies those extras into fields. initViews then sets the
 * header, wires the share and back buttons, configures the WebView and loads the URL. The page can
 * call the app through the AndroidFun JavaScript object to open the share board with its own
 * content or to ask for the stored token. The share handler removes the login token from the URL
 * before it is copied or shared.
 */
package com.sybetra.ly.android.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.ShareInfo;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.ValidateUtil;
import com.tencent.mm.X5WebUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * 广告界面
 */

public class ADWebActivity extends ShareBaseActivity {


    @BindView(R.id.wv)
    WebView wv;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Header text. It takes precedence over shareTitle when both are set.
     */
    private String title;

    private String description;

    private String sharePic;

    private String shareTitle;

    private String url;

    private ShareInfo shareInfo;

    /**
     * When true, the back button and back key close the screen at once. When false, they first
     * step back through the WebView history. It stays true when the extra is absent.
     */
    private boolean isBack = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        super.initViews(savedInstanceState);

        setBack(0);

        // The header falls back to shareTitle. If both are empty, the title is not set here.
        if (!TextUtils.isEmpty(title)){
            setTitle(title);
        } else if (!TextUtils.isEmpty(shareTitle)){
            setTitle(shareTitle);
        }

        setActionDrawable(R.drawable.menu_ic);

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rebuilds shareInfo from the page currently shown, so any content set earlier
                // through lotteryShare is replaced before the board opens.
                commonShare();

                openShareAction();
            }
        });

        // With isBack false, the button goes back one page while there is history and closes the
        // screen only on the first page.
        tvBack.setOnClickListener((View v) -> {
            if (isBack){
                finish();
            } else {
                if (wv.canGoBack()){
                    wv.goBack();
                } else {
                    finish();
                }
            }
        });


        // The clients and the JS bridge are installed before loadWebView, so the first load
        // already reports progress and passes through the URL override.
        initWebView();

        loadWebView();
    }

    /**
     * 点击广告界面
     * @param context
     * @param url
     * @param title
     * @param shareTitle
     * @param description
     * @param sharePic
     * @param isBack
     */
    public static void showAD(Context context,String url,String title,String shareTitle,String description,String sharePic,boolean isBack){
        // No screen starts for a null or empty URL.
        if (TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context, ADWebActivity.class);

        intent.putExtra("description",description);
        intent.putExtra("isBack",isBack);

        // Each placeholder is replaced everywhere it occurs. For example, ?t={timestamp} becomes
        // ?t= followed by the current epoch milliseconds. String.replace throws if getToken()
        // returns null.
        intent.putExtra("url",url.replace("{timestamp}",System.currentTimeMillis() + "")
                                    .replace("{token}",AppContext.getInstance().getToken()));
        intent.putExtra("title",title);
        intent.putExtra("shareTitle",shareTitle);
        intent.putExtra("sharePic",sharePic);



        context.startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isBack true, the base class handles the key. Otherwise the key goes back one page
        // when there is history, and on the first page it falls through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (isBack){
                return super.onKeyDown(keyCode, event);
            }
            if (wv.canGoBack()){
                wv.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

        // Each field is set only when its key exists. Missing extras leave the strings null and
        // isBack true.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("title")) {
            title = getIntent().getExtras().getString("title");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url")) {
            url = getIntent().getExtras().getString("url");
            MLog.i("url:" + url);
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("description")){
            description = getIntent().getExtras().getString("description");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("shareTitle")){
            shareTitle = getIntent().getExtras().getString("shareTitle");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("sharePic")){
            sharePic = getIntent().getExtras().getString("sharePic");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isBack")){
            isBack = getIntent().getExtras().getBoolean("isBack");
        }
    }

    /**
     * 推送token到h5页面
     */
    private void pushTokenToJs(){
        // The token is sent only when ValidateUtil.isSameHost accepts the current page URL against
        // the URL the screen started with.
        if (!ValidateUtil.isSameHost(wv.getUrl(), url)){
            return;
        }
        String token = PrefsHelper.getToken(this);
        // Runs the page's global getTokenFromApp function with the token from PrefsHelper as its
        // argument.
        wv.loadUrl("javascript:getTokenFromApp('"+token+"')"); //调用h5相关方法
    }

    private void initWebView(){
        // X5WebUtil applies the common settings first. JSInterface is then exposed to page scripts
        // as AndroidFun.
        X5WebUtil.setWebSettings(wv);
        //注册JavaScript接口方法
        wv.addJavascriptInterface(new JSInterface(), "AndroidFun");

        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The update is posted to the bar's thread. At 100 the bar hides. Any lower value
                // shows it again, so a new load shows the bar once more.
                progressBar.post((() -> {
                    if (i == 100){
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (progressBar.getVisibility() == View.GONE){
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(i);
                    }
                }));
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The user decides for each origin. The third invoke argument is false, so the
                // choice is not kept for later requests.
                DialogHelper.getConfirmDialog(ADWebActivity.this, null, origin + " 请求获取您的位置信息", "允许", "拒绝", false,
                        (d, w) -> callback.invoke(origin, true, false), (d, w) -> callback.invoke(origin, false, false)).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        wv.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                MLog.i("shouldOverrideUrlLoading:" + s);

                //电话处理
                if (s.contains("tel:")){
                    // Any URL containing tel: is handled here and not loaded. The number is the
                    // text after the last slash. For tel:12345 there is no slash, so lastIndexOf
                    // gives -1 and the whole string tel:12345 goes to callPhone.
                    String phone = s.substring(s.lastIndexOf("/") + 1);
                    UIUtil.callPhone(ADWebActivity.this, phone);
                    return true;
                }

                return super.shouldOverrideUrlLoading(webView, s);
            }



            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Every SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView,s);




            }
        });
    }

    /**
     * 加载webView 并且将相关权限加上
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView() {
        WebSettings settings = wv.getSettings();

        //需加，地图，数据相关权限设置
        settings.setDatabaseEnabled(true);
        // A private app directory that holds the geolocation permission database.
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);

        //开启DOM存储
        settings.setDomStorageEnabled(true);

        // url is whatever initExtra read, and it is null when the extra was missing.
        wv.loadUrl(url);
    }

    /**
     * 供网页调用的接口
     */
    private class JSInterface{

        //抽奖分享
        @JavascriptInterface
        public void lotteryShare(final String url, final String pic, final String title, final String content){

            MLog.i("抽奖分享");
            MLog.i("url：" + url);
            MLog.i("pic：" + pic);
            MLog.i("title：" + title);
            MLog.i("content：" + content);

            // JavaScript bridge calls run off the main thread. The share work is moved to the UI
            // thread before it touches fields and views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A non-blank URL from the page is shared with the page's own title, text and
                    // picture. Otherwise the default share built from the current page is used.
                    if (!CheckUtil.stringIsBlank(url)){
                        shareInfo = new ShareInfo(url,title,content,new UMImage(ADWebActivity.this,pic));
                    } else {
                        commonShare();
                    }

                    openShareAction();
                }
            });

        }


        @JavascriptInterface
        public void getTokenFromH5(){
            MLog.i("getTokenFromH5");
            // pushTokenToJs reads and loads into the WebView, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pushTokenToJs();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView with the activity stops its page work while the screen is hidden.
        wv.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv.resumeTimers();
        wv.destroy();
    }

    @Override
    public String getDataId() {
        // This screen has no data id or type, so both return null.
        return null;
    }

    @Override
    public String getDataType() {
        return null;
    }

    //分享
    @Override
    public void setShareDisplayList(ShareAction shareAction) {

        // The copy-link button's display word is the string setShareClick compares against to tell
        // it apart from the four platforms.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .addButton("复制链接", "复制链接", "umeng_socialize_copy", "umeng_socialize_copy");
    }

    private void commonShare(){
        // Defaults apply when no values were passed: the app name for the title, a fixed text for
        // the content, and the launcher icon for the picture.
        shareInfo = new ShareInfo();
        shareInfo.setShareUrl(wv.getUrl());
        shareInfo.setShareTitle(TextUtils.isEmpty(shareTitle) ? getResources().getString(R.string.app_name) : shareTitle);
        shareInfo.setShareContent(TextUtils.isEmpty(description) ? "示例资讯" : description);
        if (!TextUtils.isEmpty(sharePic)){
            shareInfo.setSharePic(new UMImage(this, sharePic));
        } else {
            shareInfo.setSharePic(new UMImage(this, R.mipmap.ic_launcher));
        }
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia, ShareAction shareAction) {

        // commonShare or lotteryShare sets shareInfo before the board opens, so the share board's
        // clicks find it already filled.
        String shareUlr = shareInfo.getShareUrl();

        MLog.i("分享地址：" + shareUlr);

        if ("复制链接".equals(snsPlatform.mShowWord)){
            // The current login token is removed wherever it occurs. For example, with token abc,
            // ...?token=abc becomes ...?token= before it reaches the clipboard.
            if (shareUlr.contains(AppContext.getInstance().getToken())){
                shareUlr = shareUlr.replace(AppContext.getInstance().getToken(),"");
            }
            UIUtil.putTextIntoClip(this, shareUlr);
            CToast.showShort(this, "复制成功");
            shareAction.close();

        } else {
            // An empty page URL ends the share with a toast instead of sending an empty link.
            if (TextUtils.isEmpty(shareUlr)){
                CToast.showShort(this, "获取分享链接失败");
                return;
            }

            if (shareUlr.contains(AppContext.getInstance().getToken())){
                shareUlr = shareUlr.replace(AppContext.getInstance().getToken(),"");
            }
            UMWeb umWeb = new UMWeb(shareUlr);
            umWeb.setTitle(shareInfo.getShareTitle());
            umWeb.setDescription(shareInfo.getShareContent());//可选
            umWeb.setThumb(shareInfo.getSharePic());  //缩略图

            // umShareListener, which is not declared here, receives the result for the chosen
            // platform.
            new ShareAction(this).withMedia(umWeb)
                    .setPlatform(shareMedia).setCallback(umShareListener)
                    .share();
        }
    }
}
