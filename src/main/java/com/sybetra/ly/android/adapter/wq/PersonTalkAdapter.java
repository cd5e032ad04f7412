/*
 * Binds a person's posts in two row layouts: type 1 adds a day and month header from publishTime,
 * and type 2 leaves it out. Each row then shows the text, at most one media thumbnail, the read
 * count and the like count. Taps on the like icon and number are sent to the base adapter's child
 * click listener.
 */
package com.sybetra.ly.android.adapter.wq;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.wq.PersonTalks;
import com.sybetra.ly.android.response.PersonActiveRes;
import com.sybetra.ly.android.util.DateUtil;

import java.util.List;

/**
 *
 * @desc：(个人说说)
 */

public class PersonTalkAdapter extends BaseMultiItemQuickAdapter<PersonTalks, BaseViewHolder> {
    public PersonTalkAdapter(List<PersonTalks> data) {
        super(data);
        // 1: item with date header, 2: item without date
        addItemType(1, R.layout.item_person_talk_with_date);
        addItemType(2, R.layout.item_person_talk);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonTalks item) {
        // Every PersonTalks item must actually be a PersonActiveRes.ActiveUserListBean, or this
        // cast throws.
        PersonActiveRes.ActiveUserListBean bean = (PersonActiveRes.ActiveUserListBean)item;
        // Type 2 needs no extra binding; type 1 fills the header by formatting publishTime with
        // "dd" for the day and "MM月" for the month.
        switch (helper.getItemViewType()) {
            case 2:
                break;
            case 1:
                helper.setText(R.id.day, DateUtil.getDate(bean.publishTime, "dd"))
                        .setText(R.id.month, DateUtil.getDate(bean.publishTime, "MM月"));
                break;
        }
        helper.setText(R.id.title, bean.content);
        // A video cover takes priority. If firstFrame is set, the cover shows with the start icon
        // and no count. Otherwise photoUrl shows one image with photoCount beside it, and with
        // neither, talk_rl is hidden.
        if (TextUtils.isEmpty(bean.firstFrame)) {
            if (TextUtils.isEmpty(bean.photoUrl)) {
                helper.setGone(R.id.talk_rl, false);
            } else {
                helper.setGone(R.id.talk_rl, true);
                helper.setGone(R.id.start, false);
                GlideUtil.loadImageCenterCrop(mContext, bean.photoUrl, (ImageView) helper.getView(R.id.talk_image), R.drawable.holder_small_image,R.drawable.holder_small_image);
                helper.setGone(R.id.image_count, true);
                helper.setText(R.id.image_count, "" + bean.photoCount);
            }
        } else {
            helper.setGone(R.id.talk_rl, true);
            helper.setGone(R.id.image_count, false);
            helper.setGone(R.id.start, true);
            GlideUtil.loadImageCenterCrop(mContext, bean.firstFrame, (ImageView) helper.getView(R.id.talk_image),R.drawable.holder_small_image, R.drawable.holder_small_image);
        }

        // Counts are joined into strings so that setText receives text rather than an int.
        helper.setText(R.id.red_num, bean.readCount+"阅读");
        helper.setText(R.id.dot_num, ""+bean.likeCount);
        helper.addOnClickListener(R.id.dot_image);
        helper.addOnClickListener(R.id.dot_num);
    }
}
