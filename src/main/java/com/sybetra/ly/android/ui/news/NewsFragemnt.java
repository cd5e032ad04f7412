/*
 * Shows a paged news list for one channel, whose id comes from the fragment arguments and keys
 * both the request and the cache. initData first tries a cached list stored under "news_list_"
 * plus the channel id: if found, it is shown and a pull-to-refresh is triggered; otherwise the
 * list is cleared and page 1 is requested. loadData fetches pages through MonitorApi, marks items
 * already in NewsDataBase as read, hands the result to UIUtil, and caches each refreshed result.
 * The shared loading flag keeps initLoad, onAutoRefresh and visibility-driven autoplay from
 * running during a request. Item clicks open news, author or attention screens, toggle a follow
 * through the API, or show images in a viewer whose download button saves a picture once storage
 * permission is granted.
 */
package com.sybetra.ly.android.ui.news;

import android.app.Activity;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.NewsListAdapter;
import com.sybetra.ly.android.adapter.news.NewsLyInfoListAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.model.LyInfo;
import com.sybetra.ly.android.response.NewsListRes;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.news.lyh.AuthorDetailActivity;
import com.sybetra.ly.android.ui.news.lyh.LYHAttentionActivity;
import com.sybetra.ly.android.ui.preview.VideoPreviewActivity;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DecorationLayout;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DownUtils;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.sybetra.ly.android.ui.wq.TopicCommentDetailActivity;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.Utils;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.video.ScrollCalculatorHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 资讯列表
 *
 */
public class NewsFragemnt extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Kept so that the scroll listener and defaultPlay can read the first and last visible
     * positions.
     */
    private LinearLayoutManager linearLayoutManager;

    protected EmptyLayout emptyView;
    protected NewsListAdapter zxListAdapter;

    /**
     * Holds the next page to request: a successful refresh leaves it at 2, and each successful
     * load-more adds one.
     */
    protected int pageNo = 1;
    protected int pageSize = 15;
    /**
     * Set true when a request starts and false in both callbacks.
     */
    protected boolean loading = false;

    protected String channelId;

    /**
     * Mirrors the last setUserVisibleHint value; video release and autoplay happen only while it
     * is true.
     */
    protected boolean isVisibleToUser = false;

    private ImageWatcherHelper iwHelper;
    private DecorationLayout layDecoration;

    private ScrollCalculatorHelper scrollCalculatorHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zx_list;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        cancelNet = false;
        initAdapter();
        initImageWatcher();
        // Runs after initAdapter because the scroll listener uses the layout manager created
        // there.
        autoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // While a request is running, autoplay is skipped here; a successful refresh calls
        // defaultPlay itself.
        if (!loading && isVisibleToUser && root != null) {
            defaultPlay();
        }
    }

    @Override
    protected void initData() {
        initLoad(true);
    }

    @Override
    protected void initExtra() {
        // The fragment must be created with an arguments Bundle, since getArguments() is null
        // otherwise and this line would throw.
        channelId = getArguments().getString("channelId");
    }

    /**
     * Builds the full-screen image viewer; its decoration layer's download button calls savePic
     * with the shown image's path.
     */
    private void initImageWatcher() {
        layDecoration = new DecorationLayout(getActivity());
        layDecoration.setCallback(new DecorationLayout.DownImgCallback() {
            @Override
            public void onDownPictureClick(String filePath) {
                savePic(filePath);
            }
        });
        iwHelper = ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(getActivity())) // 如果是透明状态栏，你需要给ImageWatcher标记 一个偏移值，以修正点击ImageView查看的启动动画的Y轴起点的不正确
                .setErrorImageRes(R.mipmap.error_picture) // 配置error图标 如果不介意使用lib自带的图标，并不一定要调用这个API
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider());
        // Links the decoration back to the helper it was configured into, so each knows the other.
        layDecoration.attachImageWatcher(iwHelper);
    }

    /**
     * The url waiting for the storage permission grant; it is null when nothing is pending.
     */
    private String pendingImgUrl;

    /**
     * The request code matches RC_REQUEST_PERMISSONS, so once the permission is granted
     * savePendingPic invokes this method again.
     */
    public void savePic(String imgUrl) {
        String perm = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (!EasyPermissions.hasPermissions(getActivity(), perm)) {
            // When the permission is missing, no download starts now; savePendingPic retries
            // after the grant.
            pendingImgUrl = imgUrl;
            EasyPermissions.requestPermissions(this, "获取文件存储相关权限", RC_REQUEST_PERMISSONS, perm);
        } else {
            new DownUtils(getActivity()).execute(imgUrl);
        }
    }

    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    public void savePendingPic() {
        // Clearing the url before retrying makes each grant save at most once; if permission is
        // still missing, savePic stores it again.
        String url = pendingImgUrl;
        pendingImgUrl = null;
        if (url != null) {
            savePic(url);
        }
    }

    /**
     * 让图片浏览的装饰层适配系统窗口：沿用内容根视图的内边距，否则请求重新分发窗口插入.
     *
     */
    private void fitsSystemWindow(Activity activity, View decorContent) {
        // For example, if the content child fits system windows with a top padding of 72, the
        // overlay receives the same 72 top padding.
        boolean haveConfigType = false;

        View content = activity.findViewById(android.R.id.content);

        if (content instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) content;
            View child = group.getChildAt(0);
            if (child != null) {
                int fitsSystemWindow = ViewCompat.getFitsSystemWindows(child) ? 1 : 0;
                if (fitsSystemWindow == 1) {
                    haveConfigType = true;
                    decorContent.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                            child.getPaddingRight(), child.getPaddingBottom());
                }
            }
        }

        if (!haveConfigType) {
            ViewCompat.requestApplyInsets(decorContent);
        }
    }

    /**
     * 初始化adapter
     */
    protected void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data, so the empty view is what shows until the first load.
        zxListAdapter = new NewsListAdapter(getActivity(), null);
        recyclerView.setAdapter(zxListAdapter);
        // The parent is passed only for layout params; the view is not attached because the
        // adapter hosts it.
        emptyView = (EmptyLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        zxListAdapter.setEmptyView(emptyView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always requests page 1, while load-more requests the current
                // pageNo.
                loadData(true);
            }
        });
        zxListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);
        zxListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewsRes newsRes = zxListAdapter.getData().get(position);
                if (view.getId() == R.id.root) {
                    newsRes.setRead(true);
                    int position2 = position;
                    int type = newsRes.getType();
                    if (type == 6
                            || type == 3
                            || type == 5
                            || type == 2
                            || type == 1
                            || type == 4) {
                        // Adapter positions count header views but getData indices do not; with
                        // one header, data index 3 is redrawn at position 4 so its read state
                        // updates.
                        position2 = position + adapter.getHeaderLayoutCount();
                        zxListAdapter.notifyItemChanged(position2);
                    }
                    NewsHelper.showNews(getActivity(), newsRes);
                } else if (view.getId() == R.id.lLayout_ly_number_more) {
                    LYHAttentionActivity.show(getActivity());
                }
            }
        });
        zxListAdapter.setOnLyNumberDetailClickListener(new NewsListAdapter.OnLyNumberDetailClickListener() {
            @Override
            public void onDetailClick(int itemPosition, int position) {
                // actual position because of head view
                NewsRes newsRes = zxListAdapter.getData().get(itemPosition - 1);
                if (newsRes == null) return;
                List<LyInfo> lyInfoList = newsRes.getLyInfoList();
                if (lyInfoList == null || lyInfoList.size() <= 0) return;
                LyInfo lyInfo = lyInfoList.get(position);
                if (lyInfo == null) return;
                // 跳转
                if ("-1".equals(lyInfo.getId())) {
                    LYHAttentionActivity.show(getActivity());
                } else {
                    AuthorDetailActivity.show(getActivity(), lyInfo.getId(), lyInfo.getTitle());
                }
            }
        });
        zxListAdapter.setOnLyNumberFocusClickListener(new NewsListAdapter.OnLyNumberFocusClickListener() {
            @Override
            public void onFocusClick(int itemPosition, int position, NewsLyInfoListAdapter ad) {
                // actual position because of head view
                focusLyNumer(itemPosition, position, ad);
            }
        });

        zxListAdapter.setOnWqDynamicClickListener(new NewsListAdapter.OnWqDynamicClickListener() {
            @Override
            public void onClickImage(List<NewsRes.ImagesBean> datas, int position) {
                // Each image url becomes a Uri in the same order, so position still picks the
                // tapped image as the viewer's starting page.
                List<Uri> uriList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    uriList.add(Uri.parse(datas.get(i).getImgUrl()));
                }
                layDecoration.setImageList(uriList);
                iwHelper.show(uriList, position);
                // Called after show so the decoration, now visible, picks up the window padding.
                fitsSystemWindow(getActivity(), layDecoration);
            }

            @Override
            public void onClickVideo(String videoUrl, String videoImgUrl) {
                VideoPreviewActivity.show(getActivity(), videoUrl, videoImgUrl);
            }

            @Override
            public void onClickDetail(String newsId) {
                TopicCommentDetailActivity.startActivity(getActivity(), newsId);
            }
        });

        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false skips the cache, so a retry always goes to the network.
                initLoad(false);
            }
        }, null);
    }

    /**
     * Finds the entry the same way as onDetailClick, then sends type 0 when the entry is marked
     * attr and 1 otherwise. On success it flips that flag locally and redraws only the nested
     * adapter ad; on failure the flag is unchanged and BaseObserver handles the error.
     */
    private void focusLyNumer(int itemPosition, int position, NewsLyInfoListAdapter ad) {
        // actual position because of head view
        NewsRes newsRes = zxListAdapter.getData().get(itemPosition - 1);
        if (newsRes == null) return;
        List<LyInfo> lyInfoList = newsRes.getLyInfoList();
        if (lyInfoList == null || lyInfoList.size() <= 0) return;
        LyInfo lyInfo = lyInfoList.get(position);
        if (lyInfo == null) return;

        int type = lyInfo.isAttr() ? 0 : 1;
        addSubscription(MonitorApi.getInstance().cancelOrCareLyh(type, lyInfo.getId()), new BaseObserver<Boolean>(getActivity(), true) {
            @Override
            protected void onSuccess(Boolean data) {
                lyInfo.setAttr(!lyInfo.isAttr());
                ad.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                super.onFailure(e, code);
            }
        });
    }

    /**
     * The helper is given the screen height as its visible range. Scroll-state changes reach it
     * only while the fragment is visible, but visible positions are forwarded on every scroll.
     */
    private void autoPlay() {
        int screenHeight = CommonUtil.getScreenHeight(getActivity());
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video, 0, screenHeight);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isVisibleToUser) {
                    scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // The third value is the span between the visible positions, for example 5 minus 2
                // gives 3.
                scrollCalculatorHelper.onScroll(firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    /**
     * Returns early while a request runs. With cache true, a readable cache replaces the steps
     * below, because readCache starts the refresh itself. Otherwise it resets to page 1, disables
     * load-more and pull-to-refresh for the first load, shows the loading state and clears the
     * list before requesting.
     */
    protected void initLoad(boolean cache) {
        if (loading) return;
        if (cache && readCache()) {
            return;
        }
        pageNo = 1;
        zxListAdapter.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        zxListAdapter.setNewData(null);
        loadData(true);
    }

    protected boolean readCache() {
        // For example, channelId "12" gives the key "news_list_12", the same key loadData writes
        // on refresh.
        String newsId = "news_list_" + channelId;
        NewsListRes resJson = (NewsListRes) CacheManager.readJson(getActivity(), newsId, NewsListRes.class);
        if (resJson != null && resJson.getList() != null) {

            tagRead(resJson.getList());

            zxListAdapter.setNewData(resJson.getList());
            // 自动刷新
            refreshLayout.autoRefresh(800, 250, 1);
            return true;
        }
        return false;
    }

    /**
     * Waits 400 ms so newly bound rows are laid out before positions are read. Visibility and root
     * are checked again when it runs, because the fragment may have been hidden in the meantime.
     */
    public void defaultPlay() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisibleToUser && root != null) {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    scrollCalculatorHelper.onScroll(firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                    scrollCalculatorHelper.playVideo(recyclerView);
                }
            }
        }, 400);
    }

    protected void loadData(final boolean refresh) {
        if (refresh && isVisibleToUser) {
            // Playing videos are released before a visible list is replaced.
            GSYVideoManager.releaseAllVideos();
        }
        loading = true;
        BaseObserver obs = new BaseObserver<NewsListRes>(getActivity(), false, false) {
            @Override
            protected void onSuccess(NewsListRes data) {
                loading = false;
                if (refresh) {
                    // For example, a refresh leaves pageNo at 2; a later load-more requests 2,
                    // then it becomes 3.
                    pageNo = 1;
                }
                pageNo++;

                tagRead(data.getList());

                UIUtil.onSuccess(refresh, refreshLayout, zxListAdapter, data.getList(), emptyView, pageSize);

                if (refresh && isVisibleToUser) {
                    defaultPlay(); // 强制自动播放
                }

                // Only refreshed results are saved, so the cache always holds a first page for
                // readCache.
                if (refresh) {
                    String newsId = "news_list_" + channelId;
                    CacheManager.saveToJson(getActivity(), newsId, data);
                }

            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                loading = false;
                UIUtil.onFailure(refresh, refreshLayout, zxListAdapter, emptyView);
            }
        };
        addSubscription(MonitorApi.getInstance().getNews(channelId, refresh ? 1 : pageNo, pageSize), obs);
    }

    /**
     * Looks up each item's id in NewsDataBase and only ever sets read to true, never clearing it;
     * a null list is ignored.
     */
    public void tagRead(List<NewsRes> list) {
        if (list != null) {
            for (NewsRes res : list) {
                if (NewsDataBase.getNewsEntryById(res.getId()) != null) res.setRead(true);
            }
        }
    }

    public void onAutoRefresh() {
        // Returns when a request is running or initAdapter has not yet created the adapter.
        if (loading || zxListAdapter == null || loading) {
            return;
        }
        // Scrolls to the top first so the refresh header is visible when the refresh is triggered.
        linearLayoutManager.scrollToPosition(0);
        refreshLayout.autoRefresh(200, 250, 1);
    }

    /**
     * Request code of the storage permission; its grant runs savePendingPic.
     */
    public static final int RC_REQUEST_PERMISSONS = 3001;
}
