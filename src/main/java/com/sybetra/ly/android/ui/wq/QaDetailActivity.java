/*
 * Shows one question as a header (image, author, description, state and counts) above a paged list
 * of its detail entries. From here the user can share it, apply as an expert or ask a new
 * question. The question id comes from the launch extra and may be replaced in initData by the
 * dataId of a JSON push payload. It is kept across state saves, and every request uses it.
 * loadData is the single fetch path for the first load, retry, pull-to-refresh, load-more and the
 * return from asking. A refresh requests page 1 and rebuilds the header, and the response stored
 * there backs sharing and getDataId.
 */
package com.sybetra.ly.android.ui.wq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.wq.QuestionDetailAdapter;
import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.WqQuestionDetailRes;
import com.sybetra.ly.android.ui.base.ShareBaseActivity;
import com.sybetra.ly.android.ui.news.detail.CommentAskActivity;
import com.sybetra.ly.android.util.DensityUtil;
import com.sybetra.ly.android.util.UIUtil;
import com.sybetra.ly.android.widget.EmptyLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * @desc : 问吧内容页
 */
public class QaDetailActivity extends ShareBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Extras key whose value holds the push payload as JSON text.
     */
    private static final String MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY = "data";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.want_to_ask_btn)
    Button wantToAskBtn;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Id of the question that every request fetches; it is set from extras, push data or saved
     * state.
     */
    private String mQuestionId;
    private int page = 1;
    private int pageSize = 15;
    private boolean loading = false;
    private QuestionDetailAdapter mAdapter;
    private EmptyLayout emptyView;
    private View headerView;
    /**
     * Last refreshed response. It stays null until the first refresh succeeds, and sharing and
     * getDataId read it.
     */
    private WqQuestionDetailRes mRes;
    /**
     * Request code for asking a question; a RESULT_OK reply with this code triggers a refresh.
     */
    private static int REQUEST_ASK_CODE = 10004;

    /**
     * The id travels under "extra_params", the same key that initExtra reads and
     * onSaveInstanceState writes.
     */
    public static void show(Context context, String questionId) {
        Intent intent = new Intent(context, QaDetailActivity.class);
        intent.putExtra("extra_params", questionId);
        context.startActivity(intent);
    }

    /**
     * If the extras carry the push key, its value is parsed as JSON and its dataId replaces the
     * launch id; without the key the launch id stays. A payload that is not a JSON object, or that
     * lacks dataId, throws here.
     */
    private void initPushData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey(MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY)
                    && bundle.containsKey(MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY)) {
                //推送触发
                JsonParser parser = new JsonParser();
                JsonObject object = (JsonObject) parser.parse(bundle.get(MOB_PUSH_NORMAL_SCHEME_PLAYLOAD_KEY).toString());
                mQuestionId = object.get("dataId").getAsString();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("问吧").setBack(0).setAction("分享");
        // Share stays off until a response exists, since setShareClick reads mRes; a successful
        // load turns it on.
        tvAction.setEnabled(false);
        // The expert application uses whatever question id is current when the click happens.
        findViewById(R.id.ask_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyExpertActivity.startActivity(QaDetailActivity.this, mQuestionId);
            }
        });
        initAdapter();
    }

    @Override
    public String getDataId() {
        // Before the first successful refresh there is no data, so an empty id is returned.
        if (mRes == null){
            return "";
        }
        return mRes.data.id;
    }

    @Override
    protected void initData() {
        // Push data is read before loading, so a pushed dataId is the id requested.
        initPushData();
        initLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_detail;
    }

    @Override
    protected void initExtra() {
        mQuestionId = getIntent().getStringExtra("extra_params");
    }

    private void initAdapter() {
        emptyView = (EmptyLayout) LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        emptyView.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoad();
            }
        }, null);
        // A pull made while a request runs starts nothing new; the layout is only handed to
        // UIUtil.setSwipeRefreshLoadedState.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!loading) {
                    page = 1;
                    mAdapter.setEnableLoadMore(false);
                    loadData(true);
                } else {
                    UIUtil.setSwipeRefreshLoadedState(swipeRefreshLayout);
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mAdapter = new QuestionDetailAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // The header is inflated once and reused; updateHeaderView fills it and reattaches it
        // after each refresh.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_qa_detail_header, null);
        // Keeps the header shown together with the empty view when there are no entries.
        mAdapter.setHeaderAndEmpty(true);
    }

    /**
     * Full first load, skipped while a request runs. It turns off load-more, shows the loading
     * state and fetches page 1.
     */
    private void initLoad() {
        if (!loading) {
            page = 1;
            UIUtil.setSwipeRefreshUnEnabled(swipeRefreshLayout);
            mAdapter.setEnableLoadMore(false);
            emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
            loadData(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    /**
     * On success, sharing is turned on. A refresh also resets paging and rebuilds the header, and
     * data.detailList goes to the list through UIUtil.onSuccess. A refresh leaves page at 2, each
     * load-more adds one, and a failure leaves page unchanged.
     */
    private void loadData(boolean isRefresh) {
        loading = true;
        addSubscription(MonitorApi.getInstance().getQuestionDetail(isRefresh ? 1 : page, pageSize, mQuestionId), new BaseObserver<WqQuestionDetailRes>(this) {
            @Override
            protected void onSuccess(WqQuestionDetailRes res) {
                tvAction.setEnabled(true);
                loading = false;
                if (isRefresh) {
                    page = 1;
                    updateHeaderView(res);
                }
                page++;
                UIUtil.onSuccess(isRefresh, swipeRefreshLayout, mAdapter, res.data.detailList, emptyView, pageSize);
            }

            @Override
            protected void onFailure(ApiException e, int cached) {
                super.onFailure(e, cached);
                loading = false;
                UIUtil.onFailure(isRefresh, swipeRefreshLayout, mAdapter, emptyView);
            }
        });
    }

    /**
     * Stores the response for sharing, fills every header view and shows or hides the ask button
     * by status. It then swaps the header into the adapter.
     */
    private void updateHeaderView(WqQuestionDetailRes mRes) {
        this.mRes = mRes;
        ImageView wdImage = headerView.findViewById(R.id.wd_image);
        ImageView userImage = headerView.findViewById(R.id.user_image);
        TextView titleTv = headerView.findViewById(R.id.title);
        TextView userNameTv = headerView.findViewById(R.id.user_name);
        TextView stateTv = headerView.findViewById(R.id.state);
        TextView questionCountTv = headerView.findViewById(R.id.question_count);
        TextView desTv = headerView.findViewById(R.id.desc);
        final TextView openCloseTv = headerView.findViewById(R.id.open_close_tv);

        // Toggles the description between full height and three lines, choosing by the link's
        // current text, and swaps the arrow icon to match.
        openCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openCloseTv.getText().equals("展开")) {
                    desTv.setMaxLines(Integer.MAX_VALUE);
                    openCloseTv.setText("收起");
                    openCloseTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(QaDetailActivity.this, R.drawable.arrow_up_ic), null, null, null);
                } else {
                    desTv.setMaxLines(3);
                    openCloseTv.setText("展开");
                    openCloseTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(QaDetailActivity.this, R.drawable.arrow_down_ic), null, null, null);
                }
            }
        });


        // The image spans the screen width, and its height scales 200dp by width / (width − 30dp).
        // Worked: with a width of 1080 px and dip2px giving 90 and 600, the height is 1080 / 990 ×
        // 600 ≈ 654.5, cut to 654.
        int imageWidth =
                DensityUtil.getScreenWidth(this);
        int imageHeight =
                (int) (imageWidth * 1f / (DensityUtil.getScreenWidth(this) -
                        DensityUtil.dip2px(this, 30f))
                        * DensityUtil.dip2px(this, 200f));
        RelativeLayout.LayoutParams imageParams =
                new RelativeLayout.LayoutParams(imageWidth,
                        imageHeight);
        wdImage.setLayoutParams(imageParams);

        GlideUtil.loadImageCenterCrop(this, mRes.data.imgUrl, wdImage, R.drawable.holder_large_image, R.drawable.holder_large_image);
        GlideUtil.loadImageCircleCenterCrop(this, mRes.data.userHeadImgUrl, userImage, R.drawable.violation_car, R.drawable.violation_car);
        titleTv.setText(mRes.data.title);
        userNameTv.setText(mRes.data.nickname);
        desTv.setText(mRes.data.content);
        stateTv.setText(mRes.data.statusName);
        questionCountTv.setText(mRes.data.questionCount + "问·" + mRes.data.answerCount + "答");
        // The line count is known only after layout, so the check is posted. The expand link shows
        // only when the text runs past three lines.
        desTv.post(() -> {
            if (desTv.getLineCount() > 3) {
                openCloseTv.setVisibility(View.VISIBLE);
            } else {
                openCloseTv.setVisibility(View.GONE);
            }
        });
        // Asking is offered only while status equals "START"; a null status throws here.
        if (mRes.data.status.equals("START")) {
            wantToAskBtn.setVisibility(View.VISIBLE);
        } else {
            wantToAskBtn.setVisibility(View.GONE);
        }
        // Removing first keeps repeated refreshes from stacking copies of the header.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(headerView);

        // The share click is bound only once data exists to share.
        tvAction.setOnClickListener(v -> openShareAction());
    }

    /**
     * Opens the ask screen for this question; the result comes back to onActivityResult.
     */
    @OnClick(R.id.want_to_ask_btn)
    public void wantToAsk() {
        CommentAskActivity.startActivityForResult(this, REQUEST_ASK_CODE, mQuestionId);
    }

    /**
     * Saves the id under the extras key, so a recreated activity requests the same question.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_params", mQuestionId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mQuestionId = savedInstanceState.getString("extra_params");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful ask reloads from page 1, so the header counts and the list refresh.
        if (requestCode == REQUEST_ASK_CODE) {
            if (resultCode == RESULT_OK) {
                loadData(true);
            }
        }
    }

    /**
     * Limits the share board to the four platforms listed.
     */
    @Override
    public void setShareDisplayList( ShareAction shareAction) {
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
    }

    /**
     * Builds a web share from the stored response's share url, title, text and picture, and sends
     * it to the chosen platform, reporting through umShareListener. It needs mRes, and the share
     * action is enabled only after a load succeeds.
     */
    @Override
    public void setShareClick( SnsPlatform platform,  SHARE_MEDIA share_media, ShareAction shareAction) {
        UMWeb web = new UMWeb(mRes.data.shareUrl);
        web.setTitle(mRes.data.shareTitle);
        web.setDescription(mRes.data.shareContent);
        UMImage image = new UMImage(this, mRes.data.sharePic);
        web.setThumb(image);
        new ShareAction(QaDetailActivity.this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();

    }

    @Override
    public String getDataType() {
        return "WD";
    }
}
