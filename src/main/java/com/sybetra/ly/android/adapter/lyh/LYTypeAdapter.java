/*
 * Lists type names and highlights the one whose id matches the id set through setSelectId. The
 * selection is held only in this adapter, not in the items.
 */
package com.sybetra.ly.android.adapter.lyh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.LyType;

public class LYTypeAdapter extends BaseQuickAdapter<LyType, BaseViewHolder> {

    private String id;
    private Context context;

    public LYTypeAdapter(Context context) {
        super(R.layout.item_ly_type);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LyType item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // A null or empty selection leaves every row in the default dark colour. Otherwise, rows
        // whose id equals the selection turn blue.
        if(!TextUtils.isEmpty(id)){
            if(id.equals(item.getId())){
                helper.setTextColor(R.id.tv_name, Color.parseColor("#54A4F9"));
            }else {
                helper.setTextColor(R.id.tv_name,Color.parseColor("#333333"));
            }
        }else {
            helper.setTextColor(R.id.tv_name,Color.parseColor("#333333"));
        }
    }

    /**
     * 更新选择item
     */
    public void setSelectId(String id) {
        // Replaces the selected id and rebinds every row, since both the old and the new highlight
        // must be redrawn.
        this.id = id;
        notifyDataSetChanged();
    }

    public String getSelectId() {
        return id;
    }
}
