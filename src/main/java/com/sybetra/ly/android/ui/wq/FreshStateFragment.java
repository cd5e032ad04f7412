/*
 * Shows a paged feed of posts (dataType WE_CIRCLE) fetched with getMicroDynamic for the type
 * passed to newInstance, and handles taps on a post: likes, comments, reports, shares, image
 * viewing and image saving. initViews builds the adapter and the full-screen image viewer,
 * initData loads page one, and the adapter's load-more hook pulls later pages while page holds the
 * next one to ask for. The like, delete-comment and comment-event paths edit posts in the
 * adapter's data list in place and then redraw. Sharing and saving keep their target in a field
 * because the work finishes in a later callback.
 */
package com.sybetra.ly.android.ui.wq;

import android.Manifest;
import android.app.Activity;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.PersonStateAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.event.CommentEvent;
import com.sybetra.ly.android.request.LikeReq;
import com.sybetra.ly.android.request.ReplyReq;
import com.sybetra.ly.android.request.WqDynamicReq;
import com.sybetra.ly.android.response.DelWqRes;
import com.sybetra.ly.android.response.ReplyRes;
import com.sybetra.ly.android.response.WqDynamicRes;
import com.sybetra.ly.android.ui.base.ShareBaseFragment;
import com.sybetra.ly.android.ui.news.complaint.ComplaintActivity;
import com.sybetra.ly.android.ui.news.detail.CommentActivity;
import com.sybetra.ly.android.ui.preview.VideoPreviewActivity;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DecorationLayout;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DownUtils;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.Utils;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：微圈（最新）fragment
 */
public class FreshStateFragment extends ShareBaseFragment implements DecorationLayout.DownImgCallback {
    public static final int RC_REQUEST_PERMISSONS = 3001;
    /**
     * Arguments key that newInstance writes the feed type under and initExtra reads it from.
     */
    protected static final String ARG_PARAM1 = "param1";
    PersonStateAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Next page for load-more; a refresh requests page 1 and leaves this at 2.
     */
    protected int page = 1;
    protected int pageSize = 15;
    /**
     * Feed type sent with each request; stays 0 when the fragment has no arguments.
     */
    protected int mType;
    protected EmptyLayout emptyView;
    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;
    /**
     * Post picked by the last share tap, read later by setShareClick.
     */
    private WqDynamicRes mDynaRes;
    /**
     * Image url waiting on the storage permission; null when nothing is pending.
     */
    private String mPendingPicUrl;


    /**
     * The type goes into the arguments Bundle, not a field, so it is still there when the system
     * recreates the fragment and initExtra runs again.
     */
    public static FreshStateFragment newInstance(int type) {
        FreshStateFragment fragment = new FreshStateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fresh_state;
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        initAdapter();
        // The decoration must exist before the viewer is built, because the builder takes it as
        // both the overlay view and the page listener; attachImageWatcher then hands it the
        // finished helper.
        layDecoration = new DecorationLayout(getActivity());
        layDecoration.setCallback(this);
        //注册事件总线
        EventBus.getDefault().register(this);
        iwHelper = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(getActivity())) // 透明状态栏的偏移值
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider()); // 设置自定义 ImageWatcher 中的打开图片时的 Loading UI
        layDecoration.attachImageWatcher(iwHelper);
    }

    @Override
    protected void initData() {
        initLoad();
    }

    private void initAdapter() {
        // The empty view also serves as the error view; tapping it after a failure reruns the
        // first-page load.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(view -> initLoad(), null);
        mAdapter = new PersonStateAdapter(getContext(), null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        //加载更多
        mAdapter.setOnLoadMoreListener(() -> loadData(false), mRecyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WqDynamicRes res = (WqDynamicRes) adapter.getItem(position);
            TopicCommentDetailActivity.startActivity(getActivity(), res.id);
        });
        // Each branch tests the tapped child's id, and a view has one id, so at most one branch
        // runs per tap.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WqDynamicRes res = (WqDynamicRes) adapter.getItem(position);
            if (view.getId() == R.id.care_ll) {
                MLog.i("点击点赞列表");
                CarePersonListActivity.startActivity(getActivity(), "点赞列表", res.id);
            }
            if (view.getId() == R.id.user_image) {
                MLog.i("点击用户头像");
                PersonDetailActivity.startActivity(getActivity(), res.userId);
            }
            if (view.getId() == R.id.awesome_ll) {
                MLog.i("点击赞");
                // The like flag is flipped only when the animation ends and then sent to the
                // server; for example isLike false becomes true and the request carries isEnable
                // true, and likeOrNot flips it back if the request fails.
                Animation aAnimation = AnimationUtils.loadAnimation(mContext, R.anim.like_click);
                aAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        res.isLike = (!res.isLike);
                        likeOrNot(res, position);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.findViewById(R.id.awesome).startAnimation(aAnimation);
            }
            if (view.getId() == R.id.report) {
                MLog.i("点击举报");
                ComplaintActivity.show(getActivity(), "WE_CIRCLE", res.id, res.userId);
            }
            if (view.getId() == R.id.comment_more) {
                MLog.i("点击查看全部回复");
                TopicCommentDetailActivity.startActivity(getActivity(), res.id);
            }
            // A top-level comment is addressed to the post's author under the land_lord label,
            // with dataId, beReviewedId and parentId all set to the post id.
            if (view.getId() == R.id.comment) {
                MLog.i("点击评论");
                ReplyReq replyReq = new ReplyReq();
                replyReq.dataType = "WE_CIRCLE";
                replyReq.dataId = res.id;
                replyReq.beUserName = getString(R.string.land_lord);
                replyReq.beUserId = res.userId;
                replyReq.beReviewedId = res.id;
                replyReq.parentId = res.id;
                CommentActivity.show(getActivity(), replyReq);
            }
            if (view.getId() == R.id.share) {
                MLog.i("点击分享");
                // Kept in a field because openShareAction only shows the platform picker;
                // setShareClick runs later and reads the post from here.
                mDynaRes = (WqDynamicRes) adapter.getItem(position);
                openShareAction();
            }
        });

        mAdapter.setCallback(new PersonStateAdapter.CommentCallback() {
            @Override
            public void comment(WqDynamicRes res, WqDynamicRes.CommentListBean commentListBean) {
                ReplyReq replyReq = new ReplyReq();
                replyReq.dataType = "WE_CIRCLE";
                replyReq.dataId = res.id;
                if (TextUtils.isEmpty(commentListBean.nickname)) {
                    replyReq.beUserName = commentListBean.replyUserNickname;
                    replyReq.beUserId = commentListBean.replyUserId;
                } else {
                    replyReq.beUserName = commentListBean.nickname;
                    replyReq.beUserId = commentListBean.userId;
                }
                replyReq.beReviewedId = res.id;
                replyReq.parentId = res.id;
                CommentActivity.show(getActivity(), replyReq);
            }

            @Override
            public void onClickImage(List<String> path, int position) {
                List<Uri> datas = new ArrayList<>();
                for (int i = 0; i < path.size(); i++) {
                    datas.add(Uri.parse(path.get(i)));
                }
                layDecoration.setImageList(datas);
                iwHelper.show(datas, position);
                // Pads the overlay like the activity's root view so its controls clear the system
                // bars.
                fitsSystemWindow(getActivity(), layDecoration);
            }

            @Override
            public void onClickVideo(String url, String cover) {
                VideoPreviewActivity.show(getActivity(), url, cover);
            }

            @Override
            public void deleteComment(int position, WqDynamicRes dynamicRes, WqDynamicRes.CommentListBean commentListBean) {
                DialogHelper.getConfirmDialog(getContext(), "是否确定删除该评论", (dialogInterface, i) ->
                        addSubscription(MonitorApi.getInstance().delWqComment(commentListBean.id),
                                new BaseObserver<DelWqRes>(getContext(), true) {
                                    @Override
                                    protected void onSuccess(DelWqRes s) {
                                        dynamicRes.commentCount = s.commentCount;
                                        dynamicRes.comemntList = s.commentDTOList;
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }), null).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        ReplyRes replyRes = event.replyRes;
        String id = event.parentId;
        if (replyRes == null || !"WE_CIRCLE".equals(event.dateType)) {
            return;
        }
        WqDynamicRes res = getCommentByParentId(id);
        // 该动态不在当前列表中
        if (res == null) {
            return;
        }
        res.comemntList.add(0, getReplyComment(replyRes));
        res.commentCount++;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan of the loaded posts; returns the first whose id equals the given id, or null.
     */
    private WqDynamicRes getCommentByParentId(String id) {
        for (WqDynamicRes res : mAdapter.getData()) {
            if (id.equals(res.id)) {
                return res;
            }
        }
        return null;
    }

    /**
     * Copies the reply field by field so it can sit in the same comment list as comments from the
     * feed.
     */
    private WqDynamicRes.CommentListBean getReplyComment(ReplyRes res) {
        WqDynamicRes.CommentListBean bean = new WqDynamicRes.CommentListBean();
        bean.content = res.getContent();
        bean.id = res.getId();
        bean.userId = res.getUserId();
        bean.nickname = res.getNickname();
        bean.userHeadImgUrl = res.getUserHeadImgUrl();
        bean.publishTime = res.getPublishTime();
        bean.replyUserId = res.getReplyUserId();
        bean.replyUserNickname = res.getReplyUserNickname();
        return bean;
    }

    private void likeOrNot(WqDynamicRes dynamic, int position) {
        LikeReq likeReq = new LikeReq();
        likeReq.dataId = dynamic.id;
        likeReq.userId = dynamic.userId;
        likeReq.dataType = "WE_CIRCLE";
        likeReq.isEnable = dynamic.isLike;
        addSubscription(MonitorApi.getInstance().pushLikeOrNot(likeReq), new BaseObserver<Void>(getActivity()) {
            @Override
            protected void onSuccess(Void s) {
                // On success a liker entry with the current user's stored avatar goes first when
                // liking, and the first entry is removed when unliking; likeCount is then the list
                // size, so 3 likers become 4. The "like" payload lets the adapter rebind only part
                // of the row.
                if (dynamic.isLike) {
                    dynamic.likerList.add(0, new WqDynamicRes.LikerListBean(
                            PrefsHelper.getUserMessage(FreshStateFragment.this.getContext()).userInfoDTO.headUrl, "1"));
                } else {
                    dynamic.likerList.remove(0);
                }

                dynamic.likeCount = dynamic.likerList.size();
                mAdapter.notifyItemChanged(position, "like");
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                // Restores the flag to its value before the tap.
                dynamic.isLike = (!dynamic.isLike);
            }
        });
    }

    /**
     * Load-more is off and the empty view shows loading until the first page returns.
     */
    private void initLoad() {
        mAdapter.setEnableLoadMore(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadData(true);
    }

    public void loadData(final boolean refresh) {
        WqDynamicReq req = new WqDynamicReq(refresh ? 1 : page, pageSize, mType);
        addSubscription(MonitorApi.getInstance().getMicroDynamic(req), new BaseObserver<List<WqDynamicRes>>(getActivity()) {
            @Override
            protected void onSuccess(List<WqDynamicRes> bean) {
                MLog.i("微圈动态结果：" + GsonUtil.toJson(bean));
                // A refresh sets page to 1 and then 2, so the next load-more asks for page 2; a
                // load-more success moves 2 to 3. A failure leaves page as is, so retrying asks
                // for the same page.
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, mAdapter, bean, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
                UIUtil.onFailure(refresh, mAdapter, emptyView);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消事件总线
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getDataType() {
        return "";
    }

    @Override
    public String getDataId() {
        return "";
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        UMWeb web = new UMWeb(mDynaRes.shareUrl);
        web.setTitle(mDynaRes.shareTitle);//标题
        web.setDescription(mDynaRes.shareContent);//描述
        UMImage thumb = new UMImage(getActivity(), mDynaRes.sharePic);
        web.setThumb(thumb);  //缩略图

        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * If the content view's first child fits system windows, its padding is copied onto
     * fittingView; otherwise fittingView asks for insets to be applied to it. bSet records which
     * path ran.
     */
    private void fitsSystemWindow(Activity activity, View fittingView) {
        boolean bSet = false;
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) contentView;
            if (groupView.getChildCount() > 0) {
                View rootView = groupView.getChildAt(0);
                if (rootView != null && ViewCompat.getFitsSystemWindows(rootView)) {
                    fittingView.setPadding(
                            rootView.getPaddingLeft(),
                            rootView.getPaddingTop(),
                            rootView.getPaddingRight(),
                            rootView.getPaddingBottom()
                    );
                    bSet = true;
                }
            }
        }
        if (!bSet) {
            ViewCompat.requestApplyInsets(fittingView);
        }
    }

    @Override
    public void onDownPictureClick(String url) {
        savePic(url);
    }

    /**
     * savePendingPic runs this again with the same url once the permission is granted.
     */
    public void savePic(String url) {
        // Without the storage permission the url is parked and a request made under
        // RC_REQUEST_PERMISSONS; with it, DownUtils downloads the image right away.
        if (!EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mPendingPicUrl = url;
            EasyPermissions.requestPermissions(this, "获取文件存储相关权限",
                    RC_REQUEST_PERMISSONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            //有权限做的事
            new DownUtils(getActivity()).execute(url);
        }
    }

    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    private void savePendingPic() {
        // The pending url is cleared before retrying so a later grant does not save the image
        // twice; with nothing pending this does nothing, and with the permission now held savePic
        // goes straight to the download.
        String url = mPendingPicUrl;
        mPendingPicUrl = null;
        if (url != null) {
            savePic(url);
        }
    }
}
