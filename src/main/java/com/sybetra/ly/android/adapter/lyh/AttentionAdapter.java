/*
 * Binds followable entries (title, introduction, logo) with a follow button whose background,
 * label and colour switch on the item's followed flag. Taps on the whole row and on the button are
 * reported as separate child clicks by view id.
 */
package com.sybetra.ly.android.adapter.lyh;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.LyInfo;

public class AttentionAdapter extends BaseQuickAdapter<LyInfo, BaseViewHolder> {

    private Context context;


    public AttentionAdapter(Context context) {
        super(R.layout.item_attention);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LyInfo item) {
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        int size = getData().size();

        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_des,item.getIntroduction());

        GlideUtil.loadImageCenterCrop(mContext, item.getLogoUrl(), helper.<ImageView>getView(R.id.iv), R.drawable.holder_small_image, R.drawable.holder_small_image);

        // A followed item gets the unselected-style background, grey text and the followed label.
        // Otherwise it gets the selected-style background, the accent colour and the follow label.
        // Both branches set all three, so a recycled row never mixes states.
        if (item.isAttr()){
            helper.setBackgroundRes(R.id.tv_attention,R.drawable.btn_ly_un_select_bg)
                    .setText(R.id.tv_attention,"已关注")
                    .setTextColor(R.id.tv_attention, Color.parseColor("#A2A2A2"));
        }else {
            helper.setBackgroundRes(R.id.tv_attention,R.drawable.btn_ly_select_bg)
                    .setText(R.id.tv_attention,"关注")
                    .setTextColor(R.id.tv_attention, ContextCompat.getColor(mContext,R.color.btn_color_1));

        }

        helper.addOnClickListener(R.id.root);
        helper.addOnClickListener(R.id.tv_attention);

    }
}
