/*
 * Builds the 微圈 screen: a header of banner carousel, recommended topics, today's hot posts, Q&A
 * entries and a quiz entry, above a two-tab pager of feed fragments. initData and pull-to-refresh
 * both lead to loadData, which sends the quiz config request and the index request in parallel.
 * The index result is handed to the four load methods, and each clears and rebuilds its own
 * container. The loading flag is the shared state that stops a second index request from starting
 * while one is pending. A refresh or a successful publish also reloads whichever feed tab is
 * showing.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.CommonViewPagerAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.NewsTopRes;
import com.sybetra.ly.android.response.WqIndexRes;
import com.sybetra.ly.android.transformer.ScaleTransformer;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.me.answer.AnswerTypeListActivity;
import com.sybetra.ly.android.util.DensityUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil_Hui313;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微圈
 */
public class WQFragment extends BaseFragment {
    /**
     * Request code for the publish screen; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private static int REQUEST_PUB_CODE = 1002;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recommend_topic)
    RelativeLayout mTopicRl;
    @BindView(R.id.xbanner)
    XBanner mXbanner;
    @BindView(R.id.recommend_ll)
    LinearLayout mRecommendLayout;
    @BindView(R.id.today_hot_ll)
    LinearLayout mTodayHotLayout;
    @BindView(R.id.qa_rlqa_rl)
    RelativeLayout mqaRlqaRl;
    @BindView(R.id.hot_rl)
    RelativeLayout hotRl;
    @BindView(R.id.qa_ll)
    LinearLayout mQaLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;

    /**
     * True from the start of loadData until its index request succeeds or fails; initLoad and the
     * refresh listener check it so requests do not overlap. The quiz config request does not touch
     * it.
     */
    private boolean loading = false;


    private CommonViewPagerAdapter mViewPageAdapter;


    /**
     * Both tabs use the same fragment class; the argument to newInstance selects the feed, 0 for
     * latest and 1 for friends. reFreshFragment matches against these two references.
     */
    FreshStateFragment freshStateFragment;
    FreshStateFragment friendStateFragment;
    /**
     * Parallel lists given to the pager adapter: index 0 is latest with title 最新动态, index 1 is
     * friends with 好友动态. Adding to one list without the other would misalign tabs and titles.
     */
    private List<BaseFragment> rankBaseFragmentList = new ArrayList<>();
    private List<String> rankpageTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wq;
    }

    @BindView(R.id.rLayout_dati)
    RelativeLayout rLayout_dati;

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        setTitle("微圈").setAction("发帖").setTitleBar(0);
        // Both listeners passed to the empty layout retry the same way, through initData, so any
        // retry reuses the loading guard in initLoad.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If a load is already running, the spinner is only stopped and no second request
                // starts; otherwise the header reloads along with the visible feed tab.
                if (!loading) {
                    loadData();
                    reFreshFragment();
                } else {
                    UIUtil.setSwipeRefreshLoadedState(mSwipeRefreshLayout);
                }
            }
        });


        rankpageTitleList.add("最新动态");
        rankpageTitleList.add("好友动态");

         freshStateFragment = FreshStateFragment.newInstance(0);
         friendStateFragment = FreshStateFragment.newInstance(1);
        rankBaseFragmentList.add(freshStateFragment);
        rankBaseFragmentList.add(friendStateFragment);
        mViewPageAdapter = new CommonViewPagerAdapter(getChildFragmentManager(), rankBaseFragmentList, rankpageTitleList);
        mViewPager.setScroll(false);
        mViewPager.setAdapter(mViewPageAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        // tvAction is the action view that setAction labels 发帖; tapping it opens the publish
        // screen with REQUEST_PUB_CODE.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PubEditActivity.startActivityForResult(getActivity(), REQUEST_PUB_CODE);
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the app bar is fully expanded and grows more negative as it
                // collapses. Pull-to-refresh is allowed only within 1 px of expanded (offset -1
                // keeps it on, -2 turns it off), so a downward swipe on a collapsed header scrolls
                // instead of refreshing.
                if (i < -1) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
        });

    }

    @Override
    protected void initData() {
        initLoad();
    }


    /**
     * First load or retry: pull-to-refresh is turned off and the empty layout shows its loading
     * state until loadData's callback sets the final state. Nothing happens while a load is
     * pending.
     */
    private void initLoad() {
        if (!loading) {
            UIUtil.setSwipeRefreshUnEnabled(mSwipeRefreshLayout);
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData();
        }
    }

    /**
     * Sets loading before sending the index request. Both callbacks clear it and stop the spinner.
     * On failure the empty layout shows the network error state, whose click listeners retry.
     */
    private void loadData() {
        loading = true;
        getAnswerConfig();
        addSubscription(MonitorApi.getInstance().getMicroIndex(), new BaseObserver<WqIndexRes>(getActivity(),
                false,
                false) {
            @Override
            protected void onSuccess(WqIndexRes result) {
                loading = false;
                UIUtil.setSwipeRefreshLoadedState(mSwipeRefreshLayout);
                loadBanners(result.carouselDTOList);
                loadRecommend(result.recommends);
                loadTodayHot(result.hots);
                loadQa(result.question);
                // The empty layout stays over the content for 1000 ms after the sections are
                // filled, then hides.
                emptyLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                }, 1000);

            }

            @Override
            protected void onFailure(ApiException e, int code) {
                loading = false;
                UIUtil.setSwipeRefreshLoadedState(mSwipeRefreshLayout);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * A null or empty list hides the banner. Null returns at once, while an empty list still goes
     * on to set banner data. More than two items use item_other_news_banner; one or two use
     * item_news_banner. For example, 3 banners pick the other layout.
     */
    private void loadBanners(final List<NewsTopRes.CarouselsBean> list) {
        mXbanner.setVisibility((list == null || list.size() == 0) ? View.GONE : View.VISIBLE);
        if (list == null) {
            return;
        }
        if (list.size() > 2) {
            mXbanner.setBannerData(R.layout.item_other_news_banner, list);
        } else {
            mXbanner.setBannerData(R.layout.item_news_banner, list);
        }
        mXbanner.setCustomPageTransformer(new ScaleTransformer());
        mXbanner.loadImage((banner, model, view, position) -> {
            ImageView iv = view.findViewById(R.id.iv);
            TextView tvTips = view.findViewById(R.id.tv_tips);
            // Each bound page starts with the caption hidden, and it is shown again only when the
            // item has a non-empty title. A reused page therefore never keeps an old caption.
            tvTips.setVisibility(View.GONE);
            NewsTopRes.CarouselsBean bannerModel = (NewsTopRes.CarouselsBean) model;
            if (TextUtils.isEmpty(bannerModel.getTitle())) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setText(bannerModel.getTitle());
                tvTips.setVisibility(View.VISIBLE);
            }
            Glide.with(getActivity()).setDefaultRequestOptions(new RequestOptions().centerCrop().error(R.drawable
                    .holder_large_image).placeholder(R.drawable
                    .holder_large_image)
                    .fitCenter())
                    .load(bannerModel.getPicUrl())
                    .into(iv);
        });

        // Items flagged as needing login send a logged-out user to the login screen instead of the
        // banner's target.
        mXbanner.setOnItemClickListener((banner, model, view, position) -> {
            NewsTopRes.CarouselsBean bannerModel = (NewsTopRes.CarouselsBean) model;
            if (bannerModel.isMustLogin() && !AppContext.getInstance().isLogin()) {
                LoginActivity.show(getActivity());
            } else {
                NewsHelper.showBanner(getActivity(), bannerModel);
            }
        });
    }

    /**
     * Replaces the recommended topic images with one fixed-size image per item. The section header
     * is hidden when the list is empty.
     */
    private void loadRecommend(List<WqIndexRes.RecommendsBean> recommendsBeans) {

        if (recommendsBeans.isEmpty() || recommendsBeans.size() == 0) {
            mTopicRl.setVisibility(View.GONE);
        } else {
            mTopicRl.setVisibility(View.VISIBLE);
        }
        // The container is cleared first so repeated loads do not stack duplicate views.
        mRecommendLayout.removeAllViews();
        for (int i = 0; i < recommendsBeans.size(); i++) {
            WqIndexRes.RecommendsBean recommendsBean = recommendsBeans.get(i);
            ImageView view = new ImageView(getContext());
            // Each image is 140 by 80 dp, and every item but the last gets a right margin. With 3
            // items, indices 0 and 1 get the margin and index 2 does not.
            LinearLayout.LayoutParams layoutParams = getLayoutParams(i != recommendsBeans.size() - 1, 140, 80);
            view.setLayoutParams(layoutParams);
            view.setScaleType(ImageView.ScaleType.CENTER);
            view.setAdjustViewBounds(true);
            GlideUtil.loadImageRoundCenterCrop(getContext(), recommendsBean.imgUrl, view, R.drawable
                    .holder_small_image, R.drawable.holder_small_image);
            view.setOnClickListener(v -> {
                TopicDetailActivity.startActivity(getActivity(), recommendsBean.id);
            });
            mRecommendLayout.addView(view);
        }
    }

    /**
     * Rebuilds the hot posts row from item_wq_hot, one view per post with cover, author avatar and
     * nickname. The entry header is hidden for an empty list.
     */
    private void loadTodayHot(List<WqIndexRes.HotsBean> hotsBeans) {
        if (hotsBeans.isEmpty()) {
            hotRl.setVisibility(View.GONE);
        } else {
            hotRl.setVisibility(View.VISIBLE);
        }
        mTodayHotLayout.removeAllViews();
        for (int i = 0; i < hotsBeans.size(); i++) {
            LinearLayout.LayoutParams layoutParams = getLayoutParams(i != hotsBeans.size() - 1);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_wq_hot, null);
            view.setLayoutParams(layoutParams);
            ImageView imgBigIcon = view.findViewById(R.id.big_image);
            ImageView imgSmallIcon = view.findViewById(R.id.small_icon);
            GlideUtil.loadImageCropRound(getContext(), hotsBeans.get(i).imgUrl, imgBigIcon, R.drawable
                    .holder_small_image);
            GlideUtil.loadImageCropRound(getContext(), hotsBeans.get(i).userImgUrl, imgSmallIcon, R.drawable
                    .violation_car);
            TextView txtName = view.findViewById(R.id.text);
            txtName.setText(hotsBeans.get(i).nickname);
            // The loop index is copied to a final local so the click lambda can capture it. The
            // post is looked up in the same list when the click happens.
            final int index = i;
            view.setOnClickListener(v -> {
                TopicCommentDetailActivity.startActivity(getActivity(), hotsBeans.get(index).id);
            });
            mTodayHotLayout.addView(view);
        }
    }

    /**
     * Rebuilds the Q&A row from item_wq_qa, one view per question showing image, title, author
     * name, job and question count.
     */
    private void loadQa(List<WqIndexRes.QuestionBean> questionBeans) {
        if (questionBeans.isEmpty() || questionBeans.size() == 0) {
            mqaRlqaRl.setVisibility(View.GONE);
        } else {
            mqaRlqaRl.setVisibility(View.VISIBLE);
        }
        mQaLayout.removeAllViews();
        for (int i = 0; i < questionBeans.size(); i++) {
            LinearLayout.LayoutParams layoutParams = getLayoutParams(i != questionBeans.size() - 1);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_wq_qa, null);
            view.setLayoutParams(layoutParams);
            WqIndexRes.QuestionBean questionBean = questionBeans.get(i);
            ImageView imgQaIcon = view.findViewById(R.id.wd_image);
            TextView txtTitle = view.findViewById(R.id.title);
            TextView txtDoctorName = view.findViewById(R.id.doctor_name);
            TextView txtDoctorTitle = view.findViewById(R.id.doctor_title);
            TextView txtQaCount = view.findViewById(R.id.question_count);
            ImageView imgDoctorIcon = view.findViewById(R.id.doctor_image);
            GlideUtil.loadImageCenterCrop(getContext(), questionBean.imgUrl, imgQaIcon, R.drawable.holder_large_image,
                    R.drawable.holder_large_image);
            GlideUtil.loadImageCenterCrop(getContext(), questionBean.userImgUrl, imgDoctorIcon, R.drawable
                    .violation_car, R.drawable.violation_car);
            txtTitle.setText(questionBean.title);
            txtDoctorName.setText(questionBean.nickname);
            txtDoctorTitle.setText(questionBean.job);
            // The count is turned into a String because setText with an int would treat it as a
            // string resource id.
            txtQaCount.setText(String.valueOf(questionBean.questionCount));
            view.setOnClickListener(v -> {
                QaDetailActivity.show(getActivity(), questionBean.id);
            });
            mQaLayout.addView(view);
        }
    }

    /**
     * 是否开启答题 获取
     */
    private void getAnswerConfig() {
        // Reads the quiz config and sets the quiz entry's visibility from it. The payload is
        // nested: the response data holds conf_value, a JSON string that is parsed again to reach
        // base, which is parsed once more to reach activityOpen.
        Map<String, String> params = new HashMap<>();
        params.put("key", "rule");
        String url = "https://page.portal.example/answer/app/getConfig";
        OkGoUtil_Hui313.get(getActivity(), "答题配置", url, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String resultString = response.body();
                MLog.d("答题配置返回结果：" + resultString);
                ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), resultString);
                // If the result is not OK, or any level parses to null, the method returns and the
                // quiz entry keeps its current visibility.
                if (!resultInfo.isOK()) {
                    return;
                }
                JSONObject jsonObject = GsonUtil.getDataObj(resultInfo.getData());
                if (jsonObject == null) {
                    return;
                }
                String conf_value = jsonObject.optString("conf_value", "");
                JSONObject conf_value_Object = GsonUtil.getDataObj(conf_value);
                if (conf_value_Object == null)
                    return;
                String base = conf_value_Object.optString("base", "");
                JSONObject base_Object = GsonUtil.getDataObj(base);
                if (base_Object == null)
                    return;
                int activityOpen = base_Object.optInt("activityOpen", 0);// 活动开关，1：开启，0：关闭
                if (activityOpen == 1) {// 答题区开启
                    rLayout_dati.setVisibility(View.VISIBLE);
                } else {
                    rLayout_dati.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Wrap-content params for inflated item views. A right margin of common_padding is added only
     * when requested, so the last item in a row ends flush.
     */
    private LinearLayout.LayoutParams getLayoutParams(boolean hasRightMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (hasRightMargin) {
            layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.common_padding), 0);
        }
        return layoutParams;
    }

    /**
     * Same as the wrap-content overload, but with a fixed size given in dp and turned into pixels
     * via DensityUtil.dip2px.
     */
    private LinearLayout.LayoutParams getLayoutParams(boolean hasRightMargin, int w, int h) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), w),
                DensityUtil.dip2px(getContext(), h));
        if (hasRightMargin) {
            layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.common_padding), 0);
        }
        return layoutParams;
    }

    /**
     * Opens the full hot list and records an analytics event for the tap.
     */
    @OnClick(R.id.hot_rl)
    public void turnToHot() {
        HotTodayActivity.startActivity(getActivity());
        MobclickAgent.onEvent(getActivity(), "event49", "微圈-今日热门");
    }

    @OnClick(R.id.qa_rl)
    public void turnToQa() {
        QaActivity.startActivity(getActivity());
    }

    /**
     * Opens the full topic list and records an analytics event for the tap.
     */
    @OnClick(R.id.recommend_topic)
    public void turnToRecommend() {
        startActivity(new Intent(getActivity(), TopicsActivity.class));
        MobclickAgent.onEvent(getActivity(), "event48", "微圈-推荐话题");

    }

    /**
     * 去答题
     */
    @OnClick(R.id.rLayout_dati)
    public void toDati() {
        // The quiz area requires login; a logged-out user is sent to the login screen.
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(getActivity());
        } else {   // 答题区
            startActivity(new Intent(getActivity(), AnswerTypeListActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After a publish returns RESULT_OK, the header reloads and so does the visible feed tab.
        // Unlike the refresh listener, this path does not check loading.
        if (requestCode == REQUEST_PUB_CODE && resultCode == Activity.RESULT_OK) {
                loadData();
                reFreshFragment();
        }
    }

    /**
     * Reloads only the tab fragment that the adapter reports as current; the other tab is left
     * alone. Both checks read the same currentFragment field.
     */
    private void reFreshFragment() {
        Fragment currntFragment = mViewPageAdapter.currentFragment;
        if (currntFragment == freshStateFragment) {
            freshStateFragment.loadData(true);
        }

        Fragment currntFriendFragment = mViewPageAdapter.currentFragment;
        if (currntFriendFragment == friendStateFragment) {
            friendStateFragment.loadData(true);
        }
    }
}
