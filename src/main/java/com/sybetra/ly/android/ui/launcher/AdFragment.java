/*
 * Shows a launch advert carousel with a visible countdown and a skip button, then leaves for the
 * main screen. The ad list arrives through the fragment arguments, is read back in initExtra and
 * fed to the XBanner in initData, while initViews starts the countdown. Countdown completion, the
 * skip button and an ad tap all set or check the shared hasSkip flag, which lets redirectTo act at
 * most once. An ad tap also sets isRead, so onResume opens MainActivity and finishes the host
 * activity when the user returns from the advert.
 */
package com.sybetra.ly.android.ui.launcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.ADData;
import com.sybetra.ly.android.rx.RxCountDown;
import com.sybetra.ly.android.ui.base.BaseFragment;
import com.sybetra.ly.android.ui.main.MainActivity;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.stx.xhb.xbanner.XBanner;

import java.io.Serializable;
import java.util.List;

public class AdFragment extends BaseFragment {
    @BindView(R.id.xbanner)
    XBanner xBanner;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    private List<ADData> mLauncher;
    @BindView(R.id.rl_skip)
    RelativeLayout rlSkip;
    private boolean hasSkip = false;
    private boolean isRead = false;

    /**
     * The list is stored as a Serializable, so the caller must pass a runtime type that implements
     * it, such as ArrayList; any other list type fails here with ClassCastException.
     */
    public static AdFragment newInstance(List<ADData> launcher) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putSerializable("launcher", (Serializable) launcher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initTimer();
    }

    @Override
    protected void initData() {
        xBanner.setBannerData(R.layout.item_first_ad_banner, mLauncher);
        // Each page loads its picture URL into the item's iv view, with white shown while loading
        // and on error.
        xBanner.loadImage((banner, model, view1, position) -> {
            ImageView iv = (ImageView) view1.findViewById(R.id.iv);
            ADData bean = (ADData) model;
            Glide.with(mContext)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.color.white)
                                    .placeholder(R.color.white)
                                    .fitCenter())
                    .load(bean.getPicUrl())
                    .into(iv);
        });
        xBanner.setOnItemClickListener((banner, model, view1, position) -> {
            ADData bean = (ADData) model;
            // An ad with no advert URL ignores the tap and the countdown keeps running; other data
            // types are always handed to NewsHelper even without a URL.
            if ("AD".equals(bean.getDataType())) {//广告
                if (TextUtils.isEmpty(bean.getAdvUrl())) {
                    return;
                }
            }
            // Stopping subscriptions and setting hasSkip before opening the advert keeps the
            // countdown's completion from also redirecting while the advert is open.
            onUnsubscribe();
            isRead = true;
            hasSkip = true;
            NewsHelper.showAdvert(mContext, bean, true);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isRead is set only by an ad tap, so this branch runs when the user comes back from the
        // advert and not on the first resume.
        if (isRead) {
            MainActivity.show(getActivity());
            getActivity().finish();
        }
    }

    private void initTimer() {
        addSubscription(RxCountDown.countdown(5)
                .subscribe(aLong -> {
                    // Each tick value is shown with an s suffix, e.g. 3 becomes "3s"; errors are
                    // ignored and completion hands over to redirectTo.
                    tvTime.setText(String.valueOf(aLong) + "s");
                }, throwable -> {
                }, () -> {
                    redirectTo();
                }));
    }


    private void redirectTo() {
        if (hasSkip) {
            return;
        }
        hasSkip = true;
        UIUtil.redirectTo(mContext, MainActivity.class);
        getActivity().finish();
    }

    @Override
    protected void initExtra() {
        mLauncher = (List<ADData>) getArguments().getSerializable("launcher");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.rl_skip)
    public void onViewClicked() {
        onUnsubscribe();
        hasSkip = true;
        MainActivity.show(getActivity());
        getActivity().finish();
    }
}
