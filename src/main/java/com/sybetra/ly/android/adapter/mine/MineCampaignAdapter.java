/*
 * Fills one row per MineCampaign with its cover image, order number, title, participant count,
 * activity status, time and price, and shows the pay button only for waiting orders.
 */
package com.sybetra.ly.android.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.mine.MineCampaign;

import java.util.List;

public class MineCampaignAdapter extends BaseQuickAdapter<MineCampaign, BaseViewHolder> {

    /**
     * Context used for Glide loads; it hides the base adapter's mContext inside this class.
     */
    private Context mContext;

    public MineCampaignAdapter(Context context, @Nullable List<MineCampaign> data) {
        super(R.layout.item_mine_campaign, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCampaign item) {
        GlideUtil.loadImageCenterCrop(mContext, item.mediaUri, (ImageView) helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
        helper.setText(R.id.order_id, "流水单号："+item.orderNo)
                .setText(R.id.title, item.title)
                .setText(R.id.sub_title, "["+item.joinCount+"人参加]")
                .setText(R.id.order_state, item.activityStatusVal)
                .setText(R.id.time, item.createTime)

                .setText(R.id.price, "¥" + item.payment);

        // Calling equals on the literal means a null orderStatusKey falls to the else branch and
        // hides the pay button. The else branch also stops a recycled row from a waiting order
        // from keeping its button.
        if ("WAITING".equals(item.orderStatusKey)){
            helper.setGone(R.id.tv_pay,true);
        }else{
            helper.setGone(R.id.tv_pay,false);
        }
    }
}
