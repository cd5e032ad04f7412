/*
 * Builds the top part of a news detail screen: the article body in a web view, plus the title,
 * author, an ad, related news, a vote and the comment count. loadData drives it by starting the
 * HTML load and then filling the other sections through updateUI; the ad, related and vote parts
 * each show or hide their own block. Vote presses go out to the OnHeaderClick listener, and image
 * taps from the page's script are rebroadcast locally as WEB_SHOW_IMAGE. The vote button's look is
 * shared between loadVote, which resets it, and the adapter's selection callback, which highlights
 * it.
 */
package com.sybetra.ly.android.widget.header;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.adapter.news.VoteAdapter;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.listener.LoadWebListener;
import com.sybetra.ly.android.listener.ShowPicRelation;
import com.sybetra.ly.android.response.NewsDetailRes;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.util.CToast;
import com.sybetra.ly.android.util.HtmlUtil;
import com.sybetra.ly.android.util.ImageUtil;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.widget.MWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailHeader extends RelativeLayout implements ShowPicRelation.WebImgCallback {
    /**
     * Used for inflation, image loading, toasts, broadcasts and starting screens; set once in the
     * constructor.
     */
    private final Context context;
    @BindView(R.id.wv)
    MWebView wv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ly_ad)
    LinearLayout lyAd;
    @BindView(R.id.ly_related)
    LinearLayout lyRelated;
    @BindView(R.id.ly_related_content)
    LinearLayout lyRelatedContent;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_ad_des)
    TextView tvAdDes;
    @BindView(R.id.tv_ad_detail)
    TextView tvAdDetail;
    @BindView(R.id.tv_vote_title)
    TextView tvVoteTitle;
    @BindView(R.id.tv_vote)
    TextView tvVote;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_comment_tips)
    TextView tvCommentTips;
    @BindView(R.id.rv_vote)
    RecyclerView rvVote;
    @BindView(R.id.ly_vote)
    LinearLayout lyVote;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    /**
     * Null until setOnHeaderClick is called; vote presses are ignored while it is null.
     */
    private OnHeaderClick onHeaderClick;
    /**
     * Created in initVote; holds the selected option id that the vote button reads.
     */
    private VoteAdapter voteAdapter;
    @BindView(R.id.fLayout_web_content)
    FrameLayout fLayout_web_content;

    /**
     * Only a Context constructor exists, so this view has to be created in code rather than
     * inflated from XML.
     */
    public NewsDetailHeader(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_news_detail_header, this, true);
        ButterKnife.bind(view);
        // initVote uses rvVote and tvVote, so it must run after binding.
        initVote();
    }

    private void initVote() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvVote.setLayoutManager(linearLayoutManager);
        voteAdapter = new VoteAdapter(context);
        rvVote.setAdapter(voteAdapter);
        tvVote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeaderClick != null) {
                    // getTempId returns the option picked in the adapter; loadVote resets it to an
                    // empty string, so pressing before picking an option shows a toast and sends
                    // nothing.
                    String voteId = voteAdapter.getTempId();
                    if (TextUtils.isEmpty(voteId)) {
                        CToast.showShort(context, "请选择投票项");
                        return;
                    }
                    onHeaderClick.onVote(voteId);
                }
            }
        });
        // Selecting an option turns the button text white on btn_color_1; loadVote restores gray
        // text on a transparent background.
        voteAdapter.setOnVoteSelect(new VoteAdapter.OnVoteSelect() {
            @Override
            public void onVoteSelect() {
                tvVote.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvVote.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_color_1));
            }
        });
    }

    /**
     * Each call replaces the web view in the container, so a reload (e.g. a new font size) shows
     * the content once.
     */
    public void loadHtml(String content, String title, LoadWebListener listener) {
        // Copied to a final local so the anonymous WebViewClient below can capture it.
        final LoadWebListener loadWebListener = listener;
        // A fresh MWebView on each call, not the bound wv field, is what gets shown.
        MWebView mWebView = new MWebView(context);
        final ShowPicRelation showPicRelation = new ShowPicRelation(context);
        showPicRelation.setWebImgCallback(this);
        // Exposes showPicRelation to page scripts under the name ly; its image callbacks arrive at
        // onWebImgClick.
        mWebView.addJavascriptInterface(showPicRelation, "ly");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Scripts are injected only after the page finishes loading, and then the listener
                // is told that loading is done.
                HtmlUtil.addJs(view);
                if (loadWebListener != null) {
                    loadWebListener.onLoadFinished();
                }
            }
        });
        String html = HtmlUtil.getHtml(content, title);
        // Both the base URL and the history URL are null; HtmlUtil builds the page from content
        // and title.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fLayout_web_content.removeAllViews();
        fLayout_web_content.addView(mWebView);
    }

    /**
     * Starts the HTML load, then fills the rest of the header from the same response; the web
     * content finishes on its own and reports back through listener.
     */
    public void loadData(NewsDetailRes newsDetailRes, String title, LoadWebListener listener) {
        String html = newsDetailRes.getContent();
        loadHtml(html, title, listener);
        updateUI(newsDetailRes);
    }

    /**
     * Refreshes every non-web section from the response without touching the web view.
     */
    public void updateUI(NewsDetailRes newsDetailRes) {
        tvTitle.setText(newsDetailRes.getTitle());
        loadAuthor(newsDetailRes);
        loadAd(newsDetailRes.getAdInfo());
        loadRelated(newsDetailRes.getRelatedNews());
        loadVote(newsDetailRes.getInvesTitle(), newsDetailRes.isVote(), newsDetailRes.getVotes());
        setCommentCount(newsDetailRes.getCommentCount());
    }

    private void loadAuthor(NewsDetailRes newsDetailRes) {
        // An empty or null head URL hides the avatar; otherwise the avatar loads with
        // violation_car as both the placeholder and the error image.
        if (TextUtils.isEmpty(newsDetailRes.getHeadUrl())) {
            ivHeader.setVisibility(GONE);
        } else {
            ivHeader.setVisibility(VISIBLE);
            GlideUtil.loadImageCenterCropDont(context, ImageUtil.getUrl(newsDetailRes.getHeadUrl(), 100), ivHeader, R.drawable.violation_car, R.drawable.violation_car);
        }
        tvAuthor.setText(newsDetailRes.getAuthorName());
        tvTime.setText(newsDetailRes.getReleaseTime());
    }

    public void setCommentCount(int count) {
        // Zero shows the bare label; a count of 12 shows the label followed by (12) in
        // parentheses.
        if (count == 0) {
            tvCount.setText("全部评论");
        } else {
            tvCount.setText("全部评论 (" + count + ")");
        }
    }

    private void loadAd(List<NewsDetailRes.AdInfoBean> adInfo) {
        // Only the first ad in the list is shown; a null or empty list hides the ad block.
        if (adInfo != null && adInfo.size() > 0) {
            final NewsDetailRes.AdInfoBean adInfoBean = adInfo.get(0);
            lyAd.setVisibility(VISIBLE);
            Glide.with(context)
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.holder_large_image)
                                    .placeholder(R.drawable.holder_large_image)
                                    .fitCenter())
                    .load(adInfoBean.getImgUrl())
                    .into(ivAd);
            tvAdDes.setText(adInfoBean.getTitle());
            // The listener captures this ad, so each load replaces the click target with the
            // latest ad.
            lyAd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.showAD(context, adInfoBean.getUri(), adInfoBean.getTitle(), adInfoBean.getShareTitle(),
                            adInfoBean.getDescription(), false);
                }
            });
        } else {
            lyAd.setVisibility(GONE);
        }
    }

    /**
     * 加载投票列表
     *
     * @param voteList
     */
    public void loadVote(String tittle, boolean hasVote, List<NewsDetailRes.VotesBean> voteList) {
        // Clears any earlier selection and grays out the button, so a reload starts with nothing
        // picked.
        voteAdapter.setTempId("");
        tvVote.setTextColor(ContextCompat.getColor(context, R.color.common_text_gray));
        tvVote.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        if (voteList != null && voteList.size() > 0) {
            if (hasVote) {
                int count = 0;
                for (NewsDetailRes.VotesBean votesBean : voteList) {
                    count = count + votesBean.getCounts();
                }
                // A zero total skips the division; with counts 3 and 1 the total is 4, giving
                // progress values of 75.0 and 25.0.
                if (count > 0) {
                    for (NewsDetailRes.VotesBean votesBean : voteList) {
                        votesBean.setProgerss(votesBean.getCounts() * 100.00 / count);
                    }
                }
                tvVote.setEnabled(false);
                tvVote.setText("你已投票");
            } else {
                tvVote.setEnabled(true);
                tvVote.setText("投票");
            }
            lyVote.setVisibility(VISIBLE);
            tvVoteTitle.setText(tittle);
            voteAdapter.setHasVote(hasVote);
            voteAdapter.setNewData(voteList);
        } else {
            // A null or empty list hides the whole vote block.
            lyVote.setVisibility(GONE);
        }
    }

    private void loadRelated(List<NewsRes> newsList) {
        MLog.i("延展阅读新闻：");
        for (NewsRes newsRes : newsList) {
            MLog.i(newsRes.toString());
        }
        // Old rows are removed before new ones are inserted, so repeated updates do not stack
        // related news.
        lyRelatedContent.removeAllViews();
        if (newsList.size() > 0) {
            lyRelated.setVisibility(VISIBLE);
            NewsHelper.insert(context, lyRelatedContent, newsList, false, false);
        } else {
            lyRelated.setVisibility(GONE);
        }
    }

    /**
     * 禁止评论
     */
    public void forbidComment() {
        // Hides the comment tips and the comment count; nothing in this class shows them again.
        tvCommentTips.setVisibility(GONE);
        tvCount.setVisibility(GONE);
    }

    /**
     * Receives the selected option id when the vote button is pressed with an option chosen.
     */
    public interface OnHeaderClick {
        void onVote(String voteId);
    }

    public void setOnHeaderClick(OnHeaderClick onHeaderClick) {
        this.onHeaderClick = onHeaderClick;
    }

    /**
     * Called through the ly script bridge with the page's image URLs and the tapped index;
     * receivers of WEB_SHOW_IMAGE are reached by local broadcast rather than by a direct
     * reference.
     */
    @Override
    public void onWebImgClick(List<String> mUrls, int index) {
        Intent intent = new Intent("WEB_SHOW_IMAGE");
        // The cast requires the list to be an ArrayList, since putStringArrayListExtra takes one.
        intent.putStringArrayListExtra("mUrls", (ArrayList<String>) mUrls);
        intent.putExtra("index", index);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * These lifecycle hooks have empty bodies, so calling them changes nothing.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
