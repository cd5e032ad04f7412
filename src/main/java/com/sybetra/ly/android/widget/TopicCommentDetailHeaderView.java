/*
 * Fills a post-detail header from one WqPostDetailRes: the author avatar, name, follow or chat
 * button, time and read count, the post text with clickable topic titles, the media, and the names
 * of likers. The constructors inflate the layout into this view and bind the fields. Then
 * updateHeader can be called again and again; it resets the picture map and the grid before it
 * refills them. Taps on pictures go to an optional CommentDetailShowImgCallback, which gets the
 * tapped view, a map of position to view, and the photo URIs in that same order.
 */
package com.sybetra.ly.android.widget;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.WqPostDetailRes;
import com.sybetra.ly.android.span.RichString;
import com.sybetra.ly.android.ui.preview.VideoPreviewActivity;
import com.sybetra.ly.android.ui.wq.TopicDetailActivity;
import com.sybetra.ly.android.util.FDateUtil;

import java.util.ArrayList;
import java.util.List;

import moe.codeest.enviews.ENPlayView;

public class TopicCommentDetailHeaderView extends LinearLayout {
    @BindView(R.id.user_image)
    public ImageView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.care_text)
    public TextView careText;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.one_image)
    ImageView oneImage;
    @BindView(R.id.gridWrapLayout)
    GridWrapLayout gridWrapLayout;
    @BindView(R.id.likes)
    TextView likes;
    @BindView(R.id.like_layout)
    public LinearLayout likesLayout;
    @BindView(R.id.weixin_share)
    public ImageView weixinShare;
    @BindView(R.id.friend_share)
    public ImageView friendShare;
    @BindView(R.id.weibo_share)
    public ImageView weiboShare;
    @BindView(R.id.start)
    ENPlayView startView;

    /**
     * Maps each photo's position in photoUrls to the ImageView that shows it; position i here
     * matches index i in the URI list passed to the callback.
     */
    private final SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();
    /**
     * Optional; while null, picture taps do nothing, and because listeners read this field at tap
     * time it can be set before or after updateHeader.
     */
    private CommentDetailShowImgCallback mCommentDetailShowImgCallback;

    public TopicCommentDetailHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public TopicCommentDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicCommentDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so ButterKnife binds the
        // @BindView fields of this header from its own children.
        View view = layoutInflater.inflate(R.layout.item_topic_comment_detail_header, this, true);
        ButterKnife.bind(view);
    }

    /**
     * Every section is rewritten from the response, so one header instance can be refreshed with a
     * new post; the topics, photoUrls and likers lists are used without a null check.
     */
    public void updateHeader(final WqPostDetailRes wqPostDetailRes) {
        GlideUtil.loadImageCircleCenterCrop(getContext(), wqPostDetailRes.userHeadImgUrl, userImage, R.drawable.violation_car,
                R.drawable.violation_car);
        userName.setText(wqPostDetailRes.nickname);
        RichString richString = null;
        // A followed author shows a "chat" label with the chat background; otherwise a "follow"
        // label with the choose background is shown.
        if (wqPostDetailRes.isConcerned) {
            richString = new RichString("聊天").setTextColor(ContextCompat.getColor(getContext(), R.color.text_chat));
        } else {
            richString = new RichString("关注").setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
        }
        careText.setText(richString.toRichString());
        careText.setBackgroundResource(wqPostDetailRes.isConcerned?R.drawable.care_chat_bg:R.drawable.care_choose_bg);
        // For example, readCount 12 gives the friendly time, two spaces, then "12阅读".
        time.setText(FDateUtil.friendlyOtherTime(wqPostDetailRes.createTime) + "  " + wqPostDetailRes.readCount + "阅读");

        // Cleared first so views from an earlier update are not reported to the callback as
        // visible pictures.
        mVisiblePictureList.clear();
        if(wqPostDetailRes.topics.size() > 0){
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(wqPostDetailRes.content);
            for (WqPostDetailRes.TopicsBean bean : wqPostDetailRes.topics) {
                if(TextUtils.isEmpty(bean.title)){
                    // An empty title has nothing to link, so that topic is skipped and the rest
                    // of the header is still updated.
                    content.setText(builder);
                    continue;
                }
                int index = wqPostDetailRes.content.indexOf(bean.title);
                if(index != -1){
                    richString = new RichString(bean.title)
                    .setTextColor(ContextCompat.getColor(getContext(),R.color.text_blue)).setClickable(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // A tap on the linked title opens the topic detail screen for this
                            // topic's id.
                            TopicDetailActivity.startActivity(getContext(),bean.id);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Keeps the blue colour from RichString but removes the default link
                            // underline.
                            ds.setUnderlineText(false);
                        }
                    });
                    // The replacement has the same length as the title, so offsets found in the
                    // raw content stay valid for later topics.
                    builder.replace(index, index + bean.title.length(), richString.toRichString());
                }
                content.setText(builder);
                // Without LinkMovementMethod the TextView would not send taps to the
                // ClickableSpan.
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }

        }else{
            content.setText(wqPostDetailRes.content);
        }
        int size = wqPostDetailRes.photoUrls.size();
        // A non-empty firstFrame marks a video post, and then photoUrls is ignored; otherwise 0, 1
        // or more photos choose between hidden media, the single image and the grid.
        if(TextUtils.isEmpty(wqPostDetailRes.firstFrame)){
            startView.setVisibility(GONE);
            if (size == 0) {
                oneImage.setVisibility(GONE);
                gridWrapLayout.setVisibility(GONE);
            } else if (size == 1) {
                gridWrapLayout.setVisibility(GONE);
                oneImage.setVisibility(VISIBLE);
                GlideUtil.loadImageCenterCrop(getContext(), wqPostDetailRes.photoUrls.get(0), oneImage,
                        R.drawable.holder_small_image, R.drawable.holder_small_image);
                // Registered at key 0, so for a single photo the callback gets a map and a URI
                // list of one entry each.
                mVisiblePictureList.put(0, oneImage);
                oneImage.setOnClickListener((View v) -> {
                    List<Uri> uris = new ArrayList<>();
                    uris.add(Uri.parse(wqPostDetailRes.photoUrls.get(0)));
                    if (mCommentDetailShowImgCallback != null) {
                        mCommentDetailShowImgCallback.onCommentDetailShowClick((ImageView) v, mVisiblePictureList, uris);
                    }
                });
            } else {
                gridWrapLayout.setVisibility(VISIBLE);
                oneImage.setVisibility(GONE);
                gridWrapLayout.setColumns(3);
                gridWrapLayout.setDividerMargin(R.dimen.common_padding);
                // Old thumbnails are removed so that repeated updates do not pile up in the grid.
                gridWrapLayout.removeAllViews();
                // One list is shared by every thumbnail listener; it is full once the loop ends,
                // so any later tap passes all URIs.
                List<Uri> uris = new ArrayList<>();
                for (int i = 0; i < wqPostDetailRes.photoUrls.size(); i++) {
                    String url = wqPostDetailRes.photoUrls.get(i);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.holder_small_image));
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    GlideUtil.loadImageCenterCrop(getContext(), url, imageView, R.drawable.holder_small_image,
                            R.drawable.holder_small_image);
                    mVisiblePictureList.put(i, imageView);
                    uris.add(Uri.parse(wqPostDetailRes.photoUrls.get(i)));
                    imageView.setOnClickListener((View v) -> {
                        if (mCommentDetailShowImgCallback != null) {
                            mCommentDetailShowImgCallback.onCommentDetailShowClick((ImageView) v, mVisiblePictureList, uris);
                        }
                    });
                    gridWrapLayout.addView(imageView, params);
                }
            }
        }else{
            // The single image now shows the video's first frame under the play overlay, and a tap
            // opens the video preview instead of calling the picture callback.
            startView.setVisibility(VISIBLE);
            gridWrapLayout.setVisibility(GONE);
            oneImage.setVisibility(VISIBLE);
            GlideUtil.loadImageCenterCrop(getContext(), wqPostDetailRes.firstFrame, oneImage,
                    R.drawable.holder_small_image, R.drawable.holder_small_image);
            oneImage.setOnClickListener((View v) ->{
                VideoPreviewActivity.show(getContext(),wqPostDetailRes.videoUrls,wqPostDetailRes.firstFrame);
            });
        }

        if (wqPostDetailRes.likers.size() == 0) {
            likesLayout.setVisibility(GONE);
        } else {
            likesLayout.setVisibility(VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // Nicknames are joined with " · " and nothing comes after the last one: ["A","B","C"]
            // gives "A · B · C".
            for (int i = 0; i < wqPostDetailRes.likers.size(); i++) {
                stringBuilder.append(wqPostDetailRes.likers.get(i).nickname);
                if (i != wqPostDetailRes.likers.size() - 1) {
                    stringBuilder.append(" · ");
                }
            }
            likes.setText(stringBuilder);

        }

    }

    public void setCommentDetailShowImgCallback(CommentDetailShowImgCallback commentDetailShowImgCallback) {
        mCommentDetailShowImgCallback = commentDetailShowImgCallback;
    }

    /**
     * Lets the host open a picture viewer; visiblePictureList and uris share index order, so the
     * clicked view's key gives its URI.
     */
    public interface CommentDetailShowImgCallback {
        void onCommentDetailShowClick(ImageView clickImageView, SparseArray<ImageView> visiblePictureList, List<Uri> uris);
    }
}
