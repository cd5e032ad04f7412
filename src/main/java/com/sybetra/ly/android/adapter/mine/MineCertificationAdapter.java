/*
 * Binds each ExpertCertification into one row of plain text fields: the question as title, plus
 * creation time, phone, name and intro. No images, clicks or conditional views are involved.
 */
package com.sybetra.ly.android.adapter.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.mine.ExpertCertification;

import java.util.List;

public class MineCertificationAdapter extends BaseQuickAdapter<ExpertCertification, BaseViewHolder> {

    public MineCertificationAdapter(@Nullable List<ExpertCertification> data) {
        super(R.layout.item_expert_certification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertCertification item) {
        // Each setter returns the holder, so all five fields are set in one chain.
        helper.setText(R.id.title, item.question)
                .setText(R.id.time, item.createTime)
                .setText(R.id.phone_num, item.phone)
                .setText(R.id.name, item.name)
                .setText(R.id.desc, item.intro);
    }
}
