/*
 * Shows one post with its paged comment list. A refresh fetches the post detail and then the first
 * comment page in one chained request, stores the detail in mRes and rebuilds the list header from
 * it; scrolling fetches later comment pages on their own. The shared loading flag keeps refreshes
 * from overlapping, and page holds the next page number to fetch. The header and comment rows lead
 * to profiles, replies, follow, collect, share and deleting one's own comments. Images tapped in
 * the header open a full-screen viewer whose overlay can save a picture once storage permission is
 * granted.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.TopicCommentAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.event.CommentEvent;
import com.sybetra.ly.android.request.ReplyReq;
import com.sybetra.ly.android.response.BaseResult;
import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.response.ReplyRes;
import com.sybetra.ly.android.response.WqPostCommentRes;
import com.sybetra.ly.android.response.WqPostDetailRes;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.me.ChatActivity;
import com.sybetra.ly.android.ui.news.detail.CommentActivity;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DecorationLayout;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DownUtils;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.Utils;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.TopicCommentDetailHeaderView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 朋友圈详情
 */
public class TopicCommentDetailActivity extends ShareBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        TopicCommentDetailHeaderView.CommentDetailShowImgCallback, DecorationLayout.DownImgCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private EmptyLayout emptyView;

    /**
     * Next comment page to request, starting at 1. Each successful load advances it by one, so
     * after a refresh it is 2 and the first scroll load asks for page 2.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * True while a load is in flight and cleared in every success and failure callback.
     * Pull-to-refresh and initLoad start no request while it is true.
     */
    private boolean loading = false;
    /**
     * Id of the post to show. It comes from the "extra_params" extra or from the "dataId" field of
     * the "data" extra, and every request uses it.
     */
    private String mPostId;
    /**
     * Post detail from the latest refresh. It stays null until the first detail request succeeds,
     * which is why comment() and setShareClick return early on null.
     */
    private WqPostDetailRes mRes;
    TopicCommentAdapter mAdapter;
    TopicCommentDetailHeaderView headerView;
    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;
    /**
     * Request code that ties the storage permission request in savePic to the savePendingPic
     * callback.
     */
    public static final int RC_REQUEST_PERMISSONS = 3001;

    /**
     * The post id travels in the "extra_params" extra, which initExtra reads.
     */
    public static void startActivity(Context context, String postId) {
        Intent intent = new Intent(context, TopicCommentDetailActivity.class);
        intent.putExtra("extra_params", postId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_comment_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("详情").setBack(0).setActionDrawable(R.drawable.share_ic).setSubActionDrawable(R.drawable.love_ic);
        // Registered here and unregistered in onDestroy, so onCommentEvent receives new comments
        // only while the screen exists.
        EventBus.getDefault().register(this);
        initPushData();
        initAdapter();
        // Share and collect stay disabled until updateHeaderView has post data to act on.
        tvAction.setEnabled(false);
        tvSubAction.setEnabled(false);
        layDecoration = new DecorationLayout(this);
        layDecoration.setCallback(this);
        // The viewer takes the decoration layout as its extra view and page listener, and the
        // layout is then attached back to the viewer so both refer to each other.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this))
                .setErrorImageRes(R.mipmap.error_picture).setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration).setLoadingUIProvider(new CustomLoadingUIProvider());
        layDecoration.attachImageWatcher(iwHelper);
        tvAction.setOnClickListener(v -> openShareAction());
    }

    /**
     * When the launch carries a "data" extra, its text form is parsed as a JSON object and its
     * "dataId" string becomes mPostId. Without the extra, mPostId is left as it was.
     */
    private void initPushData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            if (bundle.containsKey("data")) {
                if (bundle.containsKey("data")) {
                    Object obj = bundle.get("data");
                    JsonParser jsonParser = new JsonParser();
                    //将json字符串格式数据转换为对象
                    JsonObject data = (JsonObject) jsonParser.parse(obj.toString());
                    mPostId = data.get("dataId").getAsString();
                }
            }
        }
    }

    @Override
    public String getDataType() {
        return "WE_CIRCLE";
    }

    /**
     * Reads the loaded post's id, so it depends on a refresh having set mRes.
     */
    @Override
    public String getDataId() {
        return mRes.id;
    }

    @Override
    protected void initData() {
        initLoad();
    }

    @Override
    protected void initExtra() {
        if (getIntent() != null) {
            mPostId = getIntent().getStringExtra("extra_params");
        }
    }

    private void initAdapter() {
        // The empty view doubles as the error view, and tapping it after an error reruns initLoad.
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(v -> initLoad(), null);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a running load only resets the refresh indicator, so refreshes
                // never overlap. Otherwise load-more is switched off so it cannot fire a page
                // request during the refresh.
                if (!loading) {
                    page = 1;
                    mAdapter.setEnableLoadMore(false);
                    loadData(true);
                } else {
                    UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mAdapter = new TopicCommentAdapter(null);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        headerView = new TopicCommentDetailHeaderView(this);
        headerView.setCommentDetailShowImgCallback(this);
        // Keeps the post header visible above the empty view when there are no comments.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment opens the comment screen addressed to that comment's author,
                // while every target id stays the post id.
                WqPostCommentRes.ComemntListBean item = (WqPostCommentRes.ComemntListBean) adapter.getItem(position);
                ReplyReq req = new ReplyReq();
                req.dataType = "WE_CIRCLE";
                req.dataId = mRes.id;
                req.beUserName = item.nickname;
                req.beUserId = item.userId;
                req.beReviewedId = mRes.id;
                req.parentId = mRes.id;
                CommentActivity.show(TopicCommentDetailActivity.this, req);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.user_image) {
                    WqPostCommentRes.ComemntListBean item = (WqPostCommentRes.ComemntListBean) adapter.getItem(position);
                    PersonDetailActivity.startActivity(TopicCommentDetailActivity.this, item.userId);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final WqPostCommentRes.ComemntListBean bean = (WqPostCommentRes.ComemntListBean) adapter.getItem(position);
                MineHomeRes res = PrefsHelper.getUserHeaderMessage(TopicCommentDetailActivity.this);
                // Deletion is offered only for comments whose author id matches the stored user
                // profile id. The long press is consumed either way.
                if (bean.userId.equals(res.id)) {
                    DialogHelper.getConfirmDialog(TopicCommentDetailActivity.this,
                            "是否确定删除该评论", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    addSubscription(MonitorApi.getInstance().delComment(bean.id),
                                            new BaseObserver<Void>(TopicCommentDetailActivity.this, true) {
                                                @Override
                                                protected void onSuccess(Void value) {
                                                    // The comment is removed at its data index, but the
                                                    // adapter is notified one row lower because the
                                                    // header takes row 0. For example, deleting data
                                                    // index 2 notifies row 3.
                                                    adapter.getData().remove(position);
                                                    mAdapter.notifyItemRemoved(position + 1);
                                                }
                                            });
                                }
                            }, null).show();
                }
                return true;
            }
        });
    }

    /**
     * Used for the first load and for error retry. It disables pull-to-refresh and load-more and
     * shows the loading state before a refreshing load, and does nothing while another load runs.
     */
    private void initLoad() {
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeRefreshLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    /**
     * A refresh fetches the detail and then the first comment page. Any other call fetches only
     * the next comment page through loadCommentData.
     */
    private void loadData(boolean refresh) {
        loading = true;
        if (refresh) {
            addSubscription(MonitorApi.getInstance().getWqPostDetail(mPostId)
                    .flatMap(new Function<BaseResult<WqPostDetailRes>, ObservableSource<BaseResult<WqPostCommentRes>>>() {
                        @Override
                        public ObservableSource<BaseResult<WqPostCommentRes>> apply(BaseResult<WqPostDetailRes> wqPostDetailResBaseResult) throws Exception {
                            // Stored before the comment request starts, so mRes is already set
                            // when onSuccess rebuilds the header.
                            mRes = wqPostDetailResBaseResult.getData();
                            // refresh is always true on this branch, so this always asks for page
                            // 1.
                            return MonitorApi.getInstance().getWqPostCommentDetail(refresh ? 1 : page, pageSize, mPostId);
                        }
                    }), new BaseObserver<WqPostCommentRes>(this) {
                @Override
                protected void onSuccess(WqPostCommentRes wqPostCommentRes) {
                    loading = false;
                    // Resetting to 1 and then advancing leaves 2 as the next page after a refresh.
                    // A load-more success at page 2 leaves 3.
                    if (refresh) {
                        page = 1;
                        updateHeaderView(mRes);
                    }
                    page++;
                    UIUtil.onSuccess(refresh, swipeRefreshLayout, mAdapter, wqPostCommentRes.comemntList, emptyView, pageSize);
                }

                @Override
                protected void onFailure(ApiException e, int Code) {
                    super.onFailure(e, Code);
                    loading = false;
                    // A failure leaves page unchanged, so the next scroll retries the same page.
                    UIUtil.onFailure(refresh, swipeRefreshLayout, mAdapter, emptyView);
                }
            });
        } else {
            loadCommentData(refresh);
        }
    }


    /**
     * Same page bookkeeping as the refresh path, without touching the post detail or the header.
     */
    private void loadCommentData(boolean refresh) {
        loading = true;
        addSubscription(MonitorApi.getInstance().getWqPostCommentDetail(refresh ? 1 : page, pageSize, mPostId),
                new BaseObserver<WqPostCommentRes>(this) {
            @Override
            protected void onSuccess(WqPostCommentRes wqPostCommentRes) {
                loading = false;
                if (refresh) {
                    page = 1;
                }
                page++;
                UIUtil.onSuccess(refresh, swipeRefreshLayout, mAdapter, wqPostCommentRes.comemntList, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int Code) {
                super.onFailure(e, Code);
                loading = false;
                UIUtil.onFailure(refresh, swipeRefreshLayout, mAdapter, emptyView);
            }
        });
    }

    /**
     * Runs only after a successful refresh. It enables the actions, rebuilds the header from res,
     * and binds the header and toolbar clicks to this post.
     */
    private void updateHeaderView(WqPostDetailRes res) {
        tvAction.setEnabled(true);
        tvSubAction.setEnabled(true);
        // Removing the old header first keeps repeated refreshes from stacking copies of it.
        mAdapter.removeAllHeaderView();
        headerView.updateHeader(res);
        mAdapter.addHeaderView(headerView);
        // Follows the author when not yet followed; once followed, it opens a chat with the author
        // instead.
        headerView.careText.setOnClickListener(v -> {
            if (!res.isConcerned) {
                careOrCancel(res);
            } else {
                ChatActivity.startActivity(this, "", mRes.userId);
            }
        });
        headerView.likesLayout.setOnClickListener(v ->
                CarePersonListActivity.startActivity(this, "点赞列表", res.id)
        );
        // The icon mirrors isCollecttion, and the sub action toggles it.
        setSubActionDrawable(res.isCollecttion ? R.drawable.like_choose_ic : R.drawable.love_ic);
        tvSubAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionOrCancel(res);
            }
        });
        // Each of the three header buttons shares mRes straight to one platform, without the share
        // board.
        headerView.weixinShare.setOnClickListener(v -> shareTo(SHARE_MEDIA.WEIXIN, mRes));
        headerView.weiboShare.setOnClickListener(v -> shareTo(SHARE_MEDIA.SINA, mRes));
        headerView.friendShare.setOnClickListener(v -> shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, mRes));
        headerView.userImage.setOnClickListener(v -> PersonDetailActivity.startActivity(this, mRes.userId));
    }

    /**
     * Builds a web-link share from the post's share url, title, text and picture, and sends it to
     * the given platform with the inherited umShareListener.
     */
    private void shareTo(SHARE_MEDIA share_media, WqPostDetailRes res) {
        UMWeb web = new UMWeb(res.shareUrl);
        web.setTitle(res.shareTitle);//标题
        web.setDescription(res.shareContent);//描述
        web.setThumb(new UMImage(this, res.sharePic));
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    private void collectionOrCancel(WqPostDetailRes res) {
        // Sends the opposite of the current collected state. The local flag, icon and toast change
        // only after the server accepts, so a failed call leaves them as they were.
        addSubscription(MonitorApi.getInstance().collection(res.userId, res.id, "WE_CIRCLE", !res.isCollecttion),
                new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                res.isCollecttion = !res.isCollecttion;
                setSubActionDrawable(res.isCollecttion ? R.drawable.like_choose_ic : R.drawable.love_ic);
                CToast.showShort(TopicCommentDetailActivity.this, res.isCollecttion ? "收藏成功" : "取消收藏");
            }

            @Override
            protected void onFailure(ApiException e, int Code) {
                super.onFailure(e, Code);
            }
        });
    }

    private void careOrCancel(WqPostDetailRes res) {
        // Sends 1 while not followed and 0 otherwise. On success the flag is flipped and the
        // header redrawn.
        addSubscription(MonitorApi.getInstance().cancelOrCare(!res.isConcerned ? 1 : 0, res.userId), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                res.isConcerned = !res.isConcerned;
                headerView.updateHeader(res);
                CToast.showShort(TopicCommentDetailActivity.this, "关注成功");
            }
        });
    }

    /**
     * Writes a top-level comment on the post, and does nothing until the detail has loaded.
     */
    @OnClick(R.id.comment)
    public void comment() {
        if (mRes == null) {
            return;
        }
        ReplyReq req = new ReplyReq();
        req.dataType = "WE_CIRCLE";
        req.dataId = mRes.id;
        req.beReviewedId = mRes.id;
        req.parentId = mRes.id;
        CommentActivity.show(this, req);
    }

    @OnClick(R.id.iv_share)
    public void share() {
        openShareAction();
    }

    /**
     * Delivered on the main thread. Only replies for the "WE_CIRCLE" data type are added, each as
     * a new first row built from the reply, and then the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent commentEvent) {
        ReplyRes res = commentEvent.replyRes;
        String parentId = commentEvent.parentId;
        if (res != null && "WE_CIRCLE".equals(commentEvent.dateType)) {
            List<WqPostCommentRes.ComemntListBean> commentList = mAdapter.getData();
            WqPostCommentRes.ComemntListBean bean = new WqPostCommentRes.ComemntListBean();
            bean.content = res.getContent();
            bean.id = res.getId();
            bean.userId = res.getUserId();
            bean.nickname = res.getNickname();
            bean.userHeadImgUrl = res.getUserHeadImgUrl();
            bean.publishTime = res.getPublishTime();
            bean.replyUserId = res.getReplyUserId();
            bean.replyUserNickname = res.getReplyUserNickname();
            commentList.add(0, bean);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        if (mRes == null) {
            return;
        }
        UMWeb web = new UMWeb(mRes.shareUrl);
        web.setTitle(mRes.shareTitle);//标题
        web.setDescription(mRes.shareContent);//描述
        web.setThumb(new UMImage(this, mRes.sharePic));
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    public void onCommentDetailShowClick(ImageView imageView, SparseArray<ImageView> imgList, List<Uri> mUris) {
        iwHelper.show(imageView, imgList, mUris);
        layDecoration.setImageList(mUris);
        fitsSystemWindow(this, layDecoration);
    }

    /**
     * If the content view's first child fits system windows, its padding is copied onto otherSrc
     * so the overlay lines up with the content. Otherwise otherSrc is asked to apply the window
     * insets itself.
     */
    private void fitsSystemWindow(Activity mContext, View otherSrc) {
        View contentFrameLayout = mContext.findViewById(android.R.id.content);
        boolean fitsSystemWindowsNeedSet = false;
        if (contentFrameLayout instanceof ViewGroup) {
            final ViewGroup decorChildView = (ViewGroup) contentFrameLayout;
            View child = decorChildView.getChildAt(0);
            if (child != null && ViewCompat.getFitsSystemWindows(child)) {
                fitsSystemWindowsNeedSet = true;
                otherSrc.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), child.getPaddingBottom());
            }
        }
        if (!fitsSystemWindowsNeedSet) {
            ViewCompat.requestApplyInsets(otherSrc);
        }
    }

    @Override
    public void onDownPictureClick(String url) {
        savePic(url);
    }

    /**
     * Url waiting for storage permission; null when nothing is waiting.
     */
    private String mPendingPicUrl;

    /**
     * Called by the permission library when the request with RC_REQUEST_PERMISSONS is granted. The
     * pending url is cleared before saving, so the picture is saved once.
     */
    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    private void savePendingPic() {
        String url = mPendingPicUrl;
        mPendingPicUrl = null;
        if (url != null) {
            savePic(url);
        }
    }

    /**
     * Downloads the picture when write access to external storage is already granted. Otherwise it
     * stores the url and asks for the permission, and savePendingPic finishes the save after it is
     * granted.
     */
    public void savePic(String url) {
        if (!EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mPendingPicUrl = url;
            EasyPermissions.requestPermissions(this, "获取文件存储相关权限", RC_REQUEST_PERMISSONS, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            new DownUtils(this).execute(url);
        }
    }
}
