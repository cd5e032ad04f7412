/*
 * Binds topics in one shared simple layout for view types 4 to 7. Every type gets the same image,
 * title and subtitle, and only the follow text view care_tx differs between them. Type 4 hides it
 * but keeps its space. Type 5 shows it as a follow toggle that can be clicked. Types 6 and 7
 * remove it from the layout.
 */
package com.sybetra.ly.android.adapter.wq;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.wq.Topics;

import java.util.List;

public class TopicSimpleAdapter extends BaseMultiItemQuickAdapter<Topics, BaseViewHolder> {
    private Context mContext;

    public TopicSimpleAdapter(Context context, List<Topics> data) {
        super(data);
        mContext = context;
        // All four types use one layout, so their rows differ only in how convert sets care_tx.
        addItemType(4, R.layout.item_topic_simple);
        addItemType(5, R.layout.item_topic_simple);
        addItemType(6, R.layout.item_topic_simple);
        addItemType(7, R.layout.item_topic_simple);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topics item) {
        GlideUtil.loadImageCenterCrop(mContext, item.imgUrl, helper.getView(R.id.topic_image),
                R.drawable.holder_small_image, R.drawable.holder_small_image);
        // With participationCount 8 and imageCount 20, the subtitle reads "已有8人参与 20张照片".
        helper.setText(R.id.title, item.title).setText(R.id.sub_title, "已有" + item.participationCount + "人参与 " + item.imageCount + "张照片");
        switch (helper.getItemViewType()) {
            case 4:
                // In BRVAH, setVisible(false) makes the view INVISIBLE, so it still takes up
                // space, unlike the GONE used for types 6 and 7.
                helper.setVisible(R.id.care_tx, false);
                break;
            case 5:
                helper.setVisible(R.id.care_tx, true);
                // Both branches set the background, text and colour, so a recycled view never
                // keeps the other follow state.
                if (item.isAttention) {
                    helper.setBackgroundRes(R.id.care_tx, R.drawable.care_choose_bg)
                            .setText(R.id.care_tx, "已关注")
                            .setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_disable));
                } else {
                    helper.setBackgroundRes(R.id.care_tx, R.drawable.care_normal_bg)
                            .setText(R.id.care_tx, "关注")
                            .setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_blue));
                }
                // Only type 5 registers this click. For the other types care_tx produces no
                // item-child click.
                helper.addOnClickListener(R.id.care_tx);
                break;
            case 6:
                helper.setGone(R.id.care_tx, false);
                break;
            case 7:
                helper.setGone(R.id.care_tx, false);
                break;
        }
    }
}
