/*
 * Runs the app's main screen: a FragmentTabHost with five fragment tabs, switched by a RadioGroup
 * whose checked id is mapped to a tab tag taken from string resources. On setup it binds push,
 * sets the tab icons by resource name, and handles push extras from the launching intent and from
 * each later intent. initData loads the channel list and merges it into the user's saved channels,
 * caches the launcher ad, shows home ads after a delay and runs a silent update check. Back
 * presses leave fullscreen video first and need a second press within 1.5 s to leave the activity.
 */
package com.sybetra.ly.android.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.event.NewsListRefreshEvent;
import com.sybetra.ly.android.model.ADData;
import com.sybetra.ly.android.model.Channel;
import com.sybetra.ly.android.response.ADRes;
import com.sybetra.ly.android.response.ChannelListRes;
import com.sybetra.ly.android.response.VersonRes;
import com.sybetra.ly.android.rx.RxHelper;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.conveniency.ConveniencyFragment;
import com.sybetra.ly.android.ui.hotact.HotActFragment;
import com.sybetra.ly.android.ui.me.MeFragment;
import com.sybetra.ly.android.ui.news.NewsHomeFragment;
import com.sybetra.ly.android.ui.update.UpdateActivity;
import com.sybetra.ly.android.ui.wq.WQFragment;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.CacheManager;
import com.sybetra.ly.android.util.DensityUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.MToast;
import com.sybetra.ly.android.util.MyDeviceUtil;
import com.sybetra.ly.android.util.PlayloadDelegate;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.ChannelHelper;
import com.sybetra.ly.android.util.self.MobPushUtils;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.ADDialog;
import com.mob.pushsdk.MobPush;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：应用主窗体
 */

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Views filled in by MainActivity_ViewBinding from R.layout.activity_main; every lookup there
     * is required, so a missing or mistyped id fails when binding rather than later.
     */
    @BindView(R.id.realtabcontent)
    FrameLayout realtabcontent;
    @BindView(R.id.tabhost)
    FragmentTabHost tabhost;
    @BindView(R.id.rb_tab_monitor)
    RadioButton rbTabMonitor;
    @BindView(R.id.rb_tab_wq)
    RadioButton rbTabWq;
    @BindView(R.id.rb_tab_me)
    RadioButton rbTabMe;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_tab_hotact)
    RadioButton rbTabHotact;
    @BindView(R.id.rb_tab_person)
    RadioButton rbTabPerson;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.ly_bar)
    LinearLayout lyBar;
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * Request code for UpdateActivity; its result arrives in onActivityResult, which hands it to
     * the fragment of the current tab.
     */
    private static final int REQUEST_CODE_UPDATE = 1000;

    /**
     * 上次按返回键的时间
     */
    private long lastBackClickTime = 0;

    /**
     * Time of the last tab change or news refresh; onCheckedChanged resets it and the news-button
     * click handler reads it to allow one refresh per 2 seconds.
     */
    private long curClickTime;

    /**
     * Starts this activity from any context with a plain intent carrying no flags or extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.i("MainActivity.onNewIntent");
        // An intent with no "intentType" extra reads as 0, so it switches back to the news tab by
        // simulating a click on its button.
        if (intent.getIntExtra("intentType", 0) == 0) {
            rbTabMonitor.performClick();
        }
        // Stored before the push handling so that later getIntent calls return this intent and not
        // the launching one.
        setIntent(intent);
        dealPushResponse(intent);
    }

    /**
     * 处理推送返回参数
     *
     * @param intent
     */
    private void dealPushResponse(Intent intent) {
        // The extras, which may be null, go to PlayloadDelegate with this activity as the context.
        if (intent != null) {
            new PlayloadDelegate().playload(this, intent.getExtras());
        }
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTab();
        rgTab.setOnCheckedChangeListener(this);
        // The listener is attached first, so this check fires onCheckedChanged, which shows the
        // news tab and stamps curClickTime.
        rbTabMonitor.setChecked(true);
        initPushBind();
        uploadIcon();
        // A click also checks the button before this handler runs, so the tap that switches to
        // news finds curClickTime just reset and does not refresh. Later taps refresh at most
        // every 2 s: after a switch at t=0, a tap at 1500 ms is ignored, while one at 2500 ms
        // posts NewsListRefreshEvent and sets curClickTime to 2500.
        rbTabMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long newTime = System.currentTimeMillis();
                if (rgTab.getCheckedRadioButtonId() == R.id.rb_tab_monitor) {
                    if (newTime - curClickTime > 2000) {
                        curClickTime = newTime;
                        EventBus.getDefault().post(new NewsListRefreshEvent());
                    }
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MobPush.setNotifyIcon(R.mipmap.ic_launcher);
        } else {
            MobPush.setNotifyIcon(R.mipmap.ic_launcher);
        }
        // Push extras from the intent that started the activity are handled here; extras from
        // later intents are handled in onNewIntent.
        dealPushResponse(getIntent());
    }

    /**
     * 绑定推送用户标识
     */
    private void initPushBind() {
        MobPushUtils.bind();
    }

    /**
     * Gives each tab button a top drawable found by name through UIUtil.getResource; the left,
     * right and bottom drawables are cleared.
     */
    private void uploadIcon() {
        rbTabMonitor.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_news_selector")), null, null);
        rbTabHotact.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_hotact_selector")), null, null);
        rbTabPerson.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_person_selector")), null, null);
        rbTabMe.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_me_selector")), null, null);
        rbTabWq.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, UIUtil.getResource(this, "tab_wq_selector")), null, null);
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initData() {
        // The channel list and the launcher ad are requested at once. The home ad is requested
        // 3000 ms later through a Runnable posted on the radio group, and the update check runs
        // with its dialogs off.
        loadChannels();
        getAd(0);
        rgTab.postDelayed(() -> getAd(1), 3000);
        checkUpdate(this, false);
    }

    /**
     * 检查版本更新
     *
     * @param context
     * @param showUpdateDialog
     */
    private void checkUpdate(Activity context, boolean showUpdateDialog) {
        // showUpdateDialog is passed to both boolean flags of BaseObserver. Failures are ignored,
        // so the silent startup check shows nothing unless an update exists.
        BaseObserver<VersonRes> observer = new BaseObserver<VersonRes>(context, showUpdateDialog, showUpdateDialog) {

            @Override
            protected void onSuccess(VersonRes res) {
                // Nothing is stored or started once the activity is finishing.
                if (context != null && context.isFinishing()) {
                    return;
                }
                // The server's skin version is stored as the icon prefix before any update
                // decision, on every successful reply.
                PrefsHelper.setIconPrefix(context, res.getSkinVersion());
                // UpdateActivity opens only when the server reports a new version and a non-empty
                // update path; the whole response goes along as the "apkUpdate" extra.
                if (res.isHasNewVersion() && !TextUtils.isEmpty(res.getUpdatePath())) {
                    Intent intent = new Intent(MainActivity.this, UpdateActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("apkUpdate", res);
                    startActivityForResult(intent, REQUEST_CODE_UPDATE);
                } else if (showUpdateDialog) {
                    CToast.showShort(context, "当前版本为最新版本");
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {
            }
        };
        // The installed version code is sent so that the server can decide whether it is outdated.
        MonitorApi.getInstance()
                .getAppVersion(MyDeviceUtil.getCurrentVersionCode(context))
                .compose(RxHelper.ioMain())
                .subscribe(observer);
    }

    /**
     * setup must run before any addTab. Each tab's tag is its title string, and onCheckedChanged
     * selects tabs by the same strings, so a tab and its switch case must use the same resource.
     */
    private void initTab() {
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab(NewsHomeFragment.class, getString(R.string.tab_zx));

        addTab(HotActFragment.class, getString(R.string.tab_hotact));
        addTab(ConveniencyFragment.class, getString(R.string.tab_person));
        addTab(WQFragment.class, getString(R.string.tab_wq));
        addTab(MeFragment.class, getString(R.string.tab_me));
    }

    @SuppressWarnings("unchecked")
    private void addTab(Class<?> pFragmentCls, String pTitle) {
        final TabHost.TabSpec tabSpec = tabhost.newTabSpec(pTitle)
                .setIndicator(pTitle);
        tabhost.addTab(tabSpec, pFragmentCls, null);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reset on every tab change so that the news button's throttle counts from the switch.
        curClickTime = System.currentTimeMillis();
        switch (checkedId) {
            case R.id.rb_tab_hotact:// 活动
                tabhost.setCurrentTabByTag(getString(R.string.tab_hotact));
                // Only the activity tab logs an analytics event.
                MobclickAgent.onEvent(this, "event5", "活动");
                break;
            case R.id.rb_tab_me:// 我
                tabhost.setCurrentTabByTag(getString(R.string.tab_me));
                break;
            case R.id.rb_tab_monitor:// 资讯
                tabhost.setCurrentTabByTag(getString(R.string.tab_zx));
                break;
            case R.id.rb_tab_person:// 惠民
                tabhost.setCurrentTabByTag(getString(R.string.tab_person));
                break;
            case R.id.rb_tab_wq:// 微曲
                tabhost.setCurrentTabByTag(getString(R.string.tab_wq));
                break;
        }
    }

    /**
     * 加载网络的频道列表,内部保存一份
     */
    private void loadChannels() {
        // Failures are ignored. On success the full network list is saved, then merged into the
        // user's own channel list.
        BaseObserver<ChannelListRes> observer = new BaseObserver<ChannelListRes>(this, false, false) {
            @Override
            protected void onSuccess(final ChannelListRes res) {
                if (res != null) {
                    List<Channel> list = res.getList();
                    ChannelHelper.saveAllChannels(MainActivity.this, list);
                    synChannels(list);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }
        };
        addSubscription(MonitorApi.getInstance().getChannels(), observer);
    }
    /**
     * 同步本地与网络的频道列表
     * @param list
     */
    private void synChannels(List<Channel> list) {
        // Each saved user channel is matched by id against the network list. Unmatched ones are
        // left out of tempList; matched ones take the network title. The list is saved only if
        // something changed. Example: saved [A, B, C] and network [A, C'] with a new title for C
        // save [A, C'] under the new title. Nothing happens when the network list is null or the
        // saved list is empty.
        List<Channel> myChannels = ChannelHelper.getMyChannels(this);
        boolean needSave = false;
        List<Channel> tempList = new ArrayList<>();
        if (list != null && myChannels != null && myChannels.size() > 0) {
            for (Channel myChannel : myChannels) {
                Channel syn = getNetChannels(list, myChannel.getId());
                if (syn == null) {
                    needSave = true;
                } else {
                    if (!myChannel.getTitle().equals(syn.getTitle()) ) {// 同步名字
                        needSave = true;
                        myChannel.setTitle(syn.getTitle());
                    }
                    tempList.add(myChannel);
                }
            }
            if (needSave) {
                ChannelHelper.saveMyChannels(this, tempList);
            }
        }
    }

    /**
     * Linear search that returns the first channel with an equal id, or null; id must not be null
     * because equals is called on it.
     */
    private Channel getNetChannels(List<Channel> list, String id) {
        for (Channel channel : list) {
            if (id.equals(channel.getId())) {
                return channel;
            }
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the fragment found by the current tab's tag, which is its title
        // string.
        getSupportFragmentManager().findFragmentByTag(tabhost
                .getCurrentTabTag()).onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 获取广告
     *
     * @param type
     */
    private void getAd(final int type) {
        // Type 0 asks for the launcher ad and any other type for home ads; screen width and height
        // go with the request, and failures are ignored.
        BaseObserver<ADRes> observer = new BaseObserver<ADRes>(this, false, false) {
            @Override
            protected void onSuccess(ADRes res) {
                MLog.i("获取广告结果：" + res.toString());
                if (type == 0) {// 启动广告
                    saveLauncherAd(res);
                } else {
                    showHomeAd(res);
                }
            }

            @Override
            protected void onFailure(ApiException e, int code) {

            }
        };
        addSubscription(MonitorApi.getInstance().
                getAD(type, DensityUtil.getScreenWidth(this), DensityUtil.getScreenHeight(this)), observer);
    }

    /**
     * 保存启动广告
     *
     * @param res
     */
    private void saveLauncherAd(ADRes res) {
        // A null or empty list deletes the cached "launcher.config", so an old launcher ad is not
        // reused. Otherwise the whole response is saved as JSON under that key.
        List<ADData> list = res.getCarouselDTOList();
        if (list == null || list.size() == 0) {
            CacheManager.removeCahche(AppContext.getInstance(), "launcher.config");
        } else {
            CacheManager.saveToJson(AppContext.getInstance(), "launcher.config", res);
        }
    }

    /**
     * 显示首页广告
     *
     * @param res
     */
    private void showHomeAd(ADRes res) {
        final List<ADData> list = res.getCarouselDTOList();
        if (list != null && list.size() > 0) {
            // Each entry gets its own dialog and all are shown at once, so several can stack. A
            // click opens the entry captured by the loop, not the callback argument, and then
            // closes only that dialog.
            for (final ADData launcher : list) {
                final ADDialog adDialog = new ADDialog(this);
                adDialog.setData(launcher);
                adDialog.setOnAdClick(new ADDialog.OnAdClick() {
                    @Override
                    public void OnAdClick(ADData data) {
                        NewsHelper.showAdvert(MainActivity.this, launcher, false);
                        adDialog.dismiss();
                    }
                });
                adDialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {// 全屏播放时返回键先退出全屏
        // Returns true when it has taken the press to leave fullscreen video, and the press then
        // goes no further.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 1500 ms after the last timed one is consumed with a toast and a
        // new timestamp. A press within 1500 ms goes to default handling, which leads to
        // onBackPressed. Example: pressing at t=0 shows the toast, and pressing again at t=1000
        // passes through.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (System.currentTimeMillis() - lastBackClickTime > 1500)) {
            MToast.showShort(this, "再按一次退出");
            lastBackClickTime = System.currentTimeMillis();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


}
