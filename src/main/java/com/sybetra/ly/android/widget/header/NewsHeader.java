/*
 * A header for the news screen that inflates its layout into itself and lets the host fill each
 * section from server data. loadData fills the top-news list, the hotspot pager and the image
 * carousel, while loadHomeMenu, loadHeadLine and the hide methods are called separately. A null or
 * empty list hides its section and a non-empty one shows it again, so the loaders can be called
 * repeatedly with fresh data. Clicks start other activities through the held Context, and some
 * targets send a guest to the login screen first.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.HomeHeadlineListAdapter;
import com.sybetra.ly.android.adapter.HomeMenuListAdapter;
import com.sybetra.ly.android.adapter.news.HotspotAdapter;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.model.Area;
import com.sybetra.ly.android.response.Headline;
import com.sybetra.ly.android.response.HomeMenu;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.response.NewsTopRes;
import com.sybetra.ly.android.transformer.ScaleTransformer;
import com.sybetra.ly.android.ui.bus.BusHomeActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.me.point.PointActivity;
import com.sybetra.ly.android.ui.news.HeadlineListActivity;
import com.sybetra.ly.android.ui.news.HomeMenuMoreListActivity;
import com.sybetra.ly.android.ui.news.HotSpotActivity;
import com.sybetra.ly.android.ui.news.area.AreaActivity;
import com.sybetra.ly.android.ui.news.area.AreaChannelActivity;
import com.sybetra.ly.android.ui.news.exposure.ExposureHomeActivity;
import com.sybetra.ly.android.ui.violation.ViolationHomeActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.stx.xhb.xbanner.XBanner;
import com.taobao.library.VerticalBannerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻界面头部
 *
 */

public class NewsHeader extends RelativeLayout {

    /**
     * Context from the constructor, used for inflation, adapters and every activity started from
     * this header.
     */
    private Context context;
    @BindView(R.id.pager_hotspot)
    ViewPager pagerHotspot;
    @BindView(R.id.rl_hotspot)
    RelativeLayout rlHotspot;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tv_hot_spot_more)
    TextView tvHotSpotMore;
    @BindView(R.id.v_hot)
    View vHot;
    /**
     * The field vTop is bound to the view with id v_between, and v_between below to id v_top;
     * loadTop toggles the first and hideTopVerticalLine the second.
     */
    @BindView(R.id.v_between)
    View vTop;
    @BindView(R.id.v_top)
    View v_between;
    @BindView(R.id.ly_convenience)
    LinearLayout lyConvenience;
    @BindView(R.id.lLayout_headline)
    LinearLayout lLayout_headline;
    @BindView(R.id.verticalBannerView)
    VerticalBannerView verticalBannerView;
    @BindView(R.id.recyclerview_home_menu)
    RecyclerView recyclerview_home_menu;
    private HotspotAdapter hotspotAdapter;
    /**
     * Created on the first non-empty loadHeadLine and reused afterwards, so scrollHeadLine does
     * nothing until headlines have been set once.
     */
    private HomeHeadlineListAdapter homeHeadlineListAdapter;

    public NewsHeader(Context context) {
        this(context, null);
    }

    public NewsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this header itself, so the bind call attaches
        // the @BindView fields and @OnClick methods of this class through NewsHeader_ViewBinding.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header, this, true);
        ButterKnife.bind(view);
        recyclerview_home_menu.setFocusableInTouchMode(false);
    }

    /**
     * The list shared with HotspotAdapter; loadHots clears and refills this same instance rather
     * than replacing it.
     */
    private List<NewsRes> hots = new ArrayList<>();

    private void initHotspot() {
        // A new adapter over hots is set on the pager on each call, replacing the previous one; a
        // tapped item opens through NewsHelper.
        hotspotAdapter = new HotspotAdapter(context, hots);
        pagerHotspot.setAdapter(hotspotAdapter);
        hotspotAdapter.setOnItemClickImpl((news) -> {
            NewsHelper.showNews(context, news);
        });
    }

    /**
     * newsTopRes must not be null, but each list inside may be null or empty, which hides that
     * section. After the three sections load, the carousel list is logged as JSON.
     */
    public void loadData(NewsTopRes newsTopRes) {
        loadTop(newsTopRes.getTopNews());
        loadHots(newsTopRes.getCarouseHots());
        loadNewsBanners(newsTopRes.getCarousels());
        MLog.i("推荐资讯banner：" + GsonUtil.objectToJson(newsTopRes.getCarousels()));
    }


    /**
     * Each non-empty call builds a new adapter and a new five-column grid, replacing the earlier
     * ones.
     */
    public void loadHomeMenu(List<HomeMenu> homeMenuList) {
        if (CheckUtil.isListEmpty(homeMenuList)) {
            recyclerview_home_menu.setVisibility(GONE);
        } else {
            recyclerview_home_menu.setVisibility(VISIBLE);
            HomeMenuListAdapter homeMenuListAdapter = new HomeMenuListAdapter(context, homeMenuList);
            recyclerview_home_menu.setLayoutManager(new GridLayoutManager(context, 5));
            recyclerview_home_menu.setAdapter(homeMenuListAdapter);
            homeMenuListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The item's imgHref picks the target: the listed codes open built-in screens,
                    // and any other value is opened as a web address in WebActivity.
                    switch (homeMenuList.get(position).getImgHref()) {
                        case "-1":
                            //更多
                            starActivity(HomeMenuMoreListActivity.class);
                            break;
                        case "1":
                             //医院挂号
                                if (!AppContext.getInstance().isLogin()) {
                                    LoginActivity.show(context);
                                    return;
                                }
                            // The page address keeps its {token} and {timestamp} placeholders as
                            // literal text here.
                            WebActivity.show(context, "https://page.app.example/registration/#/?token={token}&timestamp={timestamp}","home_registration",false);
                            // Each built-in service logs a Umeng event with its own id and label.
                            MobclickAgent.onEvent(context, "event1", "医院挂号");
                            break;
                        case "14":
                            //积分
                            if (!AppContext.getInstance().isLogin()) {
                                LoginActivity.show(context);
                                return;
                            }
                            starActivity(PointActivity.class);
                            break;
                        case "15":
                            //部门频道
                            toArea(1);
                            break;
                        case "2":
                            //违章缴费
                            ViolationHomeActivity.show(context);
                            MobclickAgent.onEvent(context, "event2", "违章缴费");
                            break;
                        case "3":
                            //汽车票
                            BusHomeActivity.show(context);
                            MobclickAgent.onEvent(context, "event3", "汽车票");
                            break;
                        case "4":
                            //曝光台
                            ExposureHomeActivity.show(context);
                            MobclickAgent.onEvent(context, "event4", "曝光台");
                            break;
                        case "5":
                            //地区
                            toArea(0);
                            break;
                        default:
                            WebActivity.show(context, homeMenuList.get(position).getImgHref(),false);
                            break;
                    }
                }
            });
        }
    }


    private void starActivity(Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * Channel 0 reads the saved area choice, and any other value reads the saved department
     * choice. Stored JSON that parses into an Area opens that channel page directly, while an
     * empty string or a null parse falls through to AreaActivity. For example, toArea(1) with
     * nothing stored opens AreaActivity with channel 1.
     */
    private void toArea(int channel) {
        String content;
        if (channel == 0) {
            content = PrefsHelper.getAreaChannel(context);
        } else {
            content = PrefsHelper.getDeptChannel(context);
        }
        MLog.i("content:" + content);
        if (!TextUtils.isEmpty(content)) {
            Area channelBean = GsonUtil.fromJson(content, Area.class);
            if (channelBean != null) {
                AreaChannelActivity.show(context, channelBean, channel);
                return;
            }
        }
        AreaActivity.show(context, channel);
    }

    public void loadHeadLine(List<Headline> headlineList) {
        // Scrolling stops and old items are cleared first, so an empty list leaves no stale
        // headlines behind the hidden row.
        verticalBannerView.stop();
        if (homeHeadlineListAdapter != null) {
            homeHeadlineListAdapter.clear();
        }

        if (CheckUtil.isListEmpty(headlineList)) {
            lLayout_headline.setVisibility(GONE);
        } else {

            lLayout_headline.setVisibility(VISIBLE);
            if (homeHeadlineListAdapter == null) {
                homeHeadlineListAdapter = new HomeHeadlineListAdapter(headlineList);
                verticalBannerView.setAdapter(homeHeadlineListAdapter);
            } else {
                homeHeadlineListAdapter.setData(headlineList);
            }

            // A single headline stays still; scrolling starts only from two items upward.
            if (headlineList.size() > 1) {
                verticalBannerView.start();
            }


            // A tap anywhere on the row opens the full headline list, not the headline currently
            // shown.
            lLayout_headline.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HeadlineListActivity.class);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Restarts scrolling without the item-count check that loadHeadLine applies.
     */
    public void scrollHeadLine() {
        if (homeHeadlineListAdapter != null) {
            verticalBannerView.start();
        }
    }

    private void loadNewsBanners(List<NewsTopRes.CarouselsBean> banners) {
        if (banners != null && banners.size() != 0) {
            xbanner.setVisibility(VISIBLE);
            // More than two items use item_other_news_banner and one or two use item_news_banner;
            // for example, three items pick the first layout.
            if (banners.size() > 2) {
                xbanner.setBannerData(R.layout.item_other_news_banner, banners);
            } else {
                xbanner.setBannerData(R.layout.item_news_banner, banners);
            }
            xbanner.setCustomPageTransformer(new ScaleTransformer());
            // Runs for each page: an empty title hides the caption, and picUrl loads with the
            // large placeholder while loading and on error. setDefaultRequestOptions changes the
            // defaults of Glide's request manager for this context, not only for this load.
            xbanner.loadImage(((banner, model, view, position) -> {
                ImageView iv = view.findViewById(R.id.iv);
                TextView textView = view.findViewById(R.id.tv_tips);
                NewsTopRes.CarouselsBean newsRes= (NewsTopRes.CarouselsBean) model;
                if (TextUtils.isEmpty(newsRes.getTitle())) {
                    textView.setVisibility(GONE);
                } else {
                    textView.setText(newsRes.getTitle());
                    textView.setVisibility(VISIBLE);
                }

                Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.holder_large_image)
                        .placeholder(R.drawable.holder_large_image)
                        .fitCenter())
                        .load(newsRes.getPicUrl()).into(iv);

            }));

            xbanner.setOnItemClickListener((banner, model, view, position) -> {
                NewsTopRes.CarouselsBean newsRes= (NewsTopRes.CarouselsBean) model;
                // Items flagged mustLogin send a guest to login; all others go to
                // NewsHelper.showBanner.
                if (newsRes.isMustLogin() && !AppContext.getInstance().isLogin()) {
                    LoginActivity.show(context);
                } else {
                    NewsHelper.showBanner(context, newsRes);
                }

            });
            xbanner.postInvalidate();

        } else {
            xbanner.setVisibility(GONE);
        }
    }

    /**
     * removeAllViews drops rows from an earlier call before NewsHelper.insert adds the new ones,
     * so repeated loads do not stack.
     */
    private void loadTop(List<NewsRes> tops) {
        if (tops != null && tops.size() > 0) {
            lyTop.setVisibility(VISIBLE);
            vTop.setVisibility(VISIBLE);
            lyTop.removeAllViews();
            NewsHelper.insert(context, lyTop, tops, true, false);
        } else {
            lyTop.setVisibility(GONE);
            vTop.setVisibility(GONE);
        }
    }

    /**
     * The parameter shadows the field, so this.hots always means the shared adapter list.
     * initHotspot runs even for an empty list, and then the pager, its divider and the more link
     * are shown or hidden together. The offscreen limit equals the item count, so all pages stay
     * alive; four hotspots give a limit of 4.
     */
    private void loadHots(List<NewsRes> hots) {
        this.hots.clear();
        if (hots != null) {
            this.hots.addAll(hots);
        }
        initHotspot();
        if (this.hots.size() == 0) {
            hotspotAdapter.notifyDataSetChanged();
            rlHotspot.setVisibility(GONE);
            vHot.setVisibility(GONE);
            tvHotSpotMore.setVisibility(GONE);
        } else {
            tvHotSpotMore.setVisibility(VISIBLE);
            rlHotspot.setVisibility(VISIBLE);
            vHot.setVisibility(VISIBLE);
            hotspotAdapter.notifyDataSetChanged();
            pagerHotspot.setOffscreenPageLimit(this.hots.size());
        }
    }


    @OnClick(R.id.tv_hot_spot_more)
    public void toHotSpot() {
        HotSpotActivity.show(context);
    }


    /**
     * txt_to_ticket has no field in this class and is bound only for this click.
     */
    @OnClick(R.id.txt_to_ticket)
    public void toTicket() {
        BusHomeActivity.show(context);
    }

    /**
     * No loader in this class makes the convenience block visible again.
     */
    public void hideConvenience() {
        lyConvenience.setVisibility(GONE);
    }

    /**
     * A later non-empty loadHeadLine shows the row again.
     */
    public void hideHeadLine(){
        lLayout_headline.setVisibility(GONE);
    }

    public void hideTopVerticalLine(){
        v_between.setVisibility(GONE);
    }

}
