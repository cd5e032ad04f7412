/*
 * Shows one news item's detail, with a full-screen image viewer and saving of viewed images added
 * on top. The item id comes from the "id" extra, from the "dataId" field of a JSON "data" extra,
 * or from a later intent, and loadDetail fetches it. Web content opens the viewer through a local
 * "WEB_SHOW_IMAGE" broadcast that carries a URL list and an index; the receiver passes them to the
 * ImageWatcherHelper and its DecorationLayout overlay. The receiver is registered in initViews and
 * unregistered in onDestroy. The overlay's download button calls onDownPictureClick, which goes
 * through savePic and its storage-permission check.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.NewsDetailRes;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DecorationLayout;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DownUtils;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * des:新闻详情
 */
public class NewsDetailActivity extends NewsDetailBaseActivity implements DecorationLayout.DownImgCallback {


    /**
     * Request code that EasyPermissions reports back for the storage permission; once granted,
     * the pending savePic runs again through an annotated method. The number matches the font-size request code
     * used with startActivityForResult.
     */
    public static final int RC_REQUEST_PERMISSONS = 3001;

    /**
     * Starts this screen with the id under the "id" extra key, the same key that initExtra and
     * onNewIntent read.
     */
    public static void show(Context mContext, String dataId) {
        Intent toIntent = new Intent(mContext, NewsDetailActivity.class);
        toIntent.putExtra("id", dataId);
        mContext.startActivity(toIntent);
    }

    /**
     * Called from updateDetail after each successful full load and before the header renders it,
     * so a newly loaded item, for example after onNewIntent, starts at the top of the list.
     */
    @Override
    public void onDataResult(NewsDetailRes detail) {
        rv.scrollToPosition(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.i("NewsDetailActivity.onNewIntent");
        // A new intent with a non-empty "id" replaces the current id and fetches again; an empty
        // or missing id keeps the item already on screen.
        if (intent != null && intent.getExtras() != null) {
            String idStr = intent.getExtras().getString("id");
            if (!TextUtils.isEmpty(idStr)) {
                id = idStr;
                loadDetail();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // super.initViews runs first so the base class sets up the title, adapter, header and font
        // size before the image viewer is built.
        super.initViews(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // A non-empty "data" extra is parsed as JSON, and its "dataId" string becomes the item id.
        if (bundle != null && bundle.containsKey("data")) {
            String dataStr = bundle.getString("data", "");
            MLog.i("NewsDetailActivity.initViews.linkData:" + dataStr);
            if (!TextUtils.isEmpty(dataStr)) {
                JsonParser jsonParser = new JsonParser();
                JsonObject datas = (JsonObject) jsonParser.parse(dataStr);
                id = datas.get("dataId").getAsString();
            }
        }

        // The overlay must exist before the helper is built because the helper takes it as its
        // extra view and page-change listener; attachImageWatcher then links the overlay back to
        // the helper.
        layDecoration = new DecorationLayout(this);
        layDecoration.setCallback(this);
        // The status bar height computed by Utils is passed to setTranslucentStatus, and a failed
        // image shows the error_picture resource.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this))
                .setErrorImageRes(R.mipmap.error_picture)
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider());
        layDecoration.attachImageWatcher(iwHelper);


        // Registered once per creation and undone in onDestroy.
        receiveShowWebImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the same receiver instance that receiveShowWebImage registered, so
        // broadcasts stop reaching this activity after it is destroyed.
        if (mShowWebImageReceiver != null)
            broadcastManager.unregisterReceiver(mShowWebImageReceiver);
    }

    /**
     * Set in receiveShowWebImage and used again in onDestroy to unregister.
     */
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mShowWebImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries the image URLs as a string ArrayList under "mUrls" and the
            // starting position under "index", which is -1 when absent.
            List<String> mUrls = intent.getStringArrayListExtra("mUrls");
            int index = intent.getIntExtra("index", -1);

            // Each URL becomes a Uri in the same order, so the index still points at the same
            // image; for example, three URLs with index 1 open on the second image.
            final List<Uri> list = new ArrayList<>();
            for (int i = 0; i < mUrls.size(); i++) {
                list.add(Uri.parse(mUrls.get(i)));
            }

            layDecoration.setImageList(list);

            iwHelper.show(list, index);

            // Runs after show, so the overlay's padding is matched to the content layout each time
            // the viewer opens.
            fitsSystemWindow(NewsDetailActivity.this, layDecoration);
        }
    };

    private void receiveShowWebImage() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WEB_SHOW_IMAGE");
        broadcastManager.registerReceiver(mShowWebImageReceiver, intentFilter);
    }

    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;

    /**
     * Aligns the overlay with the system bars. If the first child of the content view fits system
     * windows, its padding, which already includes the insets, is copied onto the overlay;
     * otherwise insets are requested for the overlay itself.
     */
    private void fitsSystemWindow(Activity activity, View decorationView) {
        boolean transparentStatusBar = false;
        View contentLay = activity.findViewById(android.R.id.content);
        if (contentLay instanceof ViewGroup) {
            View contentChild = ((ViewGroup) contentLay).getChildAt(0);
            if (contentChild != null && ViewCompat.getFitsSystemWindows(contentChild)) {
                transparentStatusBar = true;
                decorationView.setPadding(
                        contentChild.getPaddingLeft(),
                        contentChild.getPaddingTop(),
                        contentChild.getPaddingRight(),
                        contentChild.getPaddingBottom()
                );
            }
        }
        if (!transparentStatusBar) {
            ViewCompat.requestApplyInsets(decorationView);
        }
    }

    /**
     * 保存图片
     *
     * @param imgUrl
     */
    @Override
    public void onDownPictureClick(String imgUrl) {
        // Routed through savePic so the storage-permission check applies to every download.
        savePic(imgUrl);
    }

    /**
     * 保存图片到本地
     *
     * @param yuanUrl
     */
    public void savePic(String yuanUrl) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without storage permission the request is made and the download waits; the annotated
        // savePendingPic calls this method again once permission is granted.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Only the latest URL is kept, so a second tap before the permission answer replaces
            // the first.
            pendingPicUrl = yuanUrl;
            EasyPermissions.requestPermissions(this,
                    "获取文件存储相关权限",
                    RC_REQUEST_PERMISSONS, perms);
        } else {
            // With the permission already held, DownUtils is started on the URL right away.
            new DownUtils(this).execute(yuanUrl);
        }
    }

    /**
     * URL waiting for the storage permission; null when nothing is waiting.
     */
    private String pendingPicUrl;

    /**
     * EasyPermissions finds this private method by its annotation once RC_REQUEST_PERMISSONS is
     * granted. The field is cleared before savePic runs, so a repeated callback finds null and
     * downloads nothing.
     */
    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    private void savePendingPic() {
        String url = pendingPicUrl;
        pendingPicUrl = null;
        if (url != null) {
            savePic(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

}
