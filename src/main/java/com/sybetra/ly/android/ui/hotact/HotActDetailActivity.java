/*
 * Shows the details of one hot activity. An id comes from the launching intent, a new intent or a
 * push payload and is sent to MonitorApi.getActDetail. The response is kept in detail, and
 * updateUI spreads it over the header image, the text fields, the sign-up button and a web view
 * that holds the HTML body. The share button stays disabled until a response arrives, and the
 * share callbacks read the same detail. Images tapped in the header or inside the page open in an
 * ImageWatcher viewer whose overlay can save a picture; the save asks for storage permission first
 * and resumes once it is granted.
 */
package com.sybetra.ly.android.ui.hotact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.ly.fcn.com.imagewatcher.ImageWatcherHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.listener.ShowPicRelation;
import com.sybetra.ly.android.response.HotActDetailRes;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.login.LoginActivity;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.CustomLoadingUIProvider;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DecorationLayout;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.DownUtils;
import com.sybetra.ly.android.ui.wq.ShowImageUtils.GlideSimpleLoader;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.HtmlUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.TXTEffect;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.util.Utils;
import com.sybetra.ly.android.util.ValidateUtil;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.sybetra.ly.android.widget.MWebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HotActDetailActivity extends ShareBaseActivity implements DecorationLayout.DownImgCallback, ShowPicRelation.WebImgCallback {
    /**
     * Request code for the storage permission prompt; savePendingPic is bound to it so that a
     * granted request resumes the save that was waiting.
     */
    public static final int RC_REQUEST_PERMISSONS = 3001;

    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;
    @BindView(R.id.tv_p_count)
    TextView tvPCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.wv)
    MWebView wv;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_going_time)
    TextView tvGoingTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.iv_pre)
    ImageView ivPre;

    /**
     * Activity id sent to getActDetail and returned by getDataId; it is set from the "id" extra,
     * from a new intent, or from a push payload's dataId.
     */
    private String id;
    /**
     * Last successful response; it is null until loadData succeeds, which is why the click
     * handlers and setShareClick check it before use.
     */
    private HotActDetailRes detail;
    /**
     * Overlay drawn over the image viewer; it holds the current image list and reports save taps
     * back through onDownPictureClick.
     */
    private DecorationLayout layDecoration;
    private ImageWatcherHelper iwHelper;

    /**
     * Only the "id" extra is set here, so initPushData finds no "data" key and the plain id path
     * is used.
     */
    public static void show(Context context, String id){
        Intent intent = new Intent(context, HotActDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to a running instance reloads the page with its id; an intent
        // without "id" leaves the current page as it is.
        Bundle extras = intent.getExtras();
        if(extras!=null&&extras.containsKey("id")){
            id = extras.getString("id");
            loadData();
        }
    }

    private void initPushData() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null&&extras.containsKey("data")){
            if(extras.containsKey("data")){
                // The "data" extra is parsed as a JSON object and its dataId string replaces id,
                // e.g. {"dataId":"42"} loads activity 42.
                JsonElement data = new JsonParser().parse(extras.get("data").toString());
                id = ((JsonObject)(data)).get("dataId").getAsString();
                loadData();
            }
        }
    }
    @Override
    public String getDataId() {
        return id;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("活动详情").setBack(View.VISIBLE);
        tvAction.setText("分享");
        tvAction.setVisibility(View.VISIBLE);
        // Sharing stays off until loadData succeeds, so openShareAction can only run once detail
        // has been filled.
        tvAction.setEnabled(false);

        layDecoration = new DecorationLayout(this);
        layDecoration.setCallback(this);
        // The viewer is built once, with the overlay as both its extra view and its page listener
        // so that paging updates the overlay; attachImageWatcher then links the overlay back to
        // this helper.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this))
                .setErrorImageRes(R.mipmap.error_picture).setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setLoadingUIProvider(new CustomLoadingUIProvider());
        layDecoration.attachImageWatcher(iwHelper);

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only after a phone number has been loaded.
                if(detail!=null&&!TextUtils.isEmpty(detail.getOrganizerTel())){
                    UIUtil.callPhone(HotActDetailActivity.this,detail.getOrganizerTel());
                }
            }
        });

        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareAction();
            }
        });

        // Tapping the error view retries the same request with the current id.
        emptyLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        },null);

        // Exposes ShowPicRelation to page scripts under the name "ly"; its image taps arrive in
        // onWebImgClick, which moves the viewer work onto the UI thread.
        ShowPicRelation relation = new ShowPicRelation(this);
        relation.setWebImgCallback(this);
        wv.addJavascriptInterface(relation, "ly");

        // When the intent comes from a push, the payload's dataId replaces id and a load starts
        // here.
        initPushData();
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData(){
        // The loading state stays up until the page finishes in loadHtml, unless the request fails
        // and shows the error state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // On success the response is stored, then drawn, and only then is sharing enabled; on
        // failure the error view offers a retry.
        addSubscription(MonitorApi.getInstance().getActDetail(id),new BaseObserver<HotActDetailRes>(this,false,true){
            @Override
            protected void onSuccess(HotActDetailRes response) {
                MLog.i("活动详情结果：" + GsonUtil.objectToJson(response));
                detail = response;
                updateUI();
                tvAction.setEnabled(true);
            }

            @Override
            protected void onFailure(ApiException e, int code) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }
    /**
     * HtmlUtil wraps the body in a container class and the result is loaded with no base URL; when
     * the page finishes, HtmlUtil.addJs runs on it and the loading overlay is hidden.
     */
    private void loadHtml(String html){
        String data = HtmlUtil.getHtml(html,"normal-container");
        wv.loadDataWithBaseURL(null,data,"text/html", "UTF-8", null);
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                HtmlUtil.addJs(view);
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    private void updateUI() {
        if(detail!=null){
            GlideUtil.loadImageCenterCrop(this,detail.getImgUrl(),ivPre,R.drawable.holder_large_image,R.drawable.holder_large_image);
            // The header image opens alone at index 0; the overlay gets the same one-item list so
            // that its save action refers to that image.
            ivPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Uri> list = new ArrayList<>();
                    list.add(Uri.parse(detail.getImgUrl()));
                    layDecoration.setImageList(list);
                    iwHelper.show(list,0);
                }
            });
            tvDetailTitle.setText(detail.getTitle());
            expandTextView.setText(detail.getContent());
            // A free activity shows only the count, e.g. "已报名 12人"; a paid one shows the count
            // over the capacity, e.g. "已报名 12/50", and the price prefixed with ¥.
            if(ValidateUtil.isZero(detail.getCost())){
                tvPCount.setText(TXTEffect.getApplyCount(this,"已报名 ",detail.getCurrentRegistCount() + "人",""));
                tvPrice.setText("免费");
            }else{
                tvPCount.setText(TXTEffect.getApplyCount(this,"已报名 ","" + detail.getCurrentRegistCount(),"/" + detail.getTotalRegistCount()));
                tvPrice.setText("¥" + detail.getCost());
            }
            tvGoingTime.setText(DateUtil.getDate(detail.getStartActivityTime(),"yyyy.MM.dd HH:mm") + "~" +
                    DateUtil.getDate(detail.getStopActivityTime(), "yyyy.MM.dd HH:mm"));
            tvPlace.setText(detail.getLocal());
            tvPhone.setText(detail.getOrganizerTel());


            // Sign-up is enabled only for ENROLL; WARMUP, CARRY and END disable it with a label,
            // and any other key disables it and keeps the current label.
            String statusKey =detail.getActivityStatusKey();
            if("WARMUP".equals(statusKey)){
                tvOk.setEnabled(false);
                tvOk.setText("报名未开始");
            }else if("ENROLL".equals(statusKey)){
                tvOk.setEnabled(true);
                tvOk.setText("我要报名");
            }else if("CARRY".equals(statusKey)||"END".equals(statusKey)){
                tvOk.setEnabled(false);
                tvOk.setText("报名已结束");
            }else{
                tvOk.setEnabled(false);
            }


            loadHtml(detail.getDetail());
        }else{
            emptyLayout.setErrorType(EmptyLayout.NO_DATA);
        }
    }

    @Override
    protected void initExtra() {
        id = getIntent().getExtras().getString("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotact_detail;
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_ok:
                // A user who is not logged in is sent to login; otherwise the loaded detail is
                // passed to HotActApplyActivity under request code 301.
                if(!AppContext.getInstance().isLogin()){
                    LoginActivity.show(this);
                    return;
                }
                Intent intent = new Intent(this,HotActApplyActivity.class);
                intent.putExtra("detail",detail);
                startActivityForResult(intent,301);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful application also closes this page.
        if(requestCode == 301 && resultCode == RESULT_OK){
            finish();
        }
    }

    @Override
    public void setShareDisplayList(ShareAction shareAction) {
        // Four platforms plus a custom copy-link button; setShareClick tells the button apart by
        // its show word, so the label here and the check there must match.
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,SHARE_MEDIA.SINA
                ).addButton("复制链接", "复制链接",
                "umeng_socialize_copy", "umeng_socialize_copy");
    }

    @Override
    public void setShareClick(SnsPlatform platform, SHARE_MEDIA share_media, ShareAction shareAction) {
        if(detail==null){
            return;
        }
        // Copy-link puts the share URL, or an empty string if there is none, on the clipboard and
        // closes the board; every other platform needs a non-empty URL and shares it as a web card
        // with the title, the share text and the share picture.
        if ("复制链接".equals(platform.mShowWord)) {
            String url = TextUtils.isEmpty(detail.getShareUrl()) ? "" : detail.getShareUrl();
            UIUtil.putTextIntoClip(this, url);
            CToast.showShort(this, "复制成功");
            shareAction.close();
        } else {
            String shareUrl = detail.getShareUrl();
            if (TextUtils.isEmpty(shareUrl)) {
                CToast.showShort(this, "获取分享链接失败");
                return;
            }
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(detail.getTitle());
            web.setDescription(detail.getShareContent());
            web.setThumb(new UMImage(this, detail.getSharePic()));
            new ShareAction(this).withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the web view together with the activity on API 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            wv.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11) {
            wv.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wv.resumeTimers();
        wv.destroy();
    }

    /**
     * Copies the content root's padding onto view when that root fits system windows; otherwise it
     * requests that insets be applied to view itself.
     */
    private void fitsSystemWindow(Activity activity, View view) {
        View parent = activity.findViewById(android.R.id.content);
        boolean fitSystemWindows = false;
        if (parent instanceof ViewGroup) {
            View child = ((ViewGroup) parent).getChildAt(0);
            if (child != null && ViewCompat.getFitsSystemWindows(child)) {
                view.setPadding(
                        child.getPaddingLeft(),
                        child.getPaddingTop(),
                        child.getPaddingRight(),
                        child.getPaddingBottom());
                fitSystemWindows = true;
            }
        }
        if (!fitSystemWindows) {
            ViewCompat.requestApplyInsets(view);
        }
    }

    @Override
    public void onDownPictureClick(String imgUrl) {
        savePic(imgUrl);
    }

    /**
     * URL waiting on the storage permission; savePic sets it before asking, and savePendingPic
     * clears it before retrying, so one grant leads to one save.
     */
    private String mPendingPicUrl;

    /**
     * EasyPermissions runs this once request code 3001 is granted; a null pending URL does
     * nothing.
     */
    @AfterPermissionGranted(RC_REQUEST_PERMISSONS)
    private void savePendingPic() {
        String url = mPendingPicUrl;
        mPendingPicUrl = null;
        if (url != null) {
            savePic(url);
        }
    }

    /**
     * When permission is granted later, savePendingPic calls this method again with the same URL.
     */
    public void savePic(String url) {
        // Without write permission the URL is kept and the prompt is shown; with it, DownUtils
        // downloads the URL.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mPendingPicUrl = url;
            EasyPermissions.requestPermissions(this, "获取文件存储相关权限",
                    RC_REQUEST_PERMISSONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        } else {
            DownUtils downUtils = new DownUtils(this);
            downUtils.execute(url);
        }
    }

    @Override
    public void onWebImgClick(List<String> data, int i) {
        // The page's image URLs become Uris; the viewer and overlay updates run on the UI thread,
        // opening at the tapped index i, and then the overlay's padding is fitted to the content
        // root.
        final List<Uri> list = new ArrayList<>();
        for (int i1 = 0; i1 < data.size(); i1++) {
            list.add(Uri.parse(data.get(i1)));
        }
        runOnUiThread(new Runnable() {
            public void run() {
                layDecoration.setImageList(list);
                iwHelper.show(list, i);
                fitsSystemWindow(HotActDetailActivity.this, layDecoration);
            }
        });
    }

    @Override
    public String getDataType() {
        // Fixed type string that goes with getDataId.
        return "ACTIVITY";
    }
}
