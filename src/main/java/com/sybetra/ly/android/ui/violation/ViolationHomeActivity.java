/*
 * Shows the user's traffic-penalty summary: a banner of carousel ads, plus either an add-licence
 * panel or the licence holder's name with a violation count and amount due. show sends users who
 * are not logged in to the login screen instead. initData loads the summary from the monitor API,
 * keeps it in detail and draws it with updateUI. delete reuses updateUI after removing the
 * licence, so the screen switches to the add panel without a reload. Child screens started with
 * REQUECT_LCENSE_PAY or REQUECT_LCENSE_CODE trigger a reload when they return.
 */
package com.sybetra.ly.android.ui.violation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.response.ViolationRes;
import com.sybetra.ly.android.transformer.ScaleTransformer;
import com.sybetra.ly.android.ui.base.BaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DialogHelper;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

/**
 * Description:违章首页
 */
public class ViolationHomeActivity extends BaseActivity {


    /**
     * Bannner
     */
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ly_pay)
    LinearLayout lyPay;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.ly_add)
    LinearLayout lyAdd;

    /**
     * The last loaded summary. delete reads the licence id from it and, on success, edits it in
     * place.
     */
    private ViolationRes detail;

    /**
     * The login check runs first, so this method opens the screen only for a logged-in user.
     */
    public static void show(Context context) {

        if (!AppContext.getInstance().isLogin()) {
            LoginActivity.show(context);
        } else {
            Intent intent = new Intent(context, ViolationHomeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("违章缴费").setAction("缴费").setBack(0);

        // Retrying from the error state reloads with the loading overlay shown.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(true);
            }
        }, null);

        // A long press on the pay panel asks for confirmation, and only the delete button calls
        // delete. Returning true marks the long press as handled, so a normal click is not also
        // delivered.
        lyPay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DialogHelper.getConfirmDialog(ViolationHomeActivity.this, "提示", "确认删除？", "删除", "取消"
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete();
                            }
                        }).show();
                return true;
            }
        });
    }

    /**
     * Needs a loaded summary that holds a licence; otherwise only a toast is shown. On success the
     * licence is cleared locally, and updateUI then hides the pay panel and search link and shows
     * the add panel.
     */
    private void delete() {
        if (detail != null && detail.getPenaltyLicence() != null) {
            BaseObserver observer = new BaseObserver<Void>(this, true, true) {
                @Override
                protected void onSuccess(Void res) {
                    CToast.showShort(ViolationHomeActivity.this, "删除成功");
                    detail.setPenaltyLicence(null);
                    updateUI(detail);
                }

                @Override
                protected void onFailure(ApiException e, int responseCode) {
                }
            };
            addSubscription(MonitorApi.getInstance().deleteLicence(detail.getPenaltyLicence().getId(), true), observer);
        } else {
            CToast.showShort(this, "获取信息失败");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_home;
    }

    /**
     * 加载页面数据
     */
    @Override
    protected void initData() {
        loadData(true);
    }

    /**
     * isEmpty decides whether the EmptyLayout overlay is used. With true, loading is shown, then
     * hidden on success or replaced by the network error with retry on failure. With false, the
     * data refreshes without the overlay, and the current screen stays as it is on failure.
     */
    private void loadData(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        BaseObserver observer = new BaseObserver<ViolationRes>(this, false, true) {
            @Override
            protected void onSuccess(ViolationRes res) {
                detail = res;
                if (isEmpty) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                updateUI(res);

            }

            @Override
            protected void onFailure(ApiException e, int responseCode) {
                if (isEmpty) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        };

        addSubscription(MonitorApi.getInstance().getTrafficPenalty(), observer);
    }

    /**
     * The banner is rebuilt on every update. With a null licence only the add panel shows.
     * Otherwise the tips line is built from getNumber and getForfeit; for example 2 and 150 give
     * "违章 2次       待缴金额 ¥150".
     */
    private void updateUI(ViolationRes res) {
        updateBanner(res.getCarouselDTOList());

        ViolationRes.PenaltyLicenceBean penaltyLicence = res.getPenaltyLicence();
        if (penaltyLicence == null) {
            lyAdd.setVisibility(View.VISIBLE);
            tvSearch.setVisibility(View.GONE);
            lyPay.setVisibility(View.GONE);
        } else {
            lyAdd.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            lyPay.setVisibility(View.VISIBLE);
            tvName.setText(penaltyLicence.getUserRealName());
            tvTips.setText("违章 " + res.getNumber() + "次       待缴金额 ¥" + res.getForfeit());
        }

    }

    /**
     * A null or empty list hides the banner. More than two items select item_other_news_banner,
     * and one or two select item_news_banner; for example three ads use the other layout.
     */
    private void updateBanner(List<ViolationRes.CarouselDTOListBean> bannerResList) {

        if (bannerResList == null || bannerResList.size() == 0) {
            xbanner.setVisibility(View.GONE);
            return;
        }
        xbanner.setVisibility(View.VISIBLE);

        if (bannerResList.size() > 2) {
            xbanner.setBannerData(R.layout.item_other_news_banner, bannerResList);
        } else {
            xbanner.setBannerData(R.layout.item_news_banner, bannerResList);
        }

        xbanner.setCustomPageTransformer(new ScaleTransformer());

        //加载广告图片
        xbanner.loadImage((banner, model, view, position) -> {
            ImageView iv = view.findViewById(R.id.iv);
            ViolationRes.CarouselDTOListBean ad = (ViolationRes.CarouselDTOListBean) model;
            Glide.with(ViolationHomeActivity.this)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.holder_large_image)
                                    .placeholder(R.drawable.holder_large_image)
                                    .fitCenter()
                    )
                    .load(ad.getPicUrl())
                    .into(iv);
        });

        // A tap opens the ad's URL in WebActivity with its title, share title and description.
        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            ViolationRes.CarouselDTOListBean ad = (ViolationRes.CarouselDTOListBean) model;
            WebActivity.showAD(ViolationHomeActivity.this, ad.getAdvUrl(), ad.getTitle(), ad.getShareTitle(), ad.getDescription());
        });

    }

    /**
     * Returning from the pay search reloads without the overlay whatever the result code.
     * Returning from the add-licence screen reloads with the overlay, but only on RESULT_OK, which
     * DriverLcenseActivity sets after a successful save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUECT_LCENSE_PAY) {
            loadData(false);
        }
        if (resultCode == RESULT_OK && requestCode == REQUECT_LCENSE_CODE) {
            loadData(true);
        }
    }


    /**
     * Banner autoplay runs only between onResume and onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        xbanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        xbanner.stopAutoPlay();
    }

    @Override
    protected void initExtra() {

    }

    /**
     * Request codes for the add-licence screen and the pay search; onActivityResult uses them to
     * choose how to reload.
     */
    public static final int REQUECT_LCENSE_CODE = 3001;
    public static final int REQUECT_LCENSE_PAY = 3002;

    /**
     * Search opens the history view without expecting a result, and the pay panel opens the pay
     * view for a result. The add-car link opens the licence form, and the title action opens the
     * decision-number payment screen.
     */
    @OnClick({R.id.tv_search, R.id.ly_pay, R.id.tv_add_car, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                ViolationSearchActivity.show(this, "history");
                break;
            case R.id.ly_pay:
                ViolationSearchActivity.show(this, "pay", REQUECT_LCENSE_PAY);
                break;
            case R.id.tv_add_car:
                DriverLcenseActivity.show(this, REQUECT_LCENSE_CODE);
                break;
            case R.id.tv_action:
                GanoActivity.show(this);
                break;
        }
    }
}
