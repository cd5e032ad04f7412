/*
 * Binds question-and-answer entries into the item_wq_qa layout: title, status name, the answerer's
 * name, job and avatar, question count, cover image and a pinned marker. A tap anywhere on the row
 * is reported through the base adapter's child click listener.
 */
package com.sybetra.ly.android.adapter.wq;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.mine.QaBean;

import java.util.List;

public class QaAdapter extends BaseQuickAdapter<QaBean, BaseViewHolder> {
    private Context context;

    public QaAdapter(Context context, @Nullable List<QaBean> data) {
        super(R.layout.item_wq_qa, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QaBean item) {
        // Padding is set again on every bind: common_margin on the left and right, common_padding
        // on top, and none at the bottom.
        helper.getView(R.id.root).setPadding(context.getResources().getDimensionPixelOffset(R.dimen.common_margin),
                context.getResources().getDimensionPixelOffset(R.dimen.common_padding),
                context.getResources().getDimensionPixelOffset(R.dimen.common_margin), 0);
        helper.addOnClickListener(R.id.root);
        helper.setText(R.id.title, item.title);
        //设置底部的TextView开放/冻结 问答
        helper.setText(R.id.close, item.statusName);
        //用户名字
        helper.setText(R.id.doctor_name, item.nickname);
        //hai医院职位
        helper.setText(R.id.doctor_title, item.userJob);
        //问题超过几个
        helper.setText(R.id.question_count, item.questionCount+"");
        // The cover image uses holder_large_image and the avatar uses holder_small_image, each as
        // both placeholder and error image.
        ImageView mAskImg = helper.getView(R.id.wd_image);
        //说说左上角
        GlideUtil.loadImageCenterCrop(context, item.imgUrl, mAskImg, R.drawable.holder_large_image, R.drawable.holder_large_image);
        GlideUtil.loadImageCenterCrop(context, item.userHeadImgUrl, (ImageView) helper.getView(R.id.doctor_image),R.drawable.holder_small_image,R.drawable.holder_small_image);
        // setGone shows the view for true, so the pinned marker follows item.top, while the next
        // line leaves the status label visible on every row.
        helper.setGone(R.id.top, item.top);
        helper.setGone(R.id.close, true);
    }
}
