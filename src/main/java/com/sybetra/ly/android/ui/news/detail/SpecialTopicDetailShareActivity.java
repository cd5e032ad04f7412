/*
 * Builds the share board for a special topic and handles its buttons, once a subclass has filled
 * detail. The title action and share icon open the board through the inherited openShareAction,
 * and the WeChat icon shares to WeChat directly through share. The overridden setShareDisplayList
 * and setShareClick hooks add the custom buttons and dispatch on them. Custom buttons are told
 * apart only by their label, so each text added in setShareDisplayList must match the one tested
 * in setShareClick.
 */
package com.sybetra.ly.android.ui.news.detail;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.SpecialRes;
import com.sybetra.ly.android.ui.news.complaint.ComplaintActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Share menu and comment list for a special topic; subclasses load the topic into detail.
 */
public abstract class SpecialTopicDetailShareActivity extends NewsCommentActivity {
    /**
     * Null until a subclass sets it; setShareClick and share both return early while it is null.
     */
    protected SpecialRes detail;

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
        // tv_action falls through to iv_share, so both open the full board.
        switch (view.getId()) {
            case R.id.tv_action:
            case R.id.iv_share:
                openShareAction();
                break;
            case R.id.iv_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        // A custom button's first argument is the label that setShareClick matches on, so changing
        // a text here means changing it there too.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .addButton("复制链接", "复制链接", "umeng_socialize_copy", "umeng_socialize_copy");
        // isCollection is inherited, so the board offers collect or uncollect to suit it; both
        // labels lead to the same call below.
        if (isCollection) {
            shareAction.addButton("取消收藏", "取消收藏", "umeng_socialize_uncollect", "umeng_socialize_uncollect");
        } else {
            shareAction.addButton("收藏", "收藏", "umeng_socialize_collect", "umeng_socialize_collect");
        }
        shareAction.addButton("投诉", "投诉", "umeng_socialize_complaint", "umeng_socialize_complaint");
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        if (detail == null) return;
        String showWord = snsPlatform.mShowWord;
        // Custom buttons are recognised by mShowWord; anything else is a real platform.
        if ("复制链接".equals(showWord)) {
            UIUtil.putTextIntoClip(this, detail.getSpecialUri());
            CToast.showShort(this, "复制成功");
            shareAction.close();
        } else if ("收藏".equals(showWord) || "取消收藏".equals(showWord)) {
            // One inherited call, collectionOrCancel, serves both labels.
            collectionOrCancel();
            shareAction.close();
        } else if ("投诉".equals(showWord)) {
            ComplaintActivity.show(this, dataType, id, detail.getAuthorId());
            shareAction.close();
        } else {
            // Unlike the custom buttons, a real platform is shared without closing the board here.
            share(share_media);
        }
    }

    /**
     * Sends detail as a web link card with URL, title, description and thumbnail, and reports the
     * result to the inherited umShareListener.
     */
    private void share(SHARE_MEDIA media) {
        if (detail == null) return;
        String shareUrl = detail.getShareUrl();
        // Without a share URL there is nothing to link to, so the user is told and nothing is
        // sent.
        if (TextUtils.isEmpty(shareUrl)) {
            CToast.showShort(this, "获取分享链接失败");
            return;
        }
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(detail.getTitle());
        web.setDescription(detail.getShareContent());
        web.setThumb(new UMImage(this, detail.getSharePic()));
        new ShareAction(this).withMedia(web).setPlatform(media).setCallback(umShareListener).share();
    }
}
