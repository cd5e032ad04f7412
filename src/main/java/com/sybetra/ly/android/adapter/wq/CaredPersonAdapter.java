/*
 * Lists people the user can follow. Each row shows a circular avatar, nickname, signature, level
 * and rank name, plus a follow button whose background, text and color reflect the attention flag.
 */
package com.sybetra.ly.android.adapter.wq;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.wq.CaredPerson;

import java.util.List;

public class CaredPersonAdapter extends BaseQuickAdapter<CaredPerson,BaseViewHolder> {
    public CaredPersonAdapter(@Nullable List<CaredPerson> data) {
        super(R.layout.item_care_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaredPerson item) {
        GlideUtil.loadImageCircleCenterCrop(mContext,item.headUrl,(ImageView)helper.getView(R.id.topic_image),R.drawable.holder_small_image,R.drawable.holder_small_image);
        helper.setText(R.id.title,item.nickname)
                .setText(R.id.sub_title,item.sign)
                .setText(R.id.level,"LV"+item.rank)
                .setText(R.id.level_name,item.rankName);
        // Both branches set the same three properties, so a recycled row never keeps the other
        // state's styling.
        if(item.attention){
            helper.setBackgroundRes(R.id.care_tx,R.drawable.care_choose_bg)
                    .setText(R.id.care_tx,"已关注")
                    .setTextColor(R.id.care_tx,ContextCompat.getColor(mContext,R.color.text_disable));
        }else {
            helper.setBackgroundRes(R.id.care_tx,R.drawable.care_normal_bg)
                    .setText(R.id.care_tx,"关注")
                    .setTextColor(R.id.care_tx,ContextCompat.getColor(mContext,R.color.text_blue));
        }

        // Avatar and follow-button taps go to the host's child-click listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.topic_image);
        helper.addOnClickListener(R.id.care_tx);
    }
}
