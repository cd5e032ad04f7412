/*
 * Binds each MineMessage.MessageBean into a row showing only its title and content, with no
 * images, clicks or conditions.
 */
package com.sybetra.ly.android.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.mine.MineMessage;

import java.util.List;

public class MineMessageAdapter extends BaseQuickAdapter<MineMessage.MessageBean, BaseViewHolder> {

    public MineMessageAdapter(@Nullable List<MineMessage.MessageBean> data) {
        super(R.layout.item_mine_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMessage.MessageBean item) {
        // Both values are set exactly as given, with no formatting or empty-value handling.
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.content, item.content);
    }
}
