/*
 * Binds one feed post per row of a single layout: author avatar and name, relative time, body text
 * with clickable topic titles, a photo block or a video cover, a row of liker avatars, and up to
 * four comment lines. Row views are recycled, so every dynamic container is cleared and rebuilt on
 * each bind. Taps on topics and nicknames start activities directly, and a tap on the body opens
 * the post's comment detail. Image, video, comment and delete actions go to an optional
 * CommentCallback, and the remaining registered child views report through the base adapter's
 * child click listener.
 */
package com.sybetra.ly.android.adapter.wq;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.response.WqDynamicRes;
import com.sybetra.ly.android.span.RichString;
import com.sybetra.ly.android.ui.wq.PersonDetailActivity;
import com.sybetra.ly.android.ui.wq.TopicCommentDetailActivity;
import com.sybetra.ly.android.ui.wq.TopicDetailActivity;
import com.sybetra.ly.android.util.DensityUtil;
import com.sybetra.ly.android.util.FDateUtil;
import com.sybetra.ly.android.util.PrefsHelper;
import com.sybetra.ly.android.widget.GridWrapLayout;
import com.sybetra.ly.android.widget.TExpandableTextView;

import java.util.List;

/**
 *
 * @desc：(动态)
 */

public class PersonStateAdapter extends BaseQuickAdapter<WqDynamicRes, BaseViewHolder> {
    /**
     * Context from the constructor, used for Glide loads, resource lookups, new child views and
     * starting activities.
     */
    private Context mContext;
    /**
     * Optional receiver for image, video, comment and delete actions; every use checks it for
     * null, so those taps do nothing until a callback is set.
     */
    private CommentCallback         mCallback;

    /**
     * Listeners read this field when tapped rather than when bound, so setting or replacing it
     * later affects rows that are already on screen.
     */
    public void setCallback(
        CommentCallback callback) {
        mCallback = callback;
    }

    public PersonStateAdapter(Context context, @Nullable List<WqDynamicRes> data) {
        // Every row uses the same item_fresh_state_view layout.
        super(R.layout.item_fresh_state_view, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WqDynamicRes item) {
        // Position within the data list, found by subtracting header rows from the layout
        // position; e.g. with one header, layout position 3 gives index 2. It is handed to the
        // expandable text view below.
        final int index = helper.getLayoutPosition() - getHeaderLayoutCount();
        // These views only report taps through the base adapter's child click listener; whoever
        // registers that listener decides what they do.
        helper.addOnClickListener(R.id.care_ll);
        helper.addOnClickListener(R.id.user_image);
        helper.addOnClickListener(R.id.report);
        helper.addOnClickListener(R.id.comment_more);
        helper.addOnClickListener(R.id.comment);
        helper.addOnClickListener(R.id.share);

        TExpandableTextView mExpandableTextView = helper.getView(R.id.expand_text_view);

        // setGone shows the view for true and removes it for false, so the pinned label appears
        // only on top posts.
        if (item.isTop) {
            helper.setGone(R.id.txt_place_top, true);
        } else {
            helper.setGone(R.id.txt_place_top, false);
        }
        // The same author avatar is loaded, cropped to a circle, into both user_image and
        // image_two, with violation_car as placeholder and error image.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.user_image), R.drawable.violation_car, R.drawable.violation_car);
        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.image_two), R.drawable.violation_car, R.drawable.violation_car);
        helper.setText(R.id.user_name, item.nickname);
        helper.setText(R.id.time, FDateUtil.friendlyOtherTime(item.publishTime));
        //设置话题
        if (item.topicList.size() > 0) {
            // The builder starts as a copy of the whole body, and each topic title found in it is
            // swapped for a blue, clickable span with the same text.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(item.content);

            for (final WqDynamicRes.TopicListBean bean : item.topicList) {
                //铣刀话题失败直接使用原来的文本
                if (TextUtils.isEmpty(bean.title)) {
                    continue;
                }
                //查找文本TagList出现的位置，进而高亮
                int indexs = item.content.indexOf(bean.title);
                // indexOf searches the original content, which stays aligned with the builder
                // because each replacement has the same length as the text it replaces; e.g. title
                // "XY" in "ab XY c" is found at 3 and replaces characters 3 up to 5. Only the
                // first occurrence of each title is highlighted, and a title that is not in the
                // body is skipped.
                if (indexs != -1) {
                    ssb.replace(indexs, indexs + bean.title.length(), new RichString(bean.title)
                            .setTextColor(ContextCompat.getColor(mContext, R.color.text_blue))
                            .setClickable(new ClickableSpan() {
                                @Override
                                public void onClick(View textView) {
                                    // Tapping a highlighted title opens that topic's detail page
                                    // by its id.
                                    TopicDetailActivity.startActivity(mContext, bean.id);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Keeps the blue color but drops the default link underline.
                                    ds.setUnderlineText(false);
                                }
                            })
                            .toRichString());
                }
            }
            mExpandableTextView.setText(ssb, null, index);
            // ClickableSpans receive taps only when the text view has a LinkMovementMethod, so it
            // is set on the inner view returned by getTv.
            mExpandableTextView.getTv().setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Posts without topics show the plain body, and no movement method is set for them
            // here.
            mExpandableTextView.setText(item.content, null, index);
        }
        // Tapping the body outside a topic opens the post's comment detail by item.id.
        mExpandableTextView.getTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // A tap on a topic span leaves that span selected; the span handles it itself.
                if (tv.getSelectionStart() != -1 && tv.getSelectionEnd() != -1) {
                    return;
                }
                TopicCommentDetailActivity.startActivity(mContext, item.id);
            }
        });
        //设置小九宫格
        int count = item.photos.size();
        // An empty firstFrame marks a photo post, and the photo count then picks no media, one
        // large image, or a grid. A non-empty firstFrame marks a video post, which is shown by its
        // cover frame with the start icon.
        if (TextUtils.isEmpty(item.firstFrame)) {
            helper.setGone(R.id.start, false);
            if (count == 0) {
                helper.setGone(R.id.one_image, false);
                helper.setGone(R.id.rl_one_image, false);
                helper.setGone(R.id.gridWrapLayout, false);
            } else if (count == 1) {
                helper.setGone(R.id.gridWrapLayout, false);
                helper.setVisible(R.id.one_image, true);
                helper.setVisible(R.id.rl_one_image, true);
                GlideUtil.loadImageCenterCrop(mContext, item.photos.get(0), (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
                // A tap on the single image reports index 0 of the photo list to the callback.
                helper.getView(R.id.one_image).setOnClickListener(view -> {
                    if (mCallback != null) {
                        mCallback.onClickImage(item.photos, 0);
                    }
                });
            } else {
                helper.setVisible(R.id.gridWrapLayout, true);
                helper.setGone(R.id.one_image, false);
                helper.setGone(R.id.rl_one_image, false);

                GridWrapLayout gridWrapLayout = helper.getView(R.id.gridWrapLayout);
                // Two or more photos go into the grid, set to 3 columns with common_padding as the
                // divider margin.
                gridWrapLayout.setColumns(3);
                gridWrapLayout.setDividerMargin(R.dimen.common_padding);
                // A recycled row still holds the previous post's image views, so the grid is
                // emptied before one new view is added for each photo.
                gridWrapLayout.removeAllViews();

                for (int i = 0; i < item.photos.size(); i++) {
                    String url = item.photos.get(i);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.holder_small_image));
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    GlideUtil.loadImageCenterCrop(mContext, url, imageView, R.drawable.holder_small_image, R.drawable.holder_small_image);
                    // Copy of the loop index for the lambda, so each image reports its own
                    // position in item.photos.
                    final int finalI = i;
                    imageView.setOnClickListener(view -> {
                        if (mCallback != null) {
                            mCallback.onClickImage(item.photos, finalI);
                        }
                    });
                    gridWrapLayout.addView(imageView, lp);
                }
            }
        } else {
            // Video posts hide the grid and reuse the single-image view to show the cover frame.
            helper.setGone(R.id.gridWrapLayout, false);
            helper.setVisible(R.id.one_image, true);
            helper.setVisible(R.id.start, true);
            helper.setVisible(R.id.rl_one_image, true);
            GlideUtil.loadImageCenterCrop(mContext, item.firstFrame, (ImageView) helper.getView(R.id.one_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            helper.getView(R.id.one_image).setOnClickListener(view -> {
                if (mCallback != null) {
                    // The callback gets item.videos and the cover URL, in the order of
                    // onClickVideo's url and lancher parameters.
                    mCallback.onClickVideo(item.videos, item.firstFrame);
                }
            });
        }
        //点赞
        helper.addOnClickListener(R.id.awesome_ll);
        // The like icon reflects isLike; awesome_ll taps go to the child click listener, so the
        // like state is changed outside this adapter.
        helper.setImageResource(R.id.awesome, item.isLike ? R.drawable.awesome_ic_like : R.drawable.awesome_ic_unlike);
        // care_ll holds the liker avatars and a count label and is rebuilt on each bind; it was
        // also registered above as a clickable child.
        LinearLayout liked = helper.getView(R.id.care_ll);
        if (item.likerList.size() != 0) {
            liked.removeAllViews();
            int countLike = 0;
            for (WqDynamicRes.LikerListBean bean : item.likerList) {
                // At most 8 avatars are added; e.g. with 12 likers, 8 avatars appear, followed by
                // the label.
                if (countLike >= 8) {
                    break;
                }
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        mContext.getResources().getDimensionPixelOffset(R.dimen.user_image_icon),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.user_image_icon));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                liked.addView(imageView, params);
                GlideUtil.loadImageCircleCenterCrop(mContext, bean.headUrl, imageView, R.drawable.violation_car, R.drawable.violation_car);
                countLike++;
            }
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The label uses item.likeCount, not the list size, so it can show more likes than
            // there are avatars.
            textView.setText(item.likeCount + " 赞");
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.txt_hint_color));
            // font_size_14 is read in pixels, so COMPLEX_UNIT_PX applies it as is, with no second
            // scaling.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_size_14));
            params.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.common_margin);
            liked.addView(textView, params);
            liked.setVisibility(View.VISIBLE);
        } else {
            // With no likers the whole row is hidden, and its old children are left in place but
            // not shown.
            liked.setVisibility(View.GONE);
        }

        //评论
        if (item.comemntList.size() == 0) {
            // With no comments, the list, its container and the "view all" link are all hidden.
            helper.setGone(R.id.comment_list, false);
            helper.setGone(R.id.comment_content, false);
            helper.setGone(R.id.comment_more, false);
        } else {
            // The "view all" link appears only when the server count is above the four rows shown
            // below; e.g. commentCount 6 gives four rows and 查看全部回复（6）.
            if (item.commentCount > 4) {
                helper.setGone(R.id.comment_more, true);
                helper.setText(R.id.comment_count, "查看全部回复（" + item.commentCount + "）");
            } else {
                helper.setGone(R.id.comment_more, false);
            }
            helper.setVisible(R.id.comment_list, true);
            helper.setVisible(R.id.comment_content, true);
            LinearLayout commentList = helper.getView(R.id.comment_list);
            // Cleared on each bind because a recycled row keeps the previous post's comment views.
            commentList.removeAllViews();

            int countList = 0;
            for (final WqDynamicRes.CommentListBean commentListBean : item.comemntList) {
                // The counter goes up before the check, so the fifth comment ends the loop and at
                // most four rows are added.
                countList++;
                if (countList > 4) {
                    break;
                }
                //设置评论内容,评论类型
                SpannableStringBuilder builder = new SpannableStringBuilder();
                //如果没有回复人
                if (TextUtils.isEmpty(commentListBean.replyUserNickname)) {
                    // Without a reply target, a row reads "nickname:" in blue, followed by the
                    // content in black.
                    builder.append(getBlue(commentListBean.nickname + ":", commentListBean.userId))
                            .append(getBlack(commentListBean.content));
                    TextView textView = getCommentView(builder);
                    // Tapping a row hands the post and that comment to the callback.
                    textView.setOnClickListener(view -> {
                        if (mCallback != null) {
                            mCallback.comment(item, commentListBean);
                        }
                    });
                    textView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // Deletion is offered only for the signed-in user's own comments: the
                            // comment's userId must equal the id of the user header stored in
                            // preferences.
                            MineHomeRes userMessage = PrefsHelper.getUserHeaderMessage(mContext);
                            if (commentListBean.userId.equals(userMessage.id)) {
                                if (mCallback != null) {
                                    // getLayoutPosition is read when the long press happens, and
                                    // unlike index it still counts header rows.
                                    mCallback.deleteComment(helper.getLayoutPosition(), item, commentListBean);
                                }
                            }
                            // Returns true in every case, so the long press is consumed even when
                            // no delete is offered.
                            return true;
                        }
                    });
                    commentList.addView(textView);
                } else {
                    //如果有回复人
                    builder.append(getBlue(commentListBean.nickname, commentListBean.userId)).append(getBlack("回复")).append(getBlue(commentListBean.replyUserNickname + ":", commentListBean.replyUserId)).append(getBlack(commentListBean.content));
                    TextView textView = getCommentView(builder);
                    textView.setOnClickListener(view -> {
                        if (mCallback != null) {
                            mCallback.comment(item, commentListBean);
                        }
                    });
                    // Uses the same own-comment check and delete path as the row without a reply
                    // target.
                    textView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            MineHomeRes userMessage = PrefsHelper.getUserHeaderMessage(mContext);
                            if (commentListBean.userId.equals(userMessage.id)) {
                                if (mCallback != null) {
                                    mCallback.deleteComment(helper.getLayoutPosition(), item, commentListBean);
                                }
                            }
                            return true;
                        }
                    });
                    commentList.addView(textView);
                }
            }
        }
    }

    /**
     * 设置评论
     */
    private TextView getCommentView(CharSequence text) {
        // Builds one comment row: full width, a 12dp gap below it, smileys converted by SmileUtils
        // at size 15, and LinkMovementMethod so the nickname spans respond to taps.
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView.setText(SmileUtils.getSmiledText(mContext, text, 15));
        // Sets the view's base text size in sp; getBlue and getBlack give their spans their own
        // size from font_size_14.
        textView.setTextSize(15);
        params.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 12));
        textView.setLayoutParams(params);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    /**
     * Each nickname span carries its own user's id, so tapping the reply target opens the target's
     * profile.
     */
    private SpannableStringBuilder getBlue(String text, final String userId) {
        // Blue text with no underline, sized by the pixel value of font_size_14.
        return new RichString(text)
                .setTextColor(ContextCompat.getColor(mContext, R.color.text_blue))
                .setClickable(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        PersonDetailActivity.startActivity(mContext, userId);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                })
                .setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_14))
                .toRichString();
    }

    /**
     * Black text at the same size as getBlue, with no click handling.
     */
    private SpannableStringBuilder getBlack(String text) {
        return new RichString(text)
                .setTextColor(ContextCompat.getColor(mContext, R.color.text_black))
                .setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_14))
                .toRichString();
    }

    /**
     * Actions the adapter hands to its host. comment gets a tapped comment row, deleteComment gets
     * a long-pressed own comment with the row's layout position, onClickImage gets the photo list
     * and the tapped index, and onClickVideo gets the video field and the cover frame.
     */
    public interface CommentCallback {
        void comment(WqDynamicRes item, WqDynamicRes.CommentListBean bean);

        void deleteComment(int position, WqDynamicRes item, WqDynamicRes.CommentListBean bean);

        void onClickImage(List<String> urls, int index);

        void onClickVideo(String url, String lancher);
    }
}
