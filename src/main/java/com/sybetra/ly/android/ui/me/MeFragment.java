/*
 * Drives the "Me" tab: a profile header, a paged grid of menu entries, and a set of click handlers
 * that open other screens. The header is always drawn from the profile cached by PrefsHelper,
 * never straight from a network reply. On each resume the fragment redraws from that cache at
 * once, re-checks the reward and points feature switches and the reward dot, and, when logged in,
 * starts loadData. When the profile request succeeds, loadData stores the profile and redraws
 * again. The `loading` flag stops overlapping profile requests, and whether a cached profile id
 * exists decides if the full-screen loading and error layouts appear.
 */
package com.sybetra.ly.android.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.CommonFragmentPagerAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.HomeMenu;
import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.response.MineUserMessageRes;
import com.sybetra.ly.android.response.VersonRes;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.bus.BusTicketOrderListActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.me.point.PointActivity;
import com.sybetra.ly.android.ui.news.exposure.MyExposureListActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.DeviceUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.okgo.OkGoUtil;
import com.sybetra.ly.android.util.okgo.ResultInfo;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MeFragment extends BaseFragment {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.user_image)
    ImageView userImageView;

    @BindView(R.id.qr_image)
    ImageView qrImageView;

    @BindView(R.id.user_name)
    TextView userNameTv;

    @BindView(R.id.user_level)
    TextView userLevelTv;

    @BindView(R.id.public_value)
    TextView publicValueTv;

    @BindView(R.id.care_value)
    TextView careValueTv;

    @BindView(R.id.fans_value)
    TextView fanValueTv;

    @BindView(R.id.praise_value)
    TextView praiseValueTv;

    @BindView(R.id.user_setting)
    TextView userSettingTv;

    @BindView(R.id.lLayout_menu)
    LinearLayout lLayout_menu;

    @BindView(R.id.viewpager_menu)
    ViewPager viewpager_menu;

    @BindView(R.id.circlePageIndicator_menu)
    CirclePageIndicator circlePageIndicator_menu;

    @BindView(R.id.mine_reward)
    RelativeLayout mine_reward;

    @BindView(R.id.mine_reward_invite)
    RelativeLayout mine_reward_invite;

    @BindView(R.id.mine_point)
    RelativeLayout mine_point;


    @BindView(R.id.view_mine_reward_dot)
    View view_mine_reward_dot;

    /**
     * Set true when loadData starts and cleared in both the success and failure callbacks of the
     * home-info request; initLoad and the pull-to-refresh listener check it so a second request is
     * not sent while one is in flight. The user-message request does not touch it.
     */
    private boolean loading = false;

    /**
     * Reassigned from the cached profile on each refreshView call; onResume calls refreshView, so
     * it is filled before the QR and praise handlers can read it.
     */
    private MineHomeRes mineHomeRes;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The reward, invite and points entries start hidden and only appear once getVersion
        // reports their switch as "OPEN".
        mine_reward.setVisibility(View.GONE);
        mine_reward_invite.setVisibility(View.GONE);
        mine_point.setVisibility(View.GONE);
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Returning without resetting the refresh state would leave the
                        // pull-to-refresh spinner running, because no request would be sent to
                        // clear it.
                        if (loading || !AppContext.getInstance().isLogin()) {
                            UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                            return;
                        }
                        initLoad();
                    }
                });
        // Tapping the error layout retries through initLoad, so the same `loading` guard applies
        // to retries.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
    }

    @Override
    protected void initData() {

        // The menu is requested here rather than in onResume, so returning to the tab does not
        // rebuild the menu pager.
        getMenuList();

    }


    /**
     * Disables pull-to-refresh while loading. It shows the full-screen loading layout only when no
     * cached profile id exists, so a user with cached data keeps seeing it instead of a blank
     * loading screen.
     */
    private void initLoad() {
        if (!loading) {
            UIUtil.setSwipeRefreshUnEnabled(swipeRefreshLayout);
            if (TextUtils.isEmpty(PrefsHelper.getUserHeaderMessage(getActivity()).id)) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
            loadData();
        }
    }


    private void getMenuList() {

        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("pitType", "1");


        String requestUrl = "https://api.service.example/api/micro/pit/list";
        OkGoUtil.get(getActivity(), "我的菜单列表",
                requestUrl, reqMap, new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        MLog.d("我的菜单列表返回结果：" + result);

                        ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), result);

                        // On a non-OK result the menu area keeps whatever visibility it already
                        // had.
                        if (!resultInfo.isOK()) {
                            return;
                        }
                        List<HomeMenu> list = GsonUtil.stringToList(resultInfo.getData(), HomeMenu[].class);

                        // An empty or absent list hides the whole menu block, including the pager
                        // and indicator.
                        if (CheckUtil.isListEmpty(list)) {
                            lLayout_menu.setVisibility(View.GONE);
                            return;
                        }

                        lLayout_menu.setVisibility(View.VISIBLE);

                        // Split the menu into pages of 8 entries each
                        int pageNums = list.size() % 8 == 0 ? list.size() / 8 : (list.size() / 8 + 1);
                        List<List<HomeMenu>> pagelist = new ArrayList<>();
                        // Example: 19 entries gives 19 % 8 = 3, so 19 / 8 + 1 = 3 pages holding
                        // indices 0-7, 8-15 and 16-18; the `j < list.size()` check stops the last
                        // page at 18. With 16 entries the count is exactly 2 pages.
                        for (int i = 0; i < pageNums; i++) {
                            List<HomeMenu> tempList = new ArrayList<>();
                            for (int j = i * 8; j < 8 * (i + 1); j++) {
                                if (j < list.size()) {
                                    tempList.add(list.get(j));
                                }
                            }

                            pagelist.add(tempList);
                        }


                        List<Fragment> fragmentList = new ArrayList<>();

                        for (List<HomeMenu> tempList : pagelist) {
                            fragmentList.add(MineMenuFragment.newInstance(tempList));
                        }

                        // The child fragment manager is used because the page fragments live
                        // inside this fragment. Each successful reply replaces the adapter with a
                        // fresh set of pages.
                        viewpager_menu.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList));

                        // The dot indicator is shown and attached only when there is more than one
                        // page; with a single page it is hidden.
                        if (fragmentList.size() > 1) {
                            circlePageIndicator_menu.setVisibility(View.VISIBLE);
                            circlePageIndicator_menu.setViewPager(viewpager_menu);
                        } else {
                            circlePageIndicator_menu.setVisibility(View.GONE);
                        }
                    }
                });

    }


    /**
     * Sends two independent requests. Only the home-info request drives the `loading` flag, the
     * refresh spinner and the empty layout; the user-message reply is only cached.
     */
    private void loadData() {
        loading = true;
        addSubscription(MonitorApi.getInstance().getMineHomeInfo(),
                new BaseObserver<MineHomeRes>(getActivity(), false, false) {
                    @Override
                    protected void onSuccess(MineHomeRes res) {
                        MLog.i("我的数据结果：" + GsonUtil.objectToJson(res));
                        loading = false;
                        UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                        // The empty layout is hidden even when `res` is null; in that case the
                        // cache is not updated and the view is not redrawn.
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        if (res != null) {
                            // The reply is written to preferences first and refreshView reads it
                            // back, so the header always reflects the cached copy.
                            PrefsHelper.setUserHeaderMessage(getActivity(), res);
                            refreshView();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException e, int code) {
                        loading = false;
                        UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                        // Shows the network error only when nothing is cached. With a cached
                        // profile id the error layout is hidden and the old values stay visible.
                        if (TextUtils.isEmpty(PrefsHelper.getUserHeaderMessage(getActivity()).id)) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        } else {
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }
                    }
                });
        addSubscription(MonitorApi.getInstance().getUserMessage(), new BaseObserver<MineUserMessageRes>(getActivity()) {
            @Override
            protected void onSuccess(MineUserMessageRes res) {
                // Stored for other screens; nothing in this fragment reads the user message back.
                PrefsHelper.setUserMessage(getActivity(), res);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // The switch and reward-dot checks run on every resume whether or not the user is logged
        // in.
        getVersion();

        getRewardExist();

        if (AppContext.getInstance().isLogin()) {
            initLoad();
        }

        // Runs right away from the cache, before the asynchronous loadData returns; a successful
        // reply triggers a second refreshView with fresh data.
        refreshView();
    }


    private void getVersion() {

        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("deviceType", "1");
        // Sends the installed version code along with the device type.
        reqMap.put("version", String.valueOf(DeviceUtil.getVersionCode(mContext)));


        String requestUrl = "https://api.service.example/api/common/app/lastest";
        OkGoUtil.postJson(getActivity(), "最新版本",
                requestUrl, reqMap, new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        MLog.d("最新版本返回结果：" + result);

                        ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), result);

                        if (!resultInfo.isOK()) {
                            return;
                        }
                        VersonRes versonRes = GsonUtil.stringToBean(resultInfo.getData(), VersonRes.class);
                        if (versonRes == null) {
                            return;
                        }

                        // Comparing against the literal means a null or any other value hides the
                        // entries, with no null check needed on the getter.
                        if ("OPEN".equals(versonRes.getActivityRewardSwitch())) {
                            mine_reward.setVisibility(View.VISIBLE);
                            mine_reward_invite.setVisibility(View.VISIBLE);
                        } else {
                            mine_reward.setVisibility(View.GONE);
                            mine_reward_invite.setVisibility(View.GONE);
                        }

                        // The points entry has its own switch, separate from the two reward
                        // entries.
                        if ("OPEN".equals(versonRes.getMallSwitch())) {
                            mine_point.setVisibility(View.VISIBLE);
                        } else {
                            mine_point.setVisibility(View.GONE);
                        }
                    }
                });


    }


    private void getRewardExist() {


        String requestUrl = "https://api.service.example/api/micro/activity/reward/isExist";
        OkGoUtil.get(getActivity(), "我的奖励是否可用",
                requestUrl, null, new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        MLog.d("我的奖励是否可用返回结果：" + result);

                        ResultInfo resultInfo = OkGoUtil.getResultInfo(getActivity(), result);
                        if (!resultInfo.isOK()) {
                            return;
                        }

                        // A null data object leaves the dot's current visibility unchanged.
                        JSONObject jsonObject = GsonUtil.getDataObj(resultInfo.getData());
                        if (jsonObject == null) {
                            return;
                        }

                        // optBoolean returns false when "isExist" is missing or not a boolean,
                        // which hides the dot.
                        if (jsonObject.optBoolean("isExist", false)) {
                            view_mine_reward_dot.setVisibility(View.VISIBLE);
                        } else {
                            view_mine_reward_dot.setVisibility(View.GONE);
                        }
                    }
                });


    }


    private void refreshView() {

        // The returned object is used without a null check, so getUserHeaderMessage is expected to
        // return a non-null object even when nothing is stored. Its empty `id` is what initLoad
        // and onFailure test.
        mineHomeRes = PrefsHelper.getUserHeaderMessage(getActivity());

        // The same drawable is passed for both the placeholder and the error image.
        GlideUtil.loadImageCircleCenterCrop(getActivity(), mineHomeRes.headUrl, userImageView,
                R.drawable.violation_car, R.drawable.violation_car);


        // Empty text fields show a placeholder. For example, rank "3" shows as the level label
        // followed by 3, while an empty rank shows the underscores.
        userNameTv.setText(TextUtils.isEmpty(mineHomeRes.nickname) ? "_ _ _ _" : mineHomeRes.nickname);
        userLevelTv.setText(TextUtils.isEmpty(mineHomeRes.rank) ? "_ _ _ _" : "等级" + mineHomeRes.rank);
        // The diamond icon appears only beside a real rank. setCompoundDrawables with nulls clears
        // it, and the intrinsic-bounds variant sizes the icon from the drawable itself.
        if (TextUtils.isEmpty(mineHomeRes.rank)) {
            userLevelTv.setCompoundDrawables(null, null, null, null);
        } else {

            userLevelTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.diamond_ic), null, null, null);
        }
        // Counts are kept as strings and shown as is; an empty value shows the dash placeholder.
        publicValueTv.setText(TextUtils.isEmpty(mineHomeRes.publish) ? "- -" : mineHomeRes.publish);
        careValueTv.setText(TextUtils.isEmpty(mineHomeRes.attention) ? "- -" : mineHomeRes.attention);
        fanValueTv.setText(TextUtils.isEmpty(mineHomeRes.fans) ? "- -" : mineHomeRes.fans);
        praiseValueTv.setText(TextUtils.isEmpty(mineHomeRes.praise) ? "- -" : mineHomeRes.praise);
        // The signature line doubles as a prompt to fill in personal info when empty.
        userSettingTv.setText(TextUtils.isEmpty(mineHomeRes.sign) ? "设置个人信息" : mineHomeRes.sign);
    }

    @OnClick(R.id.qr_image)
    public void turnToQr() {
        // Passes the cached profile object as it was last read by refreshView.
        QrActivity.startActivity(getActivity(), mineHomeRes);
    }

    @OnClick(R.id.public_layout)
    public void turnToPublish() {
        // This and most of the following navigation handlers open their screen with no login check
        // in this fragment. Only the praise, reward, invite and points handlers check login first.
        PublishActivity.startActivity(getActivity());
    }

    @OnClick(R.id.care_layout)
    public void turnToCare() {
        MineCareActivity.startActivity(getActivity());
    }

    @OnClick(R.id.fan_layout)
    public void turnToFan() {
        FansActivity.startActivity(getActivity());
    }

    @OnClick(R.id.praise_layout)
    public void showPraise() {
        // Unlike the other guarded handlers, this one opens login through showForResult with
        // request code 1003 instead of show.
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.showForResult(getActivity(), 1003);
            return;
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.alarmDialogStyle);
        // The dialog cannot be cancelled with back or an outside tap; only the confirm button
        // closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.praise_dialog_view);
        TextView nameTv = (TextView) dialog.findViewById(R.id.name);
        // The text is built from the cached nickname and praise count.
        nameTv.setText(" “ " + mineHomeRes.nickname + " ”共获" + mineHomeRes.praise + "赞");
        dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.user_level, R.id.user_level_icon})
    public void turnToLevel() {
        MineLevelActivity.startActivity(getActivity());
    }

    @OnClick(R.id.campaign_layout)
    public void turnToCampaign() {
        MineCampaignActivity.startActivity(getActivity());
    }

    @OnClick(R.id.cheap_layout)
    public void turnToCheap() {
        MineCheapActivity.startActivity(getActivity());
    }

    @OnClick(R.id.message_layout)
    public void turnToMessage() {
        MineMessageActivity.startActivity(getActivity());
    }

    @OnClick(R.id.feedback_layout)
    public void turnToFeedback() {
        FeedbackActivity.startActivity(getActivity());
    }

    @OnClick(R.id.setting_layout)
    public void turnToSetting() {
        MineSettingActivity.startActivity(getActivity());
    }

    @OnClick(R.id.qa_layout)
    public void turnToQa() {
        MineQaActivity.startActivity(getActivity());
    }

    @OnClick(R.id.history_layout)
    public void turnToHistory() {
        MineHistoryActivity.startActivity(getActivity());
    }

    @OnClick(R.id.certification_layout)
    public void turnToCertification() {
        MineCertificationActivity.startActivity(getActivity());
    }

    @OnClick({R.id.name_layout, R.id.user_setting_layout})
    public void turnUserSetting() {
        PersonInfoActivity.startActivity(getActivity());
    }

    @OnClick(R.id.broke_layout)
    public void turnToBroke() {

        MyExposureListActivity.show(getActivity());
    }

    @OnClick(R.id.comment_layout)
    public void turnToComment() {
        MineCommentActivity.startActivity(getActivity());
    }

    @OnClick(R.id.registered_layout)
    public void turnToRegistered() {
        MineRegisteredActivity.startActivity(getActivity());
    }

    @OnClick(R.id.collect_layout)
    public void collect() {
        CollectListActivity.show(getActivity());
    }

    @OnClick(R.id.ticket_layout)
    public void ticket() {
        BusTicketOrderListActivity.show(getActivity());
    }

    @OnClick(R.id.mine_reward)
    public void toMyReward() {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(getActivity());
            return;
        }
        Intent startIntent = new Intent(getActivity(), MyRewardListActivity.class);
        // Both reward entries open the same list screen; the "complete" extra is 1 here and 0 for
        // the invite entry, which is how that screen tells them apart.
        startIntent.putExtra("complete", 1);
        startActivity(startIntent);
    }


    @OnClick(R.id.mine_reward_invite)
    public void toMyRewardInvite() {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(getActivity());
            return;
        }
        Intent startIntent = new Intent(getActivity(), MyRewardListActivity.class);
        // Same screen as toMyReward, opened with "complete" set to 0.
        startIntent.putExtra("complete", 0);
        startActivity(startIntent);
    }

    @OnClick(R.id.mine_point)
    public void toPoint() {
        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(getActivity());
            return;
        }
        // Opens the points screen only for logged-in users; otherwise it goes to login and stops
        // there.
        startActivity(new Intent(getActivity(), PointActivity.class));
    }
}
