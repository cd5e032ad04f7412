/*
 * Lets a page show the share board and react to what the user picks. openShareAction builds a
 * ShareAction, subclasses fill its platform list and take the pick in setShareClick, and
 * umShareListener is the callback subclasses attach to their shares. A successful share with a
 * non-empty data id is also counted on the server, tied to this page's subscriptions.
 */
package com.sybetra.ly.android.ui.base;

import android.text.TextUtils;

import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.util.CToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Page with sharing, as ShareBaseActivity: openShareAction shows the share board, a pick goes to
 * setShareClick, and umShareListener reports the result and counts shares of data with an id.
 */
public abstract class ShareBaseFragment extends BaseFragment {

    protected UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // mContext is used for the three toasts, while the server call below is given
            // getActivity().
            CToast.showShort(mContext, "分享成功");
            String dataId = getDataId();
            // Data without an id is still shared, but no server count is made.
            if (!TextUtils.isEmpty(dataId)) {
                // String.valueOf turns the platform enum into its constant name, which is sent as
                // the platform value.
                addSubscription(MonitorApi.getInstance().share(dataId, getDataType(), String.valueOf(platform)),
                        new BaseObserver<Void>(getActivity(), false, false) {
                            @Override
                            protected void onSuccess(Void result) {
                            }
                        });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CToast.showShort(mContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CToast.showShort(mContext, "分享取消");
        }
    };

    public void openShareAction() {
        final ShareAction shareAction = new ShareAction(getActivity());
        setShareDisplayList(shareAction);
        // The lambda captures this same shareAction, so setShareClick can add the media and share
        // with the board the user picked from.
        shareAction.setShareboardclickCallback((snsPlatform, media) -> setShareClick(snsPlatform, media, shareAction));
        shareAction.open();
    }

    /**
     * The default board offers WeChat, WeChat Moments, QQ and Sina Weibo, in that order; override
     * it for another list.
     */
    public void setShareDisplayList(ShareAction shareAction) {
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    public abstract void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia, ShareAction shareAction);

    public abstract String getDataId();

    public abstract String getDataType();
}
