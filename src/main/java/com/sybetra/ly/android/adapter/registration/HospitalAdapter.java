/*
 * Supplies item_hospital rows for Hospital items. convert reads the holder position, header count
 * and data size but sets no view, so each row keeps its inflated layout unchanged.
 */
package com.sybetra.ly.android.adapter.registration;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.Hospital;

public class HospitalAdapter extends BaseQuickAdapter<Hospital, BaseViewHolder> {
    private Context context;
    private String tips;

    public HospitalAdapter(Context context) {
        super(R.layout.item_hospital);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Hospital item) {
        helper.getLayoutPosition();
        getHeaderLayoutCount();
        getData().size();
    }

}
