/*
 * Lists level point records, each with a title, a time and a signed value change.
 */
package com.sybetra.ly.android.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.mine.MineLevel;

import java.util.List;

public class MineLevelAdapter extends BaseQuickAdapter<MineLevel, BaseViewHolder> {

    public MineLevelAdapter(@Nullable List<MineLevel> data) {
        super(R.layout.item_mine_level_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLevel item) {
        helper.setText(R.id.name, item.title)
        .setText(R.id.time, item.createTime);

        // Only positive values get an explicit plus sign, since String.valueOf already writes the
        // minus: 5 shows +5, 0 shows 0 and -3 shows -3.
        if (item.addVal > 0){
            helper.setText(R.id.value, "+"+String.valueOf(item.addVal));
        }else{
            helper.setText(R.id.value, String.valueOf(item.addVal));
        }
    }
}
