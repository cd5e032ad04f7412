/*
 * Shows one user's public profile. It reads the user id from the launching intent, builds three
 * tabs (posts, album and a data tab) and fetches the profile header from MonitorApi. The fetched
 * PersonInfoRes is kept in mPersonInfo, where the header, the share sheet, the follow toggle and
 * the data tab all read it, so none of them has profile data until the first load succeeds. The
 * data tab can ask for the profile through onRefresh before or after it arrives, and the success
 * handler pushes it again if that tab's view already exists.
 */
package com.sybetra.ly.android.ui.wq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.CommonViewPagerAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.PersonInfoRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.me.ChatActivity;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 市民详情
 */
public class PersonDetailActivity extends ShareBaseActivity implements PersonDataFragment.OnFragmentInteractionListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.big_image)
    LinearLayout bigImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.level_name)
    TextView levelName;
    @BindView(R.id.peopleCount)
    TextView peopleCount;
    @BindView(R.id.care)
    TextView care;
    @BindView(R.id.fans)
    TextView fans;
    @BindView(R.id.sign)
    TextView signTv;
    @BindView(R.id.care_checkbox)
    CheckBox careCheckbox;
    @BindView(R.id.chat_checkbox)
    CheckBox chatCheckbox;

    /**
     * Set only from the "extra_params" intent extra. It must be in place before initViews builds
     * the tabs and before any request, since both pass it on.
     */
    private String mUserId;
    private CommonViewPagerAdapter mViewPageAdapter;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Null until the first profile load succeeds. careOrCancel and onRefresh check for null, while
     * setShareClick reads its fields directly.
     */
    PersonInfoRes mPersonInfo;

    /**
     * The extra key written here must match the one read back in initExtra.
     */
    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, PersonDetailActivity.class);
        intent.putExtra("extra_params", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mUserId has to be set by this point, because the posts and album fragments receive it as
        // an argument when they are created below.
        super.initViews(savedInstanceState);
        setTitle("")
                .setBack(0)
                .setActionDrawable(R.drawable.share_ic);
        // Tab order matters: the data fragment must stay at index 2, because loadData and
        // onRefresh fetch it from the adapter by that index and cast it.
        fragmentList.add(PersonStateFragment.newInstance(mUserId));
        fragmentList.add(PersonImageFragment.newInstance(mUserId));
        fragmentList.add(PersonDataFragment.newInstance());
        titleList.add("动态");
        titleList.add("相册");
        titleList.add("交友");
        mViewPageAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(mViewPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Both listeners given to the empty layout reload the profile through initData.
        emptyLayout.setErrorClickListener(v -> initData(), new View.OnClickListener() {   //刷新
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void setShareDisplayList(ShareAction action) {
        action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    @Override
    public void setShareClick(SnsPlatform platform, SHARE_MEDIA share_media, ShareAction action) {
        UMWeb web = new UMWeb(mPersonInfo.shareUrl);
        web.setTitle(mPersonInfo.shareTitle);
        web.setDescription(mPersonInfo.shareContent);
        web.setThumb(new UMImage(PersonDetailActivity.this, mPersonInfo.sharePic));
        new ShareAction(PersonDetailActivity.this).withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();
    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initExtra() {
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("extra_params");
        }
    }

    private void loadData() {
        addSubscription(MonitorApi.getInstance().getPersonInfo(mUserId), new BaseObserver<PersonInfoRes>(this, emptyLayout) {
            @Override
            protected void onSuccess(PersonInfoRes personInfoRes) {
                // Each successful load replaces the stored profile as a whole, so later shares and
                // follow toggles use the newest response.
                mPersonInfo = personInfoRes;
                GlideUtil.loadImageCircleCenterCrop(PersonDetailActivity.this, personInfoRes.userHeadImgUrl, userImage, R.drawable.violation_car, R.drawable.violation_car);
                GlideUtil.loadImageCenterCrop(PersonDetailActivity.this, personInfoRes.wallImgUrl, bigImage, R.drawable.person_bg, R.drawable.person_bg);

                userName.setText(personInfoRes.nickname);
                tvTitle.setText(personInfoRes.nickname);
                // The level label is "LV" followed by the raw value, so 3 becomes "LV3".
                level.setText("LV" + personInfoRes.leavl);
                levelName.setText(personInfoRes.role);
                signTv.setText(personInfoRes.sign);
                // Counts are joined with "" so setText gets a string; a bare int would be taken as
                // a string resource id.
                peopleCount.setText(personInfoRes.peopleCount+"");
                care.setText(personInfoRes.concernsCount+"");
                fans.setText(personInfoRes.fansCount+"");
                careCheckbox.setChecked(personInfoRes.isConcerned);
                // The share button is wired here, after mPersonInfo is set, because setShareClick
                // reads the share URL, title, text and picture from it.
                tvAction.setOnClickListener(v -> openShareAction());
                // A data tab whose view already stands asked before the profile came; it gets it now.
                if (mViewPageAdapter.getItem(2).getView() != null) {
                    onRefresh();
                }
            }
        });
    }

    @OnClick({R.id.care_person, R.id.chat_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.care_person:
                careOrCancel();
                break;
            case R.id.chat_person:
                // Opens the chat screen with an empty first argument and this profile's user id.
                ChatActivity.startActivity(this,"",mUserId);
                break;
        }
    }

    /**
     * Toggles the follow state on the server. It sends 0 when isConcerned is true and 1 when it is
     * false. For example, a followed user sends 0, and on success isConcerned becomes false and
     * the checkbox unchecks. The flag and checkbox change only in onSuccess, so a failed call
     * leaves both unchanged.
     */
    private void careOrCancel() {
        if (mPersonInfo == null) {
            return;
        }
        addSubscription(MonitorApi.getInstance().cancelOrCare(mPersonInfo.isConcerned?0:1, mUserId), new BaseObserver<Void>(this, true) {
            @Override
            protected void onSuccess(Void aVoid) {
                mPersonInfo.isConcerned = !mPersonInfo.isConcerned;
                careCheckbox.setChecked(mPersonInfo.isConcerned);
            }
        });
    }

    @Override
    public void onRefresh() {
        PersonDataFragment fragment = (PersonDataFragment) mViewPageAdapter.getItem(2);
        if(mPersonInfo!=null){
            fragment.refreshData(mPersonInfo);
        }
    }

    @Override
    public String getDataType() {
        return "WE_CIRCLE";
    }

    @Override
    public String getDataId() {
        return mUserId;
    }
}
