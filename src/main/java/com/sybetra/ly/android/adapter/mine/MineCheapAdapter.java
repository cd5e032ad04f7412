/*
 * Shows the user's coupons, one CouponDTOListBean per row, with an image, coupon and merchant
 * details and a status tag. The tag reads as used on gray when isEnable is "0". Otherwise it shows
 * FDateUtil's friendly text for endTime: red when endTime is after today, gray when it is today,
 * earlier or empty.
 */
package com.sybetra.ly.android.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.response.CheapRes;
import com.sybetra.ly.android.util.DateUtil;
import com.sybetra.ly.android.util.FDateUtil;

import java.util.List;

public class MineCheapAdapter extends BaseQuickAdapter<CheapRes.CouponDTOListBean, BaseViewHolder> {

    private Context mContext;

    public MineCheapAdapter(Context context, @Nullable List<CheapRes.CouponDTOListBean> data) {
        super(R.layout.item_mine_cheap, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheapRes.CouponDTOListBean item) {
        GlideUtil.loadImageCenterCrop(mContext, item.slogon, (ImageView) helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);

        // Only rows with a non-empty merchant name get their texts and tag set; for other rows
        // only the image is loaded.
        if (!TextUtils.isEmpty(item.name)) {
            helper.setText(R.id.title, item.title)
                    .setText(R.id.sub_title, "商家：" + item.name)
                    .setText(R.id.address, "地址：" + item.addr)
                    .setText(R.id.time, "领取时间：" + item.createTime);

            if ("0".equals(item.isEnable)) {
                helper.setText(R.id.tag, "已使用");
                helper.setBackgroundRes(R.id.tag, R.color.cheap_gray);
            } else {
                // Every unused coupon takes its tag text from endTime, even when the background
                // below ends up gray.
                helper.setText(R.id.tag, FDateUtil.friendlyTips(item.endTime));

                // red while the coupon has not expired yet
                if (!TextUtils.isEmpty(item.endTime)){
                    // compareTo greater than zero means strictly later, so a coupon whose end date
                    // compares equal to today turns gray.
                    if (FDateUtil.toDate(item.endTime).compareTo(DateUtil.getToday()) > 0) {
                        helper.setBackgroundRes(R.id.tag, R.color.cheap_red);
                    } else {
                        helper.setBackgroundRes(R.id.tag, R.color.cheap_gray);
                    }
                }else{
                    helper.setBackgroundRes(R.id.tag, R.color.cheap_gray);
                }
            }
        }
    }
}
