/*
 * Adds sharing and the item's more menu to the detail screen, driven by the detail field that the
 * subclass fills after loading. The action button and share icon open the share board, which has
 * four fixed platforms plus extra buttons that depend on whether the item is collected. A tap is
 * dispatched by its label to copying the link, capturing the screen, collecting, changing the font
 * size, filing a complaint or sharing the web link to a platform. The WeChat icon skips the board
 * and shares the same web link directly.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.NewsDetailRes;
import com.sybetra.ly.android.ui.news.complaint.ComplaintActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * des:分享操作
 */
public abstract class NewsDetailShareActivity extends NewsCommentActivity {
    protected NewsDetailRes detail;

    @Override
    public String getDataId() {
        return id;
    }

    @Override
    public String getDataType() {
        return dataType;
    }

    @OnClick({R.id.tv_action, R.id.iv_share, R.id.iv_weixin})
    public void onViewClicked(View view) {
        // The action button and share icon both open the share board; the WeChat icon shares
        // directly.
        switch (view.getId()) {
            case R.id.tv_action:
            case R.id.iv_share:
                openShareAction();
                break;
            case R.id.iv_weixin:
                onShareWX();
                break;
        }
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        // The two lists differ only in the collect button, 取消收藏 for collected items and 收藏
        // otherwise. Every label here must match a string compared in setShareClick.
        if (isCollection) {
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                    .addButton("复制链接", "复制链接", "umeng_socialize_copy", "umeng_socialize_copy")
                    .addButton("截屏", "截屏", "umeng_socialize_capture", "umeng_socialize_capture")
                    .addButton("取消收藏", "取消收藏", "umeng_socialize_uncollect", "umeng_socialize_uncollect")
                    .addButton("字号调整", "字号调整", "umeng_socialize_font", "umeng_socialize_font")
                    .addButton("投诉", "投诉", "umeng_socialize_complaint", "umeng_socialize_complaint");
        } else {
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                    .addButton("复制链接", "复制链接", "umeng_socialize_copy", "umeng_socialize_copy")
                    .addButton("截屏", "截屏", "umeng_socialize_capture", "umeng_socialize_capture")
                    .addButton("收藏", "收藏", "umeng_socialize_collect", "umeng_socialize_collect")
                    .addButton("字号调整", "字号调整", "umeng_socialize_font", "umeng_socialize_font")
                    .addButton("投诉", "投诉", "umeng_socialize_complaint", "umeng_socialize_complaint");
        }
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        // Menu taps before a detail has loaded are ignored.
        if (detail == null) return;
        String showWord = snsPlatform.mShowWord;
        // Dispatch uses the button's label, mShowWord. Any label not matched below is one of the
        // four platforms and falls through to the web share.
        if ("复制链接".equals(showWord)) {
            UIUtil.putTextIntoClip(this, detail.getNewsUri());
            CToast.showShort(this, "复制成功");
            shareAction.close();
        } else if ("截屏".equals(showWord)) {
            // Passes the item's news link to initPermission and closes the board.
            initPermission(detail.getNewsUri());
            shareAction.close();
        } else if ("收藏".equals(showWord)) {
            // Collect and uncollect both call the same collectionOrCancel.
            collectionOrCancel();
            shareAction.close();
        } else if ("取消收藏".equals(showWord)) {
            collectionOrCancel();
            shareAction.close();
        } else if ("字号调整".equals(showWord)) {
            // Opens the font screen for a result; NewsDetailBaseActivity.onActivityResult
            // re-renders the content when the size has changed.
            ChangeFontActivity.showForResult(this, REQUEST_FONTSIZE_CODE);
            shareAction.close();
        } else if ("投诉".equals(showWord)) {
            ComplaintActivity.show(this, dataType, id, detail.getAuthorId());
            shareAction.close();
        } else {
            String shareUrl = detail.getShareUrl();
            // A platform share needs the server's share URL; without it a toast is shown and the
            // board is not closed.
            if (TextUtils.isEmpty(shareUrl)) {
                CToast.showShort(this, "获取分享链接失败");
                return;
            }
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(detail.getTitle());//标题
            web.setDescription(detail.getShareContent());//描述
            // Title, description and thumbnail come from the detail, and the platform comes from
            // the tapped button.
            web.setThumb(new UMImage(this, detail.getSharePic()));

            new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();
        }
    }

    @Override
    public void shareCapture(Bitmap bitmap, SHARE_MEDIA shareMedia) {
        // A null capture shows a toast and shares nothing.
        if (bitmap == null) {
            CToast.showShort(this, "获取图片失败");
            return;
        }
        UMImage imagelocal = new UMImage(this, bitmap);
        // SCALE compression shrinks the image by scaling before it is shared.
        imagelocal.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩

        // Shares the captured bitmap to the chosen platform, with the item title as the text.
        new ShareAction(this).withText(detail.getTitle()).withMedia(imagelocal)
                .setPlatform(shareMedia).setCallback(umShareListener).share();
    }

    /**
     * 微信分享
     */
    private void onShareWX() {
        // Same web share as the board's platform branch, fixed to WeChat, and ignored until a
        // detail has loaded.
        if (detail == null) return;
        String shareUrl = detail.getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
            CToast.showShort(this, "获取分享链接失败");
            return;
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(detail.getTitle());//标题
        web.setDescription(detail.getShareContent());//描述
        web.setThumb(new UMImage(this, detail.getSharePic()));

        new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
    }
}
