/*
 * Shows one topic: a collapsible header with title, counts, image and text loaded from the
 * topic-detail API, above two tabbed fragment pages (newest and best) for the same topic id. The
 * topic id comes from the launch extra or, when a push payload is present, from its JSON, and it
 * is resolved before initViews builds the two fragments. Pull-to-refresh and a successful return
 * from the publish screen both reload the header and the visible page, with the loading flag
 * preventing overlapping header requests. The last header response is kept in mRes and feeds the
 * follow toggle and the web share.
 */
package com.sybetra.ly.android.ui.wq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.CommonViewPagerAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.TopicDetailRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情
 */

public class TopicDetailActivity extends ShareBaseActivity {

    /**
     * Passes the topic id under the "extra_params" key, which initExtra and onRestoreInstanceState
     * read back.
     */
    public static void startActivity(Context mContext, String topicId) {
        Intent intent = new Intent(mContext, TopicDetailActivity.class);
        intent.putExtra("extra_params", topicId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.top_content)
    LinearLayout mContentLayout;
    @BindView(R.id.open_text)
    TextView mOpenTextView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.sub_title)
    TextView mSubTitleTv;
    @BindView(R.id.content)
    TextView mContentTv;
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    /**
     * Kept as fields so reFreshFragment can compare them by identity with the adapter's current
     * page.
     */
    NewestStateFragment newestStateFragment;
    NewBestFragment newBestFragment;
    private CommonViewPagerAdapter mViewPageAdapter;
    /**
     * Filled in initViews in the same order as titleList, so index 0 is the newest page and index
     * 1 the best page, matching the tab labels.
     */
    private List<BaseFragment> fragmentList = new ArrayList();
    private List<String> titleList = new ArrayList<>();
    /**
     * True from the start of loadData until its observer reports success or failure; onRefresh
     * skips a new request while it is set.
     */
    private boolean loading = false;
    /**
     * Last header response stored by setTopic; the share handler reads its share fields.
     */
    private TopicDetailRes mRes;
    private String mTopicId;


    private static final String NEW_BEST_KEY = "new_best";
    private static final String NEWEST_KEY = "newest";
    /**
     * Extra key holding the push payload JSON that initPushData parses.
     */
    private static final String MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY = "data";



    @OnClick({R.id.care_ll})
    public void turnToCare() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("话题").setBack(0).setActionDrawable(R.drawable.share_ic).setSubActionDrawable(R.drawable.love_ic);
        // Runs before the fragments are created, so a topic id taken from a push payload is the
        // one passed to both pages.
        initPushData();
        titleList.add("最新");
        titleList.add("最赞");
        newestStateFragment = NewestStateFragment.newInstance(mTopicId);
        newBestFragment = NewBestFragment.newInstance(mTopicId);
        fragmentList.add(newestStateFragment);
        fragmentList.add(newBestFragment);
        mViewPageAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setScroll(false);
        mViewPager.setAdapter(mViewPageAdapter);
        // Creates one tab per adapter page, labelled with the adapter's page titles, and keeps the
        // selected tab and page in step.
        mTabLayout.setupWithViewPager(mViewPager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during an in-flight load only stops the spinner, so no duplicate header
                // request is sent; otherwise the header reloads with showProgress false and the
                // visible page reloads too.
                if (!loading) {
                    loadData(false);
                    reFreshFragment();
                } else {
                    UIUtil.setSwipeRefreshLoadedState(mSwipeRefreshLayout);
                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The app bar offset is 0 when fully expanded and grows more negative as it
                // collapses, so refresh stays enabled only within one pixel of fully expanded: an
                // offset of -1 enables it, -40 disables it.
                if (i >= -1) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * The "data" extra is turned into a string, parsed as a JSON object and its "dataId" member
     * taken as the topic id, e.g. {"dataId":"42"} gives "42". Without that extra mTopicId keeps
     * its earlier value.
     */
    private void initPushData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY)) {
                if (bundle.containsKey(MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY)) {
                    String data = bundle.get(MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY).toString();
                    JsonObject mastObj = (JsonObject) new JsonParser().parse(data);
                    mTopicId = mastObj.get("dataId").getAsString();
                }
            }
        }
    }

    /**
     * Supplies the topic id and a fixed "TOPIC" type to ShareBaseActivity through its overridable
     * getters.
     */
    @Override
    public String getDataId() {
        return mTopicId;
    }

    @Override
    public String getDataType() {
        return "TOPIC";
    }

    /**
     * Sends 0 to cancel when the topic is followed and 1 to follow otherwise; only on success is
     * the local flag flipped, the icon swapped and a toast shown for the new state. E.g.
     * isAttention true sends 0, then becomes false and shows love_ic.
     */
    private void careOrCancel(final TopicDetailRes res) {
        addSubscription(MonitorApi.getInstance().cancelOrCareTopic(res.isAttention ? 0 : 1, res.id), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void data) {
                res.isAttention = !res.isAttention;
                setSubActionDrawable(res.isAttention ? R.drawable.like_choose_ic : R.drawable.love_ic);
                CToast.showShort(TopicDetailActivity.this,res.isAttention?"关注成功":"取消关注成功");
            }
        });
    }

    /**
     * Toggles the header body between visible and gone, and sets the label and arrow to describe
     * the next action: collapse with an up arrow while shown, expand with a down arrow while
     * hidden.
     */
    @OnClick(R.id.open_text)
    public void openOrCloseContent() {
        if (mContentLayout.getVisibility() == View.VISIBLE) {
            mContentLayout.setVisibility(View.GONE);
            mOpenTextView.setText("展开");
            mOpenTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.arrow_down_ic), null, null, null);
        } else {
            mContentLayout.setVisibility(View.VISIBLE);
            mOpenTextView.setText("收起");
            mOpenTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.arrow_up_ic), null, null, null);
        }
    }

    @OnClick(R.id.floatingButton)
    public void turnToPublic() {
        // Passes the topic id and the title wrapped in '#', e.g. title Spring gives "#Spring#";
        // REQUEST_CODE lets onActivityResult recognise the return.
        PubEditActivity.startActivityForResult(this, REQUEST_CODE, mTopicId, "#" + mTitleTv.getText().toString() + "#");
    }

    @Override
    protected void initData() {
        // Only the first load shows the progress indicator; reloads from refresh or publish pass
        // false.
        loadData(true);
    }

    @Override
    protected void initExtra() {
        mTopicId = getIntent().getStringExtra("extra_params");
    }

    private void loadData(boolean showProgress) {
        loading = true;
        BaseObserver<TopicDetailRes> observer = new BaseObserver<TopicDetailRes>(this, emptyLayout) {
            @Override
            protected void onSuccess(TopicDetailRes data) {
                // loading is cleared on both success and failure so a later pull can reload; the
                // spinner is stopped here on success.
                loading = false;
                UIUtil.setSwipeRefreshLoadedState(mSwipeRefreshLayout);
                setTopic(data);
            }

            @Override
            protected void onFailure(ApiException e, int retryNum) {
                super.onFailure(e, retryNum);
                loading = false;
            }
        };
        observer.setNeedShowProgress(showProgress);
        addSubscription(MonitorApi.getInstance().getTopicDetail(mTopicId), observer);
    }

    /**
     * Every load sets both action listeners again, replacing the earlier ones, so the follow
     * toggle always acts on the newest response object, which is also the one stored in mRes.
     */
    private void setTopic(TopicDetailRes res) {
        mRes = res;
        mTitleTv.setText(res.title);
        // Concatenates the counts into one line, e.g. 12 participants and 30 photos give
        // 已有12参与30张图片.
        mSubTitleTv.setText("已有" + res.participantCount + "参与" + res.photoCount + "张图片");
        GlideUtil.loadImageCenterCrop(this, res.imgUrl, mImageView, R.drawable.holder_large_image, R.drawable.holder_large_image);
        mContentTv.setText(res.content);
        setSubActionDrawable(res.isAttention ? R.drawable.like_choose_ic : R.drawable.love_ic);
        tvSubAction.setOnClickListener(v -> careOrCancel(res));
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareAction();
            }
        });
    }

    /**
     * Reloads only the page currently shown, matched by reference against the two fragment fields;
     * the other page is left as it is.
     */
    private void reFreshFragment() {
        if (mViewPageAdapter.currentFragment == newestStateFragment) {
            newestStateFragment.loadData(true);
        }
        if (mViewPageAdapter.currentFragment == newBestFragment) {
            newBestFragment.loadData(true);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the topic id from saved state under the same key the launch intent uses.
        mTopicId = savedInstanceState.getString("extra_params");
    }

    private final int REQUEST_CODE = 10002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the publish editor refreshes the header and the visible
        // page; other results and request codes do nothing beyond the base handling.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                loadData(false);
                reFreshFragment();
            }
        }
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        // Limits the share board to four targets.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    @Override
    public void setShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media, ShareAction shareAction) {
        // Builds a web-link share from the share fields of mRes, which setTopic stores before it
        // wires the share button, and sends it to the chosen platform with the inherited
        // umShareListener callback.
        UMWeb umWeb = new UMWeb(mRes.shareUrl);
        umWeb.setTitle(mRes.shareTitle);
        umWeb.setDescription(mRes.shareContent);
        umWeb.setThumb(new UMImage(this, mRes.sharePic));
        new ShareAction(this).withMedia(umWeb).setPlatform(share_media).setCallback(umShareListener).share();
    }

}
