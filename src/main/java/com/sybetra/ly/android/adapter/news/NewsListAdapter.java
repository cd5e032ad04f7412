/*
 * Binds a mixed news feed to a RecyclerView by giving each NewsRes row a layout chosen by its
 * integer view type, which the base multi-item adapter reads from the item. The constructor maps
 * each type to a layout, and convert, called by the base adapter for each row it binds, switches
 * on the holder's view type to pick one private binder. Binders fill titles and bylines, load
 * pictures through GlideUtil with placeholder drawables, set up inline GSY video players, or nest
 * a horizontal list adapter. Clicks leave either through the base adapter's child-click
 * registration or through three listener fields set by setters and read only when a click happens.
 */
package com.sybetra.ly.android.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.EndMoreTextView;
import com.sybetra.ly.android.cusview.recyclerview.OnRecyclerItemClickListener;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.LyInfo;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.util.ConvertUtil;
import com.sybetra.ly.android.util.FDateUtil;
import com.sybetra.ly.android.util.self.NewsHelper;
import com.sybetra.ly.android.video.NewsCoverVideo;
import com.sybetra.ly.android.widget.GridWrapLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * item的类型
 * 0.空
 *
 * 1.多张图片-新闻
 * 2.一张图片-新闻
 * 3.大图图片-新闻
 * 4.视频-新闻
 * 5.视频-新闻
 * 6.文字-新闻
 * 7.广告 大图
 * 8.广告 视频
 * 9.广告 视频小图
 * 10.危情话题
 * 11.危情活动
 * 12.危情问答
 * 14.危情动态
 * 15.活动奖励
 * 100.洛运号推荐
 * */
public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsRes, BaseViewHolder> {
    /**
     * 话题
     */
    private static final int NEWS_V_ITEM_TYPE_WQ = 10;
    /**
     * 活动
     */
    private static final int NEWS_V_ITEM_TYPE_HOT_ACT = 11;
    /**
     * 问答
     */
    private static final int NEWS_V_ITEM_TYPE_WD = 12;

    /**
     * View type for the dynamic card; unlike types 10 to 12 it has its own layout and binder,
     * wqDynamic.
     */
    private static final int NEWS_V_ITEM_TYPE_WQ_DYNAMIC = 14;

    /**
     * 洛运号推荐
     */
    private static final int NEWS_V_ITEM_TYPE_LY_NUMBER_RECOMMEND = 100;

    /**
     * View type for the activity reward card, bound by activityReward with its own layout.
     */
    private static final int NEWS_V_ITEM_TYPE_ACTIVITY_REWARD = 15;

    /**
     * Kept next to the inherited mContext; only lyNumberRecommend reads this field, for the nested
     * layout manager and adapter, while every other binder uses mContext.
     */
    private Context context;

    /**
     * The list becomes the adapter's backing data. Each addItemType pairs a view type with the
     * layout inflated for it; types 10, 11 and 12 share the topic layout and differ only in which
     * binder fills it. Type 0 gets an empty layout that convert never fills.
     */
    public NewsListAdapter(Context context, List<NewsRes> data) {
        super(data);
        this.context = context;

        addItemType(0, R.layout.item_0_empty);
        addItemType(6, R.layout.item_news_text);

        addItemType(3, R.layout.item_news_i_b);
        addItemType(2, R.layout.item_news_i_s_1);
        addItemType(1, R.layout.item_news_i_s_3);

        addItemType(4, R.layout.item_news_v_b);
        addItemType(5, R.layout.item_news_v_s_1);

        addItemType(7, R.layout.item_news_ad_i_b);
        addItemType(8, R.layout.item_news_ad_v_b);
        addItemType(9, R.layout.item_news_ad_v_s_1);

        addItemType(NEWS_V_ITEM_TYPE_WQ, R.layout.item_news_wq_topic);
        addItemType(NEWS_V_ITEM_TYPE_HOT_ACT, R.layout.item_news_wq_topic);
        addItemType(NEWS_V_ITEM_TYPE_WD, R.layout.item_news_wq_topic);

        addItemType(NEWS_V_ITEM_TYPE_WQ_DYNAMIC, R.layout.item_news_wq_dynamic);

        addItemType(NEWS_V_ITEM_TYPE_LY_NUMBER_RECOMMEND, R.layout.item_news_ly_number_recommend);

        addItemType(NEWS_V_ITEM_TYPE_ACTIVITY_REWARD, R.layout.item_news_activity_reward);
    }


    /**
     * The holder's view type equals the type registered in the constructor, so each case calls the
     * binder for that layout. Type 0 and any unmatched type fall to default and bind nothing,
     * leaving the inflated layout as it is.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsRes item) {
        switch (helper.getItemViewType()) {
            case 3://大图
                imageB(helper, item);
                break;
            case 2://一张小图
                imageS1(helper, item);
                break;
            case 1://三张小图
                imageS3(helper, item);
                break;
            case 6://文字
                text(helper, item);
                break;
            case 4://视频 大图
                videoB(helper, item);
                break;
            case 5://视频 小图
                videoS1(helper, item);
                break;
            case 7:
                adImageB(helper, item);
                break;
            case 8:
                adVideoB(helper, item);
                break;
            case 9:
                adVideoS1(helper, item);
                break;
            case NEWS_V_ITEM_TYPE_WQ:
                wq(helper, item);
                break;
            case NEWS_V_ITEM_TYPE_HOT_ACT:
                hotact(helper, item);
                break;
            case NEWS_V_ITEM_TYPE_WD:
                wd(helper, item);
                break;
            case NEWS_V_ITEM_TYPE_WQ_DYNAMIC:
                wqDynamic(helper, item);
                break;
            case NEWS_V_ITEM_TYPE_LY_NUMBER_RECOMMEND:
                lyNumberRecommend(helper, item);
                break;
            case NEWS_V_ITEM_TYPE_ACTIVITY_REWARD:
                activityReward(helper, item);
                break;
            default:

        }
    }

    /**
     * 话题
     */
    private void wq(BaseViewHolder helper, NewsRes item) {
        // The description joins two counters into one string: with a comment count of 12 and a
        // read count of 30 it reads as 12 people joined and 30 photos. Only the first image is
        // loaded. With a null or empty list the image view is not touched and keeps the drawable
        // it last held.
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        helper.setText(R.id.tv_topic_desc, "已有" + item.getCommentCount() + "人参与  " + item.getReadCount() + "张照片");

        List<NewsRes.ImagesBean> imgList = item.getImages();
        if (imgList != null && imgList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
        }

        // Registers root as a child-click target, so taps reach the OnItemChildClickListener set
        // on the base adapter instead of a handler in this class.
        helper.addOnClickListener(R.id.root);
    }

    /**
     * 活动
     */
    private void hotact(BaseViewHolder helper, NewsRes item) {
        // Same as the topic binder but sets no description, so tv_topic_desc in the shared layout
        // keeps the text it last held.
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));

        List<NewsRes.ImagesBean> imgList = item.getImages();
        if (imgList != null && imgList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
        }

        helper.addOnClickListener(R.id.root);
    }

    /**
     * 问答
     */
    private void wd(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        // Same counters as the topic card but worded as asks and answers: comment count 5 and read
        // count 8 read as 5 asked, 8 answered.
        helper.setText(R.id.tv_topic_desc, "已有" + item.getCommentCount() + "人问  " + item.getReadCount() + "答");

        List<NewsRes.ImagesBean> imgList = item.getImages();
        if (imgList != null && imgList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
        }

        helper.addOnClickListener(R.id.root);
    }

    /**
     * Plain text row: title, a byline and a colour that shows whether the item was read.
     */
    private void text(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        // The byline is the author name passed through ConvertUtil.parseString, two spaces, then
        // the relative release time from FDateUtil.
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));

        // Colours the title by the item's read flag; every news binder except the ad ones does
        // this.
        NewsHelper.setTextReadColor(mContext, (TextView) helper.getView(R.id.iv_title), item.isRead());

        helper.addOnClickListener(R.id.root);
    }

    /**
     * 三张小图
     */
    private void imageS3(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));

        List<NewsRes.ImagesBean> imgList = item.getImages();
        // All three slots load only when there are at least three images; with one or two images
        // every slot shows the small placeholder, and images past the third are ignored.
        if (imgList != null && imgList.size() >= 3) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv_1), R.drawable.holder_small_image, R.drawable.holder_small_image);
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(1).getImgUrl(), (ImageView) helper.getView(R.id.iv_2), R.drawable.holder_small_image, R.drawable.holder_small_image);
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(2).getImgUrl(), (ImageView) helper.getView(R.id.iv_3), R.drawable.holder_small_image, R.drawable.holder_small_image);
        } else {
            helper.setImageResource(R.id.iv_1, R.drawable.holder_small_image);
            helper.setImageResource(R.id.iv_2, R.drawable.holder_small_image);
            helper.setImageResource(R.id.iv_3, R.drawable.holder_small_image);
        }
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));

        NewsHelper.setTextReadColor(mContext, (TextView) helper.getView(R.id.iv_title), item.isRead());

        helper.addOnClickListener(R.id.root);
    }

    /**
     * 大图
     */
    private void imageB(BaseViewHolder helper, NewsRes item) {
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        List<NewsRes.ImagesBean> imgList = item.getImages();

        // An empty list sets the large placeholder, so a reused row does not keep the previous
        // item's picture.
        if (imgList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.holder_large_image);
        }
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));

        NewsHelper.setTextReadColor(mContext, (TextView) helper.getView(R.id.iv_title), item.isRead());

        helper.addOnClickListener(R.id.root);
    }

    /**
     * 广告大图
     */
    private void adImageB(BaseViewHolder helper, NewsRes item) {
        // Ad rows use the raw title instead of NewsHelper.getNewsTitle, show only the author name
        // with no time, and do not apply the read colour.
        helper.setText(R.id.iv_title, item.getTitle());
        List<NewsRes.ImagesBean> imgList = item.getImages();

        if (imgList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.holder_large_image);
        }
        helper.setText(R.id.tv_tips, item.getAuthorName());

        helper.addOnClickListener(R.id.root);
    }

    /**
     * 一张小图
     */
    private void imageS1(BaseViewHolder helper, NewsRes item) {
        // Like the large image row but with the small placeholder and a single thumbnail view.
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        List<NewsRes.ImagesBean> imgList = item.getImages();

        if (imgList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.holder_small_image);
        }
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));

        NewsHelper.setTextReadColor(mContext, (TextView) helper.getView(R.id.iv_title), item.isRead());

        helper.addOnClickListener(R.id.root);
    }

    /**
     * 视频
     */
    private void videoB(BaseViewHolder helper, NewsRes item) {
        // Inline video row: the title and byline come first, then the player in the row is set up
        // from the first video.
        NewsHelper.setTextReadColor(mContext, (TextView) helper.getView(R.id.iv_title), item.isRead());
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        // The author name is joined as it is here, not through ConvertUtil.parseString as in the
        // other news bylines.
        helper.setText(R.id.tv_tips, item.getAuthorName() + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));

        // The player is part of the recycled layout, so its title and back button are hidden for
        // list display and the fullscreen button is shown again on every bind.
        final NewsCoverVideo gsyVideoPlayer = (NewsCoverVideo) helper.getView(R.id.video);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        gsyVideoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        // The data index is the layout position minus the header count: with one header, the row
        // at layout position 5 plays as index 4. Together with the play tag this index is handed
        // to the player, and the listener below keeps the final player reference for its
        // callbacks.
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        List<NewsRes.VideosBean> videos = item.getVideos();
        if (videos != null && videos.size() >= 1) {
            NewsRes.VideosBean first = videos.get(0);

            gsyVideoPlayer.loadCoverImage(first.getFirstFrame(), R.drawable.holder_video_image);

            // Builds the player: touch gestures off, no caching while playing, auto rotation with
            // landscape lock in fullscreen, a full-screen animation, and the first video's URL.
            // build applies these options to this row's player.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(false)
                    .setUrl(first.getVideoUrl())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag("News")
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setAutoFullWithSize(true)
                    .setPlayPosition(pos)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        // After preparation the shared GSYVideoManager is unmuted, whether or not
                        // the player is fullscreen.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            } else {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // Leaving fullscreen mutes the shared manager; entering fullscreen,
                            // below, unmutes it again.
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            // Casts the first callback argument to String and shows it as the
                            // title of the fullscreen player that getCurrentPlayer returns.
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(gsyVideoPlayer);

            // Replaces the fullscreen button's click handler so a tap goes through resolveFullBtn;
            // this is only set when a video exists.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });
        }

        // The root stays a child-click target even when there is no video and no player was set
        // up.
        helper.addOnClickListener(R.id.root);
    }


    /**
     * 广告视频
     */
    private void adVideoB(BaseViewHolder helper, NewsRes item) {
        // Ad video row: same player setup as videoB but with the raw title and only the author
        // name, without a time.
        helper.setText(R.id.iv_title, item.getTitle());
        helper.setText(R.id.tv_tips, item.getAuthorName());

        final NewsCoverVideo gsyVideoPlayer = (NewsCoverVideo) helper.getView(R.id.video);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        gsyVideoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);

        // Same data index as in videoB: layout position minus header count.
        final int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        List<NewsRes.VideosBean> videos = item.getVideos();
        if (videos.size() >= 1) {
            NewsRes.VideosBean first = videos.get(0);

            gsyVideoPlayer.loadCoverImage(first.getFirstFrame(), R.drawable.holder_video_image);

            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Uses the inherited TAG constant as the play tag instead of the "News" tag used by
            // news video rows.
            gsyVideoOption.setIsTouchWiget(false)
                    .setUrl(first.getVideoUrl())
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setAutoFullWithSize(true)
                    .setPlayPosition(pos)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            } else {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(gsyVideoPlayer);

            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(gsyVideoPlayer);
                }
            });
        }

        helper.addOnClickListener(R.id.root);

    }

    /**
     * 视频
     */
    private void videoS1(BaseViewHolder helper, NewsRes item) {
        // Small video row: no player here; the first video's first frame is loaded as a still into
        // the image view, with the large placeholder.
        NewsHelper.setTextReadColor(mContext, (TextView) helper.getView(R.id.iv_title), item.isRead());
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        List<NewsRes.VideosBean> videos = item.getVideos();
        if (videos.size() >= 1) {
            NewsRes.VideosBean first = videos.get(0);
            GlideUtil.loadImageRoundCenterCrop(mContext, first.getFirstFrame(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
        }
        helper.addOnClickListener(R.id.root);
    }

    /**
     * 广告视频
     */
    private void adVideoS1(BaseViewHolder helper, NewsRes item) {
        // Unlike the other ad binders, this one uses NewsHelper.getNewsTitle and the full byline
        // with ConvertUtil and relative time.
        helper.setText(R.id.iv_title, NewsHelper.getNewsTitle(mContext, item));
        helper.setText(R.id.tv_tips, ConvertUtil.parseString(item.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        List<NewsRes.VideosBean> videos = item.getVideos();
        if (videos.size() >= 1) {
            NewsRes.VideosBean v = videos.get(0);
            GlideUtil.loadImageRoundCenterCrop(mContext, v.getFirstFrame(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
        }
        helper.addOnClickListener(R.id.root);
    }


    /**
     * Opens the given player in window fullscreen; the two true flags are passed as the action bar
     * and status bar arguments of GSY's startWindowFullscreen.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Dynamic card: a tap on the card reports the item id, then name, avatar (with a car
     * placeholder), relative time and the title with its newlines removed are filled in. The media
     * area then takes one of four shapes: a video still, nothing, one image, or a three-column
     * image grid.
     */
    private void wqDynamic(BaseViewHolder helper, NewsRes item) {
        // Uses a direct OnClickListener instead of addOnClickListener, so this tap goes to
        // onWqDynamicClickListener and not to the base child-click listener.
        helper.getView(R.id.wq_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWqDynamicClickListener != null) {
                    onWqDynamicClickListener.onClickDetail(item.getId());
                }
            }
        });
        helper.setText(R.id.user_name, item.getNickName());
        GlideUtil.loadImageRoundCenterCrop(mContext, item.getHeadUrl(), (ImageView) helper.getView(R.id.user_image), R.drawable.violation_car, R.drawable.violation_car);
        helper.setText(R.id.time, FDateUtil.friendlyNewsTime(item.getReleaseTime()));
        ((EndMoreTextView) helper.getView(R.id.iv_title)).setTxt(item.getTitle().replace("\n", ""));
        NewsHelper.setTextReadColor(mContext, (TextView) helper.getView(R.id.iv_title), item.isRead());

        List<NewsRes.VideosBean> videos = item.getVideos();
        // A video takes precedence: when the item has any video, its images are not shown at all.
        if (videos != null && videos.size() > 0) {
            NewsRes.VideosBean video = videos.get(0);
            // In this holder setGone(id, true) makes a view VISIBLE and setGone(id, false) makes
            // it GONE, while setVisible switches between VISIBLE and INVISIBLE. Here the spacer
            // and single-image views are shown and the grid is removed.
            helper.setGone(R.id.v_blank_vertical, true);
            helper.setGone(R.id.gridWrapLayout, false);
            helper.setVisible(R.id.one_image, true);
            helper.setVisible(R.id.start, true);
            helper.setVisible(R.id.rl_one_image, true);

            GlideUtil.loadImageCenterCrop(mContext, video.getFirstFrame(), (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            // Tapping the still reports the video URL and its first frame as the thumbnail URL.
            helper.getView(R.id.one_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onWqDynamicClickListener != null) {
                        onWqDynamicClickListener.onClickVideo(video.getVideoUrl(), video.getFirstFrame());
                    }
                }
            });

        } else {
            // Non-video cards hide the play overlay that the video branch shows.
            helper.setGone(R.id.start, false);
            final List<NewsRes.ImagesBean> imageList = item.getImages();

            // No images: only the blank spacer stays; the single-image views and the grid are all
            // GONE.
            if (imageList == null || imageList.size() == 0) {
                helper.setGone(R.id.v_blank_vertical, true);
                helper.setGone(R.id.one_image, false);
                helper.setGone(R.id.rl_one_image, false);
                helper.setGone(R.id.gridWrapLayout, false);
            } else if (imageList.size() == 1) {
                helper.setGone(R.id.v_blank_vertical, true);
                helper.setGone(R.id.gridWrapLayout, false);
                helper.setVisible(R.id.one_image, true);
                helper.setVisible(R.id.rl_one_image, true);
                GlideUtil.loadImageCenterCrop(mContext, imageList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                helper.getView(R.id.one_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onWqDynamicClickListener != null) {
                            // The single image is reported as index 0 of the full image list.
                            onWqDynamicClickListener.onClickImage(imageList, 0);
                        }
                    }
                });

            } else {
                // Two or more images: the spacer and single-image views go away and the grid is
                // shown.
                helper.setGone(R.id.v_blank_vertical, false);
                helper.setVisible(R.id.gridWrapLayout, true);
                helper.setGone(R.id.one_image, false);
                helper.setGone(R.id.rl_one_image, false);

                GridWrapLayout gridWrapLayout = helper.getView(R.id.gridWrapLayout);
                // Three columns, so 5 images fill one full row and two cells of a second; the
                // divider margin is passed as a dimen resource id.
                gridWrapLayout.setColumns(3);
                gridWrapLayout.setDividerMargin(R.dimen.margin_10);

                // The grid is part of a recycled holder, so old tiles are removed first; without
                // this, binding a 4-image card after a 2-image one in the same holder would show 6
                // tiles.
                gridWrapLayout.removeAllViews();

                for (int i = 0; i < imageList.size(); i++) {
                    String imgUrl = imageList.get(i).getImgUrl();
                    // A final copy of the loop index, so each tile reports its own position:
                    // tapping the third tile reports 2.
                    final int finalI = i;
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Shows the small placeholder at once, before Glide loads the image into the
                    // new tile.
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.holder_small_image));

                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    GlideUtil.loadImageCenterCrop(mContext, imgUrl, imageView, R.drawable.holder_small_image, R.drawable.holder_small_image);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onWqDynamicClickListener != null) {
                                onWqDynamicClickListener.onClickImage(imageList, finalI);
                            }
                        }
                    });

                    gridWrapLayout.addView(imageView, layoutParams);
                }
            }

        }
    }


    /**
     * 洛运号推荐
     */
    private OnLyNumberFocusClickListener onLyNumberFocusClickListener;
    /**
     * Both recommend-row listeners are read when a click happens; if unset, the click does
     * nothing.
     */
    private OnLyNumberDetailClickListener onLyNumberDetailClickListener;

    /**
     * Builds a new horizontal LinearLayoutManager and a new NewsLyInfoListAdapter over
     * item.getLyInfoList() each time the row is bound, and connects the nested adapter's two
     * callbacks to the listeners of this adapter.
     */
    private void lyNumberRecommend(BaseViewHolder helper, NewsRes item) {
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final List<LyInfo> list = item.getLyInfoList();
        final NewsLyInfoListAdapter newsLyInfoListAdapter = new NewsLyInfoListAdapter(context, list);
        recyclerView.setAdapter(newsLyInfoListAdapter);
        newsLyInfoListAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                if (onLyNumberDetailClickListener != null) {
                    // The outer position is read from the holder when the click happens, not saved
                    // at bind time, and is the raw layout position, not reduced by the header
                    // count as the video index is.
                    onLyNumberDetailClickListener.onDetailClick(helper.getLayoutPosition(), position);
                }
            }
        });
        newsLyInfoListAdapter.setOnFocusClickListener(new NewsLyInfoListAdapter.OnFocusClickListener() {
            @Override
            public void onFocusClick(final int position) {
                if (onLyNumberFocusClickListener != null) {
                    // Passes the nested adapter along so the handler can act on that list
                    // directly.
                    onLyNumberFocusClickListener.onFocusClick(helper.getLayoutPosition(), position, newsLyInfoListAdapter);
                }
            }
        });

        // The "more" link, not root, is this row's child-click target.
        helper.addOnClickListener(R.id.lLayout_ly_number_more);
    }

    /**
     * 活动奖励
     */
    private void activityReward(BaseViewHolder helper, NewsRes item) {
        // Raw title with no byline or read colour; an empty image list resets the view to the
        // large placeholder.
        helper.setText(R.id.iv_title, item.getTitle());
        List<NewsRes.ImagesBean> imgList = item.getImages();

        if (imgList.size() >= 1) {
            GlideUtil.loadImageRoundCenterCrop(mContext, imgList.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv), R.drawable.holder_large_image, R.drawable.holder_large_image);
        } else {
            helper.setImageResource(R.id.iv, R.drawable.holder_large_image);
        }

        helper.addOnClickListener(R.id.root);
    }

    /**
     * Listener for the follow action inside the recommend row; it can be replaced or cleared by
     * passing null.
     */
    public void setOnLyNumberFocusClickListener(OnLyNumberFocusClickListener onLyNumberFocusClickListener) {
        this.onLyNumberFocusClickListener = onLyNumberFocusClickListener;
    }

    /**
     * Listener for opening an entry inside the recommend row; null turns it off.
     */
    public void setOnLyNumberDetailClickListener(OnLyNumberDetailClickListener onLyNumberDetailClickListener) {
        this.onLyNumberDetailClickListener = onLyNumberDetailClickListener;
    }

    /**
     * 关注
     */
    public interface OnLyNumberFocusClickListener {
        /**
         * newsPosition is the outer row's layout position; itemPosition is the index in the nested
         * list.
         */
        public void onFocusClick(int newsPosition, int itemPosition, NewsLyInfoListAdapter newsLyInfoListAdapter);
    }

    /**
     * 详情
     */
    public interface OnLyNumberDetailClickListener {
        /**
         * Same two positions as the follow callback, without the nested adapter.
         */
        public void onDetailClick(int newsPosition, int itemPosition);
    }

    /**
     * Receives every click from dynamic cards; when null, those taps do nothing.
     */
    private OnWqDynamicClickListener onWqDynamicClickListener;

    public void setOnWqDynamicClickListener(OnWqDynamicClickListener onWqDynamicClickListener) {
        this.onWqDynamicClickListener = onWqDynamicClickListener;
    }

    /**
     * Callbacks from the dynamic card: the card body reports the item id, the video still reports
     * the URL and first frame, and image tiles report the whole list with the tapped index.
     */
    public interface OnWqDynamicClickListener {
        void onClickDetail(String id);

        void onClickVideo(String videoUrl, String thumbnailUrl);

        void onClickImage(List<NewsRes.ImagesBean> imgList, int position);
    }

}
