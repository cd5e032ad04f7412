/*
 * Supplies item_depart rows for Depart items. convert reads the holder position, the header count
 * and the data size without using the results, so each row shows its layout exactly as inflated.
 */
package com.sybetra.ly.android.adapter.registration;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.Depart;

public class DepartAdapter extends BaseQuickAdapter<Depart, BaseViewHolder> {

    private Context context;
    private String tips;

    public DepartAdapter(Context context) {
        super(R.layout.item_depart);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Depart item) {
        helper.getLayoutPosition();
        getHeaderLayoutCount();
        getData().size();
    }

}
