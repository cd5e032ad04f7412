/*
 * Shows comments on a topic post, each with the author's avatar, name, time and content rendered
 * with emoji. When the comment replies to someone, the content is built from a black "回复" span, a
 * blue clickable nickname span and the black comment text. getBlue and getBlack both size their
 * text from font_size_14. mContext here is the one inherited from BaseQuickAdapter.
 */
package com.sybetra.ly.android.adapter.wq;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.WqPostCommentRes;
import com.sybetra.ly.android.span.RichString;
import com.sybetra.ly.android.span.SpannableClickable;
import com.sybetra.ly.android.ui.wq.PersonDetailActivity;

import java.util.List;

public class TopicCommentAdapter extends BaseQuickAdapter<WqPostCommentRes.ComemntListBean, BaseViewHolder> {

    public TopicCommentAdapter(@Nullable List<WqPostCommentRes.ComemntListBean> data) {
        super(R.layout.item_topic_comment_detail_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WqPostCommentRes.ComemntListBean item) {
        helper.setText(R.id.user_name, item.nickname)
                .setText(R.id.time, item.publishTime);

        GlideUtil.loadImageCircleCenterCrop(mContext, item.userHeadImgUrl, helper.getView(R.id.user_image), R.drawable.holder_small_image, R.drawable.holder_small_image);
        // The builder is filled only on the reply branch. A comment with no reply nickname is
        // shown as its content alone.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(item.replyUserNickname)) {
            helper.setText(R.id.content, SmileUtils.getSmiledText(mContext, item.content, 14));
        } else {
            // For a reply to user A with content "hi", the text reads "回复A:hi", and only "A:" is
            // blue and clickable.
            spannableStringBuilder.append(getBlack("回复").append(getBlue(item.replyUserNickname + ":", item)).append(getBlack(item.content)));
            // The spanned builder is passed through SmileUtils so emoji codes become images, at
            // size 14, while the colour and click spans stay in place.
            helper.setText(R.id.content, SmileUtils.getSmiledText(mContext, spannableStringBuilder, 14));
            TextView contentTv = helper.getView(R.id.content);
            // Without LinkMovementMethod the TextView does not dispatch touches to the clickable
            // span, so tapping the nickname would do nothing.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The avatar click goes to the adapter's item-child listener. The nickname click opens the
        // profile directly from the span.
        helper.addOnClickListener(R.id.user_image);
    }

    /**
     * The click opens item.replyUserId, the reply target's profile.
     */
    private SpannableStringBuilder getBlue(String text, WqPostCommentRes.ComemntListBean item) {
        return new RichString(text).setTextColor(ContextCompat.getColor(mContext, R.color.text_blue)).setClickable(new SpannableClickable(ContextCompat.getColor(mContext, R.color.text_blue)) {
            @Override
            public void onClick(View view) {
                PersonDetailActivity.startActivity(mContext, item.replyUserId);
            }
        }).setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_14)).toRichString();
    }

    /**
     * Builds a non-clickable span in text_black at the font_size_14 pixel size, so the plain parts
     * match the blue nickname span in size.
     */
    private SpannableStringBuilder getBlack(String text) {
        return new RichString(text).setTextColor(ContextCompat.getColor(mContext, R.color.text_black))
                .setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.font_size_14)).toRichString();
    }

}
