/*
 * Builds the news home screen: a tab strip and pager with one news page per saved channel, a
 * search hint, a message button and a weather block. The channels and fragments lists are handed
 * to ChannelPagerAdapter in initAdapter, and initChannels refills them in place, so the adapter
 * must exist before initChannels runs. initData builds the pages and requests weather. A result
 * from the channel editor rebuilds the pages at the returned position. Reselecting a tab and a
 * NewsListRefreshEvent both end in onRefresh(int), which calls onAutoRefresh on that page, and
 * videos are released on page change and on pause.
 */
package com.sybetra.ly.android.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.ChannelPagerAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.event.NewsListRefreshEvent;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.Channel;
import com.sybetra.ly.android.response.WeatherRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.me.MineMessageActivity;
import com.sybetra.ly.android.ui.news.lyh.LYHFragemnt;
import com.sybetra.ly.android.ui.news.search.NewsSearchActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.self.ChannelHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsHomeFragment extends BaseFragment{
    /**
     * Matched in onActivityResult to tell the channel editor's result apart from other results.
     */
    public static final int CHANNEL_REQUEST_CODE = 3001;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.slidingTabs)
    SlidingTabLayout slidingTabs;
    @BindView(R.id.iv_add_channel)
    ImageView ivAddChannel;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ly_weather)
    LinearLayout lyWeather;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    private ChannelPagerAdapter channelPagerAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled, never reassigned;
     * entry i names the tab for fragments entry i.
     */
    private List<Channel> channels = new ArrayList<>();
    /**
     * Kept index-aligned with channels; onRefresh casts each entry to NewsFragemnt, which holds
     * because initChannels only adds NewsFragemnt subclasses.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Null until the weather call succeeds; the weather click handler reads its URL.
     */
    private WeatherRes weather;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zx_main;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Runs first because initChannels calls notifyDataSetChanged on channelPagerAdapter, which
        // would be null otherwise.
        initAdapter();
        EventBus.getDefault().register(this);
        lyWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before weather has loaded, or with an empty URL, does nothing.
                if(weather != null && !TextUtils.isEmpty(weather.weatherUrl)){
                    WebActivity.show(getActivity(), weather.weatherUrl);
                }
            }
        });
        slidingTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }
            @Override
            public void onTabReselect(int position) {
                // Tapping the tab that is already selected refreshes that page.
                onRefresh(position);
            }
        });
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initData() {
        // Passing 0 leaves the pager on its current item, because initChannels only moves for
        // positions above 0.
        initChannels(0);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void loadData() {
        BaseObserver<WeatherRes> weatherResBaseObserver = new BaseObserver<WeatherRes>(getActivity(),false,false){
            @Override
            protected void onSuccess(WeatherRes o) {
                weather = o;
                lyWeather.setVisibility(View.VISIBLE);
                // An empty keyword leaves the hint text as it was.
                if(!TextUtils.isEmpty(o.keyword)) {
                    tvHint.setText(o.keyword);
                }
                tvTemperature.setText(o.temperature);
                GlideUtil.loadImage(getActivity(),o.typeLink ,ivWeather,R.drawable.weather_ic,R.drawable.weather_ic);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                // A failed request hides the whole weather block rather than showing stale or
                // empty values.
                lyWeather.setVisibility(View.GONE);
            }
        };
        addSubscription(MonitorApi.getInstance().getWeather(),weatherResBaseObserver);
    }

    private void initChannels(int checkPosition) {
        // A null result leaves both lists empty, giving a pager with no tabs.
        List<Channel> dbChannels = ChannelHelper.getMyChannels(getActivity());
        MLog.i("编辑完频道："+GsonUtil.objectToJson(dbChannels));
        // Both lists are cleared together so their indexes stay aligned.
        channels.clear();
        fragments.clear();
        if (dbChannels != null) {
            channels.addAll(dbChannels);
            for (Channel channel : dbChannels) {
                NewsFragemnt fragment ;

               // The id test comes first, so a channel with id "3" gets TopNewsFragemnt even if
               // its data type is "AUTHOR"; every page gets its channel id as the "channelId"
               // argument.
               if("3".equals(channel.getId())){
                   fragment= new TopNewsFragemnt();
               }else if("AUTHOR".equals(channel.getDataType())){
                   fragment = new LYHFragemnt();
               } else{
                   fragment = new CarouselNewsFragemnt();
               }
               Bundle bundle = new Bundle();
               bundle.putString("channelId",channel.getId());
               fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        channelPagerAdapter.notifyDataSetChanged();
        // The tab strip is notified separately so its tab titles are rebuilt from the new channel
        // list.
        slidingTabs.notifyDataSetChanged();
        // Positions 0 and out of range are ignored; for example, 5 with four channels leaves the
        // current item unchanged.
        if(checkPosition > 0 && checkPosition < channels.size() ){
            viewPager.setCurrentItem(checkPosition);
        }
    }

    /**
     * Delivered on the main thread, since it touches the pager and the page's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(NewsListRefreshEvent event){
        onRefresh(viewPager.getCurrentItem());
    }
    private void onRefresh(int position){
        // Guards against an empty pager or a stale position after channels shrink.
        if(position >=0 && position < fragments.size()){
            ((NewsFragemnt) fragments.get(position)).onAutoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; without it the bus would keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        channelPagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(),
                fragments, channels);
        viewPager.setAdapter(channelPagerAdapter);
        slidingTabs.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages stops any video still playing on the page being left.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.tv_hint, R.id.iv_message, R.id.iv_add_channel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hint:
                NewsSearchActivity.show(getActivity());//搜索
                break;
            case R.id.iv_message:
                MineMessageActivity.startActivity(getActivity());//消息
                break;
            case R.id.iv_add_channel:
                redirectToChannel();
                break;
        }
    }

    private void redirectToChannel() {
        startActivityForResult(new Intent(getActivity(), ChannelActivity.class), CHANNEL_REQUEST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result rebuilds the pages; getInt yields 0 when "position" is absent, which
        // keeps the current selection.
        if (CHANNEL_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            Bundle b = data.getExtras();
            int position = b.getInt("position");
            initChannels(position);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops video playback when the screen leaves the foreground.
        GSYVideoManager.releaseAllVideos();
    }
}
