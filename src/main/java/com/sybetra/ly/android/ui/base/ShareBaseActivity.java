package com.sybetra.ly.android.ui.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.ui.news.detail.CaptureShareDialog;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screen with sharing: openShareAction shows the share board filled by setShareDisplayList, and a
 * pick goes to setShareClick. umShareListener reports the result and, for a screen with a data
 * id, counts the share on the server.
 */
public abstract class ShareBaseActivity extends BaseActivity {

    protected UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CToast.showShort(ShareBaseActivity.this, "分享成功");
            // A null or empty id skips the share count, but the success toast still shows.
            String dataId = getDataId();
            if (!TextUtils.isEmpty(dataId)) {
                // The platform is sent as its enum name. The count's result is ignored: onSuccess
                // is empty.
                addSubscription(MonitorApi.getInstance().share(dataId, getDataType(), String.valueOf(platform)),
                        new BaseObserver<Void>(ShareBaseActivity.this, false, false) {
                            @Override
                            protected void onSuccess(Void result) {
                            }
                        });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CToast.showShort(ShareBaseActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CToast.showShort(ShareBaseActivity.this, "分享取消");
        }
    };

    public void openShareAction() {
        final ShareAction shareAction = new ShareAction(this);
        setShareDisplayList(shareAction);
        // The same ShareAction is handed on, so setShareClick can add media and share through the
        // board it came from.
        shareAction.setShareboardclickCallback((snsPlatform, media) -> setShareClick(snsPlatform, media, shareAction));
        shareAction.open();
    }

    public abstract void setShareDisplayList(ShareAction shareAction);

    public abstract void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia, ShareAction shareAction);

    /**
     * Id and type of the shared data, sent with the share count; an empty id sends nothing.
     */
    public abstract String getDataId();

    public abstract String getDataType();

    /**
     * Captures root with the logo part (QR code of url) shown, previews the image and offers the
     * platforms; a pick goes to shareCapture.
     */
    public void capture(final View root, final View logo, String url) {
        // The logo is shown first, and the capture is posted, so the capture runs after the
        // visibility change has had its layout pass and the logo is drawn in the bitmap.
        logo.setVisibility(View.VISIBLE);
        root.post(() -> {
            final Bitmap bitmap = UIUtil.view2Bitmap(root);
            // The logo is hidden again right after the capture, so it appears only in the shared
            // image.
            logo.setVisibility(View.GONE);
            // The file name is fixed, so each capture overwrites the previous one.
            File file = new File(getExternalCacheDir(), "capture.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // If the write fails, no preview or share board opens.
                CToast.showShort(this, "截屏失败");
                return;
            }
            final CaptureShareDialog dialog = new CaptureShareDialog();
            Bundle args = new Bundle();
            args.putString("path", file.getAbsolutePath());
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "capture");
            new ShareAction(this)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                    .setShareboardclickCallback((snsPlatform, media) -> {
                        // The preview closes before sharing. The in-memory bitmap is what gets
                        // shared, not the file written above.
                        dialog.dismiss();
                        shareCapture(bitmap, media);
                    })
                    .open();
        });
    }

    /**
     * Shares the captured image to the platform.
     */
    public void shareCapture(Bitmap bitmap, SHARE_MEDIA shareMedia) {
        new ShareAction(this).withMedia(new UMImage(this, bitmap))
                .setPlatform(shareMedia).setCallback(umShareListener).share();
    }
}
