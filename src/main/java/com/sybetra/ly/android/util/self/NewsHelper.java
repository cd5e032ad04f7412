/*
 * Builds news-feed rows from NewsRes records, appends them to a LinearLayout, and sends taps on
 * news items, carousel banners and adverts to the matching screen. insert picks a row builder from
 * getType(). Each builder inflates a layout and fills the title through getNewsTitle, which may
 * add an IconTextSpan badge. It also fills an author/time line and images loaded through
 * GlideUtil, then sets a click listener that usually marks the item read, recolours the title and
 * calls showNews. showNews dispatches first on getTypeFlag() and then on getType(), and calls
 * addHistory before opening topics, columns and in-app article or video details. showBanner and
 * showAdvert apply a string-keyed dispatch to carousel and advert records; the only state the
 * methods share is the read flag on the NewsRes objects passed in.
 */
package com.sybetra.ly.android.util.self;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.dao.domain.NewsEntry;
import com.sybetra.ly.android.db.NewsDataBase;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.ADData;
import com.sybetra.ly.android.response.NewsRes;
import com.sybetra.ly.android.response.NewsTopRes;
import com.sybetra.ly.android.span.IconTextSpan;
import com.sybetra.ly.android.ui.hotact.HotActDetailActivity;
import com.sybetra.ly.android.ui.me.MyRewardDetailActivity;
import com.sybetra.ly.android.ui.news.column.SpecialColumnActivity;
import com.sybetra.ly.android.ui.news.detail.NewsDetailActivity;
import com.sybetra.ly.android.ui.news.detail.NewsVideoDetailActivity;
import com.sybetra.ly.android.ui.news.topic.SpecialTopicActivity;
import com.sybetra.ly.android.ui.web.ADWebActivity;
import com.sybetra.ly.android.ui.web.WebActivity;
import com.sybetra.ly.android.ui.wq.QaDetailActivity;
import com.sybetra.ly.android.ui.wq.TopicDetailActivity;
import com.sybetra.ly.android.util.CheckUtil;
import com.sybetra.ly.android.util.ConvertUtil;
import com.sybetra.ly.android.util.FDateUtil;
import com.sybetra.ly.android.util.GlobalMethod;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.video.NewsCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * A stateless holder of static methods; every method takes the caller's Context, which is used
 * both to inflate layouts and to start the target activities.
 */
public class NewsHelper {

    /**
     * @param showTop 是否显示置顶标签
     * @param keepTag 保留 tag 项
     * */
    public static void insert( Context context, LinearLayout content,List<NewsRes> newsResList, boolean showTop, boolean keepTag){
        // One LayoutParams instance, full width with wrapped height, is passed to every addView
        // call in the loop below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);


        // A null list adds nothing, and so does an empty one; the null test is part of the loop
        // condition, so no separate guard is needed.
        for (int i = 0; newsResList!=null && i < newsResList.size(); i++) {
            NewsRes newsRes = newsResList.get(i);
            // Only the last row hides its divider: with three items, indices 0 and 1 get true and
            // index 2 gets false. The builders set the divider INVISIBLE rather than GONE, so the
            // last row keeps the same height as the others.
            boolean showDivider = i != (newsResList.size() - 1);

            View newView = null;

            // Type codes map to builders as 2 small image, 1 three images, 3 large image, 5 small
            // video, 4 inline video, 13 advert and 6 text only. showTop is forwarded only for
            // types 2, 5, 13 and 6. Any other code, such as 0, 7, 8 or 9, adds no row and leaves
            // newView null.
            switch (newsRes.getType()){
                case 2://一张小图
                    newView = getIS1(context,newsRes,showDivider,showTop);
                    content.addView(newView, layoutParams);
                    break;

                case 1://三图
                    newView = getIS3(context,newsRes,showDivider);
                    content.addView(newView, layoutParams);
                    break;

                case 3://大图一标题
                    newView = getIB(context,newsRes,showDivider);
                    content.addView(newView, layoutParams);
                    break;

                case 5://小视频一标题
                    newView = getVS1(context,newsRes,showDivider,showTop);
                    content.addView(newView, layoutParams);
                    break;

                case 4://视频
                    newView = getVB(context,newsRes,showDivider);
                    content.addView(newView, layoutParams);
                    break;
                case 13://广告
                    newView = getADIS1(context,newsRes,showDivider,showTop);
                    content.addView(newView, layoutParams);
                    break;
                case 6://文字新闻
                    newView = getText(context,newsRes,showDivider,showTop);
                    content.addView(newView, layoutParams);
                    break;
                default:
                    break;
            }

            // The tag is stored on a row's root view only when keepTag is set, a row was built and
            // the record's tag is non-empty; rows of unknown type never receive a tag.
            if(newView != null && keepTag && !TextUtils.isEmpty(newsRes.getTag())){
                newView.setTag(newsRes.getTag());
            }
        }
    }

    /**
     * Appends a section heading row: a circular image filled with a solid colour, a label text,
     * and a spacer whose visibility follows showDivider. The label TextView is returned so the
     * caller can keep changing its text after the row has been added.
     */
    public static TextView insertLabel(Context context, LinearLayout content, String color, String str, boolean showDivider){


        LinearLayout.LayoutParams nViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        View nView = LayoutInflater.from(context).inflate(R.layout.layout_special_label,null,false);

        CircleImageView iv = (CircleImageView) nView.findViewById(R.id.iv);
        TextView tvLabel = (TextView) nView.findViewById(R.id.tv_label);
        View vEmpty = (View) nView.findViewById(R.id.v_empty);

        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named colour and throws
        // IllegalArgumentException for an unknown string, so color must be in one of those forms.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(color));
        iv.setImageDrawable(colorDrawable);
        tvLabel.setText(str);
        vEmpty.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        content.addView(nView, nViewParams);

        return tvLabel;
    }

    /**
     * Builds the type 13 advert row. Unlike the news builders, it never recolours the title for
     * read state and never sets the read flag; a tap goes straight to showNews, which opens advert
     * types in ADWebActivity. Only the first image is loaded, and an empty list leaves the
     * layout's own image.
     */
    private static View getADIS1(Context context,NewsRes newsRes,boolean showDivider,boolean isGrid) {
        View nView = LayoutInflater.from(context).inflate(R.layout.item_news_ad_i_s_1,null,false);
        View vBottom = (View) nView.findViewById(R.id.v_bottom);
        vBottom.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        // The tips line is the converted author name, two spaces, then the friendly release time;
        // every builder except getVS1 uses this same format.
        String time = ConvertUtil.parseString(newsRes.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(newsRes.getReleaseTime()) ;

        TextView tvTitle = (TextView) nView.findViewById(R.id.iv_title);
        TextView tvTips = (TextView) nView.findViewById(R.id.tv_tips);
        tvTitle.setText(getNewsTitle(context, newsRes));
        tvTips.setText(time);

        ImageView iv = (ImageView) nView.findViewById(R.id.iv);
        List<NewsRes.ImagesBean> ivs = newsRes.getImages();
        if(ivs.size() >= 1) GlideUtil.loadImageRoundCenterCrop(context, ivs.get(0).getImgUrl(),iv, R.drawable.holder_small_image, R.drawable.holder_small_image);

        nView.setOnClickListener( v -> showNews(context, newsRes));

        return nView;
    }



    /**
     * Builds the type 5 small-video row. It shows the first frame of the first video as a still,
     * rounded image rather than an embedded player, and shows the top label only when isTop is
     * set.
     */
    private static View getVS1(Context context,NewsRes newsRes,boolean showDivider,boolean isTop) {
        View nView = LayoutInflater.from(context).inflate(R.layout.item_news_v_s_1,null,false);
        View vBottom = (View) nView.findViewById(R.id.v_bottom);
        vBottom.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        TextView tvTitle = (TextView) nView.findViewById(R.id.iv_title);
        TextView tvTips = (TextView) nView.findViewById(R.id.tv_tips);
        TextView tvTopLabel = (TextView) nView.findViewById(R.id.tv_top);
        tvTopLabel.setVisibility(isTop ? View.VISIBLE : View.GONE);

        tvTitle.setText(getNewsTitle(context, newsRes));
        tvTips.setText(ConvertUtil.parseString(newsRes.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(newsRes.getReleaseTime()));
        setTextReadColor(context, tvTitle, newsRes.isRead());

        //视频
        List<NewsRes.VideosBean> ivs = newsRes.getVideos();
        if(ivs.size() >= 1){
            ImageView iv = (ImageView) nView.findViewById(R.id.iv);
            GlideUtil.loadImageRoundCenterCrop(context, ivs.get(0).getFirstFrame(), iv, R.drawable.holder_large_image, R.drawable.holder_large_image);
        }

        // The read flag is set on the shared NewsRes before recolouring, so setTextReadColor sees
        // the new state. Because the record itself changes, a later rebuild from the same object
        // draws the title in the read colour.
        nView.setOnClickListener( v -> {
            newsRes.setRead(true);
            setTextReadColor(context, tvTitle, newsRes.isRead());
            showNews(context,newsRes);
        });

        return nView;
    }


    /**
     * Builds the type 4 row with an inline NewsCoverVideo player. The player's own title, back and
     * fullscreen controls are hidden, so the surrounding row supplies the title text. The player
     * is configured only when the record has at least one video; otherwise the row still shows
     * title and tips.
     */
    private static View getVB(Context context,NewsRes newsRes,boolean showDivider) {
        View nView = LayoutInflater.from(context).inflate(R.layout.item_news_v_b,null,false);
        View vBottom = (View) nView.findViewById(R.id.v_bottom);
        vBottom.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        TextView tvTitle = (TextView) nView.findViewById(R.id.iv_title);
        TextView tvTips = (TextView) nView.findViewById(R.id.tv_tips);
        final NewsCoverVideo gsyVideoPlayer = (NewsCoverVideo) nView.findViewById(R.id.video);


        View thumb = nView.findViewById(R.id.thumb);
        nView.findViewById(R.id.thumbImage);


        //隐藏title
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //隐藏全屏按键
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);


        tvTips.setText(ConvertUtil.parseString(newsRes.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(newsRes.getReleaseTime()));

        //处理播放
        List<NewsRes.VideosBean> ivs = newsRes.getVideos();
        if(ivs != null && ivs.size() >= 1){
            NewsRes.VideosBean newsVideoBean = ivs.get(0);
            String url = newsVideoBean.getVideoUrl();
            String title = "";
            boolean cache = false;


            // The options use the first video's URL, an empty title and no caching while playing,
            // and they turn off touch gestures on the inline view. They also rotate automatically
            // and lock landscape in fullscreen. build applies all of them to this row's player.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(false)
                    .setUrl(url)
                    .setVideoTitle(title)
                    .setCacheWithPlay(cache)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag("News")
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setAutoFullWithSize(true)
                    .setPlayPosition(100)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Both branches turn mute off, so a prepared video starts with sound
                            // whether or not it is fullscreen.
                            if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                GSYVideoManager.instance().setNeedMute(false);
                            }else {
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        // Leaving fullscreen switches the shared GSYVideoManager to muted, and
                        // onEnterFullscreen and onPrepared switch it back. Because the manager is
                        // a single instance, this mute state carries over to whichever player
                        // plays next.
                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            //退出全屏静音
                            GSYVideoManager.instance().setNeedMute(true);

                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            // Casts the first callback extra to String for the fullscreen title. A
                            // non-String first extra throws ClassCastException, and an empty
                            // extras array throws ArrayIndexOutOfBoundsException.
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
                        }
                    }).build(gsyVideoPlayer);

            // 封面图片
            gsyVideoPlayer.loadCoverImage(newsVideoBean.getFirstFrame(), R.drawable.holder_video_image);

            // Tapping the fullscreen button goes through resolveFullBtn, which passes the row's
            // Context to the player.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(context,gsyVideoPlayer);
                }
            });
        }

        tvTitle.setText(getNewsTitle(context, newsRes));
        setTextReadColor(context, tvTitle, newsRes.isRead());

        // The thumb listener opens the news item without marking it read or recolouring the title.
        nView.setOnClickListener( v -> showNews(context,newsRes));
        thumb.setOnClickListener( v -> showNews(context,newsRes));

        // A View keeps only one OnClickListener, so this handler, which also marks the item read,
        // is the one that runs for taps on the row itself.
        nView.setOnClickListener( v -> {
            newsRes.setRead(true);
            setTextReadColor(context, tvTitle, newsRes.isRead());

            showNews(context,newsRes);
        });

        return nView;
    }

      /**
     * 全屏幕按键处理
     */
    private static void resolveFullBtn(Context context,final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Hands off to GSYVideoPlayer's window-level fullscreen for this player, with both boolean
        // options set to true.
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }


    /**
     * Builds the type 1 row with three thumbnails. Images load only when the list has at least
     * three entries; with fewer, all three slots keep the layout's default content, and any
     * entries past the third are ignored.
     */
    private static View getIS3(Context context,NewsRes newsRes,boolean showDivider) {
        View nView = LayoutInflater.from(context).inflate(R.layout.item_news_i_s_3,null,false);
        View vBottom = (View) nView.findViewById(R.id.v_bottom);
        vBottom.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        TextView tvTitle = (TextView) nView.findViewById(R.id.iv_title);
        TextView tvTips = (TextView) nView.findViewById(R.id.tv_tips);

        tvTitle.setText(getNewsTitle(context, newsRes));
        tvTips.setText(ConvertUtil.parseString(newsRes.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(newsRes.getReleaseTime()));

        //三图
        List<NewsRes.ImagesBean> ivs = newsRes.getImages();
        if(ivs != null && ivs.size() >= 3){
            GlideUtil.loadImageRoundCenterCrop(context, ivs.get(0).getImgUrl(),(ImageView) nView.findViewById(R.id.iv_1), R.drawable.holder_small_image, R.drawable.holder_small_image);
            GlideUtil.loadImageRoundCenterCrop(context, ivs.get(1).getImgUrl(),(ImageView) nView.findViewById(R.id.iv_2), R.drawable.holder_small_image, R.drawable.holder_small_image);
            GlideUtil.loadImageRoundCenterCrop(context, ivs.get(2).getImgUrl(),(ImageView) nView.findViewById(R.id.iv_3), R.drawable.holder_small_image, R.drawable.holder_small_image);
        }

        setTextReadColor(context, tvTitle, newsRes.isRead());

        nView.setOnClickListener( v -> {
            newsRes.setRead(true);
            setTextReadColor(context, tvTitle, newsRes.isRead());

            showNews(context,newsRes);
        });

        return nView;
    }


    /**
     * Builds the type 3 row with one large image, using the large placeholder for both loading and
     * error. This layout has no top label, so showTop has no effect on type 3.
     */
    private static View getIB(Context context,NewsRes newsRes,boolean showDivider) {
        View nView = LayoutInflater.from(context).inflate(R.layout.item_news_i_b,null,false);
        View vBottom = (View) nView.findViewById(R.id.v_bottom);
        vBottom.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        TextView tvTitle = (TextView) nView.findViewById(R.id.iv_title);
        TextView tvTips = (TextView) nView.findViewById(R.id.tv_tips);

        tvTitle.setText(getNewsTitle(context, newsRes));
        tvTips.setText(ConvertUtil.parseString(newsRes.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(newsRes.getReleaseTime()));

        ImageView iv = (ImageView) nView.findViewById(R.id.iv);
        List<NewsRes.ImagesBean> ivs = newsRes.getImages();
        if(ivs.size() >= 1) GlideUtil.loadImageRoundCenterCrop(context, ivs.get(0).getImgUrl(),iv, R.drawable.holder_large_image, R.drawable.holder_large_image);

        setTextReadColor(context, tvTitle, newsRes.isRead());

        nView.setOnClickListener( v -> {
            newsRes.setRead(true);
            setTextReadColor(context, tvTitle, newsRes.isRead());

            showNews(context,newsRes);
        });

        return nView;

    }

    /**
     * Builds the type 2 row with one small image and an optional top label. Only the first image
     * is used, with the small placeholder for both loading and error.
     */
    private static View getIS1(Context context,NewsRes newsRes,boolean showDivider,boolean isTop) {
        View nView = LayoutInflater.from(context).inflate(R.layout.item_news_i_s_1,null,false);
        View vBottom = (View) nView.findViewById(R.id.v_bottom);
        vBottom.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        TextView tvTitle = (TextView) nView.findViewById(R.id.iv_title);
        TextView tvTips = (TextView) nView.findViewById(R.id.tv_tips);
        TextView tvTopLabel = (TextView) nView.findViewById(R.id.tv_top);
        tvTopLabel.setVisibility(isTop ? View.VISIBLE : View.GONE);

        tvTitle.setText(getNewsTitle(context, newsRes));
        tvTips.setText(ConvertUtil.parseString(newsRes.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(newsRes.getReleaseTime()));


        ImageView iv = (ImageView) nView.findViewById(R.id.iv);
        List<NewsRes.ImagesBean> ivs = newsRes.getImages();
        if(ivs.size() >= 1) GlideUtil.loadImageRoundCenterCrop(context, ivs.get(0).getImgUrl(),iv, R.drawable.holder_small_image, R.drawable.holder_small_image);

        setTextReadColor(context, tvTitle, newsRes.isRead());

        nView.setOnClickListener( v -> {
            newsRes.setRead(true);
            setTextReadColor(context, tvTitle, newsRes.isRead());

            showNews(context,newsRes);
        });

        return nView;
    }

    /**
     * Builds the type 6 row with text only: title, tips and optional top label, with the same
     * read-on-tap handling as the other news rows.
     */
    private static View getText(Context context,NewsRes newsRes,boolean showDivider,boolean isTop) {
        View nView = LayoutInflater.from(context).inflate(R.layout.item_news_text,null,false);
        View vBottom = (View) nView.findViewById(R.id.v_bottom);
        vBottom.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

        TextView tvTitle = (TextView) nView.findViewById(R.id.iv_title);
        TextView tvTips = (TextView) nView.findViewById(R.id.tv_tips);
        TextView tvTopLabel = (TextView) nView.findViewById(R.id.tv_top);
        tvTopLabel.setVisibility(isTop  ? View.VISIBLE : View.GONE);

        tvTitle.setText(getNewsTitle(context, newsRes));
        tvTips.setText(ConvertUtil.parseString(newsRes.getAuthorName()) + "  " + FDateUtil.friendlyNewsTime(newsRes.getReleaseTime()));

        setTextReadColor(context, tvTitle, newsRes.isRead());

        nView.setOnClickListener( v -> {
            newsRes.setRead(true);
            setTextReadColor(context, tvTitle, newsRes.isRead());

            showNews(context,newsRes);
        });

        return nView;
    }


    /**
     * The flag means "already read": true picks the thin colour and false the normal title colour.
     * Every news builder except getADIS1 calls this once at build time and again after a tap.
     */
    public static void setTextReadColor(Context context, TextView tv, boolean red){
        tv.setTextColor(ContextCompat.getColor(context, red ? R.color.txt_black_thin_color : R.color.txt_black_color));
    }


    /**
     * When the record has a flag title, a single space is put before the title and covered by an
     * IconTextSpan, which draws the badge in that space's place. For example, title "Rain" with
     * flag "Hot" becomes " Rain" with the badge spanning index 0 to 1. Without a flag title, the
     * plain title is wrapped with no span. An empty colour falls back to the fixed hex string in
     * the code.
     */
    public static SpannableString getNewsTitle(Context context, NewsRes newsRes){
        String flgTitle = newsRes.getTypeFlagTitle();
        String color = newsRes.getColor();
        if(!TextUtils.isEmpty(flgTitle)){
            SpannableString spannableString = new SpannableString(" " + newsRes.getTitle());
            IconTextSpan textSpan = new IconTextSpan(context,TextUtils.isEmpty(color) ? "#54A4F9" : color,flgTitle);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the badge
            // span.
            spannableString.setSpan(textSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;

        }
        return new SpannableString(newsRes.getTitle());
    }

    /**
     * Returns a badge alone: three spaces with the span on the middle one, index 1 to 2, so one
     * plain space sits on each side. It returns null when the record has no flag title, so callers
     * must handle null.
     */
    public static SpannableString getNewsLabel(Context context, NewsRes newsRes){
        String flgTitle = newsRes.getTypeFlagTitle();
        String color = newsRes.getColor();
        if(!TextUtils.isEmpty(flgTitle)){
            SpannableString spannableString = new SpannableString("   ");
            IconTextSpan textSpan = new IconTextSpan(context,TextUtils.isEmpty(color) ? "#54A4F9" : color,flgTitle);
            spannableString.setSpan(textSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;

        }
        return null;
    }

    /**
     * Builds the same three-space badge from an explicit colour and text, and passes fontIndex to
     * the four-argument IconTextSpan constructor. Unlike getNewsLabel, it always returns a span.
     */
    public static SpannableString getLabel(Context context, String color, String t, int fontIndex){
        SpannableString spannableString = new SpannableString("   ");
        IconTextSpan textSpan = new IconTextSpan(context,TextUtils.isEmpty(color) ? "#54A4F9" : color,t,fontIndex);
        spannableString.setSpan(textSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


     /**
     * 点击新闻处理
     * */
    public static void showNews(Context context, NewsRes newsRes){

        // typeFlag is checked first: 0 special topic, 1 column, 10 topic post, 11 activity, 12
        // Q&A, 15 reward. Of these, only 0 and 1 record history. Any other flag falls through to
        // the getType() branches below.
        int typeFlag = newsRes.getTypeFlag();




        if(typeFlag == 0){
            //专题
            addHistory(newsRes);
            SpecialTopicActivity.show(context,newsRes.getId());

        }else if(1 == typeFlag){
            //栏目
            addHistory(newsRes);
            SpecialColumnActivity.show(context,newsRes.getId());

        }else if(10 == typeFlag){



            //主题贴
            TopicDetailActivity.startActivity(context,newsRes.getId());


        }else if(11 == typeFlag){


            //活动
            HotActDetailActivity.show(context, newsRes.getId());

        }else if(12 == typeFlag){

            //问吧
            QaDetailActivity.show(context, newsRes.getId());

        }else if(15 == typeFlag){


            //颁奖案
            Intent intent = new Intent(context, MyRewardDetailActivity.class);
            // The record id travels under the extra key "activityId", and the same key string is
            // used in showBanner and showAdvert.
            intent.putExtra( "activityId", newsRes.getId());
            context.startActivity(intent);


        }else{

            // The share image is the first image's URL, or an empty string when the list is null
            // or empty.
            List<NewsRes.ImagesBean> listImages = newsRes.getImages();
            String share_img = "";
            if (listImages != null && listImages.size() > 0) {
                share_img= listImages.get(0).getImgUrl();
            }

            // The share title falls back to the normal title when no share title is set.
            String share_title = "";
            if (!TextUtils.isEmpty(newsRes.getShareTitle())) {
                share_title = newsRes.getShareTitle();
            } else {
                share_title = newsRes.getTitle();
            }

            int type = newsRes.getType();
            // Types 0, 7, 8, 9 and 13 are treated as adverts: the record's uri opens in
            // ADWebActivity with the last argument false, readAdvert is then called, and no
            // history is recorded.
            if(type == 0 || 7 == type || 8 == type || 9 == type ||13 == type){
                //广告
                ADWebActivity.showAD(context,newsRes.getUri(),newsRes.getTitle(), share_title, newsRes.getDescription(), share_img,false);
                GlobalMethod.readAdvert(context);
            }else{

                // For other types, a record flagged as having a body uri opens that uri in
                // ADWebActivity with the last argument true. This path takes priority over the
                // video and article screens and records no history.
                if(newsRes.isBodyUri()){
                    //头条图文详情 对接 其他页面

                    ADWebActivity.showAD(context,newsRes.getBodyUri(),newsRes.getTitle(), share_title, newsRes.getDescription(), share_img,true);

                }else{

                    // Types 5 and 4 open the video detail screen and every other type opens the
                    // article detail screen. Both paths write history first, and addHistory skips
                    // records without an id or title.
                    if(5 == type || 4 == type){
                        //视频
                        addHistory(newsRes);
                        NewsVideoDetailActivity.show(context,newsRes.getId());
                    }else{
                        //图文
                        addHistory(newsRes);
                        NewsDetailActivity.show(context,newsRes.getId());
                    }
                }
            }
        }
    }


        //显示轮播
    public static void showBanner(Context context, NewsTopRes.CarouselsBean banner){
        // Dispatches on the banner's string data type. An unknown type, or SPECIAL with a typeFlag
        // other than 0 or 1, does nothing. No branch here records history.
        String type = banner.getDataType();
        if("AD".equals(type)){


            // For AD banners, a non-blank dataId means a mini-program launch, and only a blank one
            // falls back to opening advUrl in WebActivity.
            if(!CheckUtil.stringIsBlank(banner.getDataId())){

                // A new IWXAPI is created on each call. The request targets the release build of
                // the mini program whose name is the banner's dataId.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = banner.getDataId();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                api.sendReq(req);




            }else{

                //广告
                String url = banner.getAdvUrl();
                boolean initToken = banner.isMustLogin();

                // The literal "{token}" placeholder is added only for banners that require login.
                // For example, "page" becomes "page?token={token}", and "page?x=1" becomes
                // "page?x=1&token={token}", because an existing query gets "&" instead of "?".
                // Nothing in this method replaces the placeholder.
                url = initToken? (url.contains("?") ? (url+"&token={token}") : (url+"?token={token}")) : url;
                // Banner web pages always open with sharing turned off, and readAdvert is called
                // after the page is started.
                WebActivity.showAD(context, url, banner.getTitle(),banner.getShareTitle(), banner.getDescription(),false);
                GlobalMethod.readAdvert(context);
            }

        }else if("ACTIVITY".equals(type)){

            //活动
            HotActDetailActivity.show(context, banner.getDataId());

        }else if("WD".equals(type)){

            //问吧
            QaDetailActivity.show(context, banner.getDataId());

        }else if("TOPIC".equals(type)){

            //主题贴
            TopicDetailActivity.startActivity(context,banner.getDataId());

        }else if("SPECIAL".equals(type)){

            // SPECIAL banners use the same typeFlag codes as showNews: 0 opens a special topic and
            // 1 opens a column.
            int typeFlag = banner.getTypeFlag();
            if(typeFlag == 0){
                //专题
                SpecialTopicActivity.show(context,banner.getDataId());
            }else if(1 == typeFlag){
                //栏目
                SpecialColumnActivity.show(context,banner.getDataId());
            }

        }else if("NEWS".equals(type)){

            // NEWS banners use the same video codes, 5 and 4, as showNews; any other code opens
            // the article screen.
            int dataType = banner.getType();
            if(5 == dataType || 4 == dataType){
                //视频
                NewsVideoDetailActivity.show(context,banner.getDataId());
            }else{
                //图文
                NewsDetailActivity.show(context,banner.getDataId());
            }

        }else if("REWARD".equals(type)){
            //颁奖案
            Intent intent = new Intent(context, MyRewardDetailActivity.class);
            // The reward screen gets the banner's dataId under the same "activityId" key that
            // showNews uses.
            intent.putExtra("activityId", banner.getDataId());
            context.startActivity(intent);
        }
    }

    //显示广告
    public static void showAdvert(Context context, ADData banner, boolean shareable){
        // Follows the same dispatch as showBanner for ADData records, with two differences in the
        // AD web branch: the token placeholder is always appended, and the caller's shareable flag
        // is passed through.
        String type = banner.getDataType();
        if("AD".equals(type)){

            if(!CheckUtil.stringIsBlank(banner.getDataId())){

                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = banner.getDataId();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                api.sendReq(req);


            }else{

                //广告
                String url = banner.getAdvUrl();

                // The token placeholder is appended without any login check, using "?" or "&"
                // depending on whether the URL already has a query.
                url = (url.contains("?") ? (url+"&token={token}") : (url+"?token={token}")) ;
                WebActivity.showAD(context, url, banner.getTitle(),banner.getShareTitle(), banner.getDescription(),shareable);
                GlobalMethod.readAdvert(context);
            }

        }else if("ACTIVITY".equals(type)){

            //活动
            HotActDetailActivity.show(context, banner.getDataId());

        }else if("WD".equals(type)){

            //问吧
            QaDetailActivity.show(context, banner.getDataId());

        }else if("TOPIC".equals(type)){

            //主题贴
            TopicDetailActivity.startActivity(context,banner.getDataId());

        }else if("SPECIAL".equals(type)){

            int typeFlag = banner.getTypeFlag();
            if(typeFlag == 0){
                //专题
                SpecialTopicActivity.show(context,banner.getDataId());
            }else if(1 == typeFlag){
                //栏目
                SpecialColumnActivity.show(context,banner.getDataId());
            }

        }else if("NEWS".equals(type)){

            int dataType = banner.getType();
            if(5 == dataType || 4 == dataType){
                //视频
                NewsVideoDetailActivity.show(context,banner.getDataId());
            }else{
                //图文
                NewsDetailActivity.show(context,banner.getDataId());
            }

        }else if("REWARD".equals(type)){

            //颁奖案
            Intent intent = new Intent(context, MyRewardDetailActivity.class);
            intent.putExtra( "activityId", banner.getDataId());
            context.startActivity(intent);
        }
    }

    /**
     * Writes a history entry for a news record. Records with an empty id or empty title are
     * skipped without error. The entry holds the news id together with the whole NewsRes
     * serialized to JSON by GsonUtil.
     */
    public static void addHistory(NewsRes newsRes){

        if (TextUtils.isEmpty(newsRes.getId()) || TextUtils.isEmpty(newsRes.getTitle()) ) return;

        NewsEntry progress = new NewsEntry();
        progress.setNewsId(newsRes.getId());
        progress.setList(GsonUtil.toJson(newsRes));

        NewsDataBase.insertOrReplace(progress);
    }
}
