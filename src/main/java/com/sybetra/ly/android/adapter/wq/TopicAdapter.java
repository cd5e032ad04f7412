/*
 * Binds topic rows of three view types through BRVAH's multi-item adapter, with each type mapped
 * to its own layout in the constructor. Type 1 rows only register child clicks, type 2 rows toggle
 * a title, and type 3 rows render a topic card. The paramTagId set through setParamTagId is read
 * on every bind, so its value at bind time decides what is visible.
 */
package com.sybetra.ly.android.adapter.wq;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.wq.Topics;
import com.sybetra.ly.android.response.TopicRes;

import java.util.List;

public class TopicAdapter extends BaseMultiItemQuickAdapter<Topics, BaseViewHolder> {

    private Context mContext;
    /**
     * A null or empty value means no tag. Only in that case are the type 2 title and the type 3
     * corner labels shown.
     */
    private String paramTagId;

    public TopicAdapter(Context context, List<Topics> data) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_topic_one);
        addItemType(2, R.layout.item_topic_two);
        addItemType(3, R.layout.item_topic_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topics item) {
        int position = helper.getLayoutPosition();
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.care_topic_btn).addOnClickListener(R.id.new_topic_btn);
                break;
            case 2:
                // In BRVAH, setGone shows the view when its flag is true and sets it to GONE
                // otherwise. So the title is shown only when no tag id is set.
                helper.setGone(R.id.ht_title, TextUtils.isEmpty(paramTagId));
                break;
            case 3:
                // Type 3 items must be TopicRes.TopicListBean instances, or this cast throws
                // ClassCastException.
                TopicRes.TopicListBean topicItem = (TopicRes.TopicListBean) item;

                GlideUtil.loadImageRoundCenterCrop(mContext, topicItem.imgUrl, helper.getView(R.id.big_image),
                        R.drawable.qa_bg, R.drawable.qa_bg);
                // The label is hidden first so that a recycled view never keeps the label from the
                // row it showed before.
                helper.setVisible(R.id.label, false);
                // Layout position counts any header rows. With no tag, the rows at positions 2, 3
                // and 4 get the one, two and three drawables, and the row at position 5 keeps the
                // label hidden.
                if (position == 2 && TextUtils.isEmpty(paramTagId)) {
                    helper.setImageResource(R.id.label, R.drawable.topic_one_ic);
                    helper.setVisible(R.id.label, true);
                }
                if (position == 3 && TextUtils.isEmpty(paramTagId)) {
                    helper.setImageResource(R.id.label, R.drawable.topic_two_ic);
                    helper.setVisible(R.id.label, true);
                }
                if (position == 4 && TextUtils.isEmpty(paramTagId)) {
                    helper.setImageResource(R.id.label, R.drawable.topic_three_ic);
                    helper.setVisible(R.id.label, true);
                }
                // With participationCount 12 and imageCount 30, the description reads "已有12人参与 ·
                // 30张图片".
                helper.setText(R.id.topic_title, topicItem.title).setText(R.id.topic_desc,
                        "已有" + topicItem.participationCount + "人参与 · " + topicItem.imageCount + "张图片");
                break;
        }
    }

    public void setParamTagId(String id) {
        this.paramTagId = id;
    }
}
