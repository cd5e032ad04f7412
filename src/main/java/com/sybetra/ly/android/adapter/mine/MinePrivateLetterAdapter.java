/*
 * Lists private letter conversations. Each row has the preview text, the other user's name and
 * avatar, the send date through DateUtil's MM-dd pattern and a red marker.
 */
package com.sybetra.ly.android.adapter.mine;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.MinePrivateLetterResponse;
import com.sybetra.ly.android.util.DateUtil;

import java.util.List;

public class MinePrivateLetterAdapter extends BaseQuickAdapter<MinePrivateLetterResponse.ListBean, BaseViewHolder> {

    public MinePrivateLetterAdapter(@Nullable List<MinePrivateLetterResponse.ListBean> data) {
        super(R.layout.private_letter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinePrivateLetterResponse.ListBean item) {
        helper.setText(R.id.content, item.showText)
                .setText(R.id.name, item.refUserName)
                .setText(R.id.time, DateUtil.getDate(item.sendTime, "MM-dd"));

        // The marker shows when readCount is above zero and is gone at zero or below, so 2 shows
        // it and 0 hides it.
        helper.setGone(R.id.red_icon, item.readCount > 0);

        // Uses the base adapter's mContext, since none is declared here.
        GlideUtil.loadImageCircleCenterCrop(mContext, item.refUserHeadUrl, (ImageView) helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
    }
}
