/*
 * Shows topics as selectable tags in a list. The checked state of each tag picks its background
 * and text colour, and the tag text's click is registered for the host's item-child listener. When
 * the RecyclerView uses FlexboxLayoutManager, each tag is also set to grow to fill the free space
 * on its line.
 */
package com.sybetra.ly.android.adapter.wq;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.TopicRes;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class TopicTagAdapter extends BaseQuickAdapter<TopicRes.TopicListBean, BaseViewHolder> {


    public TopicTagAdapter(@Nullable List<TopicRes.TopicListBean> data) {
        super(R.layout.item_topic_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicRes.TopicListBean item) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.text).getLayoutParams();
        // The params are Flexbox params only when the RecyclerView uses FlexboxLayoutManager. With
        // any other layout manager this step is skipped.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) layoutParams;
            // A grow factor of 1 on every tag splits the spare width of a line evenly among the
            // tags on it.
            flexboxLp.setFlexGrow(1.0f);
            flexboxLp.setAlignSelf(1);
        }
        // isChecked is read on each bind. A change in selection shows only after the row is
        // rebound, for example after a notify call.
        if (item.isChecked) {
            helper.setBackgroundRes(R.id.text, R.drawable.round_gray_with_frame_bg);
            helper.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.text_blue));
        } else {
            helper.setBackgroundRes(R.id.text, R.drawable.round_white_with_frame_bg);
            helper.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.text_black));
        }
        helper.setText(R.id.text, item.title);
        helper.addOnClickListener(R.id.text);
    }


}
