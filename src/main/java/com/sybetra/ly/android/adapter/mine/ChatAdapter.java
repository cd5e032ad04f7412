/*
 * Binds chat messages into two layouts, one for the user's own messages and one for the other
 * party's, chosen by each ChatBean's type. Both rows render the content with emoji spans through
 * SmileUtils and load a circular avatar.
 */
package com.sybetra.ly.android.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.SmileUtils;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.mine.ChatBean;

import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {

    public ChatAdapter(List<ChatBean> data) {
        super(data);
        addItemType(ChatBean.MINE_TYPE, R.layout.chat_mine_item_view);
        addItemType(ChatBean.OTHER_TYPE, R.layout.chat_other_item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        // Own messages show the creator's avatar while the other party's show refUserHeadUrl;
        // items of any other type get no binding. mContext here is the base adapter's field, since
        // none is declared in this class.
        if (helper.getItemViewType() == ChatBean.MINE_TYPE ){
            helper.setText(R.id.text, SmileUtils.getSmiledText(mContext, item.content, 16));
            GlideUtil.loadImageCircleCenterCrop(mContext, item.creatorHeadUrl, (ImageView) helper.getView(R.id.image), R.drawable.violation_car, R.drawable.violation_car);
        } else if (helper.getItemViewType() == ChatBean.OTHER_TYPE){
            helper.setText(R.id.text, SmileUtils.getSmiledText(mContext, item.content, 16));
            GlideUtil.loadImageCircleCenterCrop(mContext, item.refUserHeadUrl, (ImageView) helper.getView(R.id.image), R.drawable.violation_car, R.drawable.violation_car);
        }
    }
}
