/*
 * Shows the news channels of one area or department as swipeable tabs, one NewsFragemnt page per
 * channel. show passes the chosen Area and type. initExtra reads them back, initViews sets the
 * title, the "切换" action and the pager, and initData starts loadData. loadData requests the
 * channels for the area's id, and initChannel rebuilds the fragment and channel lists, refreshes
 * the pager and sizes the tabs. A new intent swaps in another area and reloads, and video playback
 * is released whenever the page changes or the screen pauses.
 */
package com.sybetra.ly.android.ui.news.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.ChannelPagerAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.model.Area;
import com.sybetra.ly.android.model.Channel;
import com.sybetra.ly.android.response.ChannelListRes;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.news.NewsFragemnt;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯栏目
 */
public class AreaChannelActivity extends BaseActivity {
    private Area area;

    private List<Channel> channels = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private ChannelPagerAdapter channelPagerAdapter;
    private int type;//0：县区、1部门
    @BindView(R.id.slidingTabs)
    SlidingTabLayout slidingTabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * The Area travels as an intent extra under "area" and is read back by initExtra and
     * onNewIntent; type 0 means county and 1 means department.
     */
    public static void show(Context context, Area area, int type) {
        Intent intent = new Intent(context, AreaChannelActivity.class);
        intent.putExtra("area", area);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras keeps the current area and pages unchanged.
        if (intent == null || intent.getExtras() == null) return;
        area = (Area) intent.getExtras().get("area");
        type = intent.getIntExtra("type", 0);
        setTitle(area.getTitle());
        // Old pages are cleared and the pager and tabs are refreshed before the request, so the
        // previous area's channels are not shown while the new ones load.
        channels.clear();
        fragments.clear();
        channelPagerAdapter.notifyDataSetChanged();
        slidingTabs.notifyDataSetChanged();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_channel;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(area.getTitle())
                .setBack(0)
                .setAction("切换");
        // The action reopens the picker with the same type so that another area or department can
        // be chosen.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaActivity.show(AreaChannelActivity.this, type);
            }
        });
        initAdapter();
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        }, null);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initExtra() {
        // Requires the extras that show supplies; area is used right away by initViews for the
        // title and by loadData for its id.
        area = (Area) getIntent().getExtras().get("area");
        type = getIntent().getIntExtra("type", 0);
    }

    private void loadData() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        BaseObserver<ChannelListRes> homeRecObserver = new BaseObserver<ChannelListRes>(this, false, true) {
            @Override
            protected void onSuccess(ChannelListRes res) {
                // A null or empty channel list shows the no-data placeholder; otherwise the
                // placeholder is hidden so the pager is visible.
                if (res.getList() == null || res.getList().size() == 0) {
                    emptyLayout.setErrorType(EmptyLayout.NO_DATA);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                // Runs for an empty result too, so the previous pages are always cleared.
                initChannel(res.getList());
            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        };
        // The channel list request is keyed by the selected area's id, and the observer receives
        // its result.
        addSubscription(MonitorApi.getInstance().getAreaChannelList(area.getAreaId()), homeRecObserver);
    }

    private void initChannel(List<Channel> channelList) {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        channels.clear();
        fragments.clear();
        // Each channel gets its own fragment, which receives the channel's id under "channelId" in
        // its arguments; fragments and channels end up in the same order.
        for (Channel channel : channelList) {
            NewsFragemnt fragemnt = new NewsFragemnt();
            Bundle bundle = new Bundle();
            bundle.putString("channelId", channel.getId());
            fragemnt.setArguments(bundle);
            fragments.add(fragemnt);
        }
        channels.addAll(channelList);
        channelPagerAdapter.notifyDataSetChanged();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // screen width in dp; up to four tabs share it, more tabs scroll
        int screeenW = (int) (dm.widthPixels / dm.density);
        // On a 360 dp wide screen, two channels get 180 dp tabs with size 18 text, four get 90 dp
        // with size 16, and six still get 90 dp (360 / 4) with size 16.
        if (channelList.size() <= 4) {
            if (channelList.size() <= 3) {
                // Math.max avoids dividing by zero when the channel list is empty.
                slidingTabs.setTabWidth(screeenW / Math.max(channels.size(), 1));
                slidingTabs.setTextsize(18);
            } else {
                slidingTabs.setTabWidth(screeenW / channels.size());
                slidingTabs.setTextsize(16);
            }
        } else {
            slidingTabs.setTabWidth(screeenW / 4);
            slidingTabs.setTextsize(16);
        }
        slidingTabs.notifyDataSetChanged();
    }

    private void initAdapter() {
        // initChannel later refills fragments and channels and then calls notifyDataSetChanged on
        // this adapter, which is why the adapter is kept in the field.
        ChannelPagerAdapter channelPagerAdapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments, channels);
        this.channelPagerAdapter = channelPagerAdapter;
        viewPager.setAdapter(channelPagerAdapter);
        // The tabs take their titles and selection from the pager, so the pager must have its
        // adapter before this call.
        slidingTabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Stops any video still playing on the page being left.
                GSYVideoManager.releaseAllVideos();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also releases playback when the screen leaves the foreground, so no video keeps running
        // in the background.
        GSYVideoManager.releaseAllVideos();
    }
}
