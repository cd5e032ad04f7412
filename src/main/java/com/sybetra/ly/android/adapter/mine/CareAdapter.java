/*
 * Binds a list of MineCare entries in three view types to one shared row layout. Each item is cast
 * to the response class that matches its type. Type 1 rows show a user with level info and no
 * follow button. Type 2 rows show a MineCareLyhRes.Lyh entry and type 3 rows a MineFansRes entry;
 * both hide the level views and show a follow button whose look follows the attention flag. Each
 * type registers its own child views for clicks, which the hosting screen receives through the
 * base adapter's child-click listener.
 */
package com.sybetra.ly.android.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.glide.GlideUtil;
import com.sybetra.ly.android.model.mine.MineCare;
import com.sybetra.ly.android.response.MineCareLyhRes;
import com.sybetra.ly.android.response.MineCareUserRes;
import com.sybetra.ly.android.response.MineFansRes;

import java.util.List;

public class CareAdapter extends BaseMultiItemQuickAdapter<MineCare, BaseViewHolder> {

    /**
     * Context for Glide loads and color lookups; this private field hides the base adapter's
     * mContext inside this class.
     */
    private Context mContext;

    public CareAdapter(Context context, List<MineCare> data) {
        super(data);
        mContext = context;
        // All three types share item_mine_care, but as separate view types each holder is only
        // reused for its own type. That keeps the views hidden per type below hidden without ever
        // being restored.
        addItemType(1, R.layout.item_mine_care);
        addItemType(2, R.layout.item_mine_care);
        addItemType(3, R.layout.item_mine_care);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCare item) {
        if (helper.getItemViewType() == 1) {
            helper.setGone(R.id.care_tx, false);
            // The cast assumes every item whose type is 1 is a MineCareUserRes; the item's own
            // type value is what picks this branch.
            MineCareUserRes res = (MineCareUserRes) item;
            GlideUtil.loadImageCircleCenterCrop(mContext, res.headUrl, (ImageView) helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            helper.setText(R.id.name, res.nickname);
            // Shows the level number after a fixed label prefix, so level 3 becomes the prefix
            // followed by 3.
            helper.setText(R.id.level, "等级" + res.level);
            helper.setText(R.id.level_name, res.levelName);
            helper.setText(R.id.sub_title, res.sign);
            helper.addOnClickListener(R.id.image);
        }
        if (helper.getItemViewType() == 2) {
            helper.setGone(R.id.level, false).setGone(R.id.level_name, false);
            MineCareLyhRes.Lyh res = (MineCareLyhRes.Lyh) item;
            GlideUtil.loadImageCircleCenterCrop(mContext, res.accountIcon, (ImageView) helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            helper.setText(R.id.name, res.title);
            helper.setText(R.id.sub_title, res.introduction);
            // A true attention flag gives the selected background, the followed text and the
            // disabled color. False gives the normal background, the follow text and blue, so a
            // recycled row always gets one of the two styles.
            if (res.attention) {
                helper.setBackgroundRes(R.id.care_tx, R.drawable.care_choose_bg).setText(R.id.care_tx, "已关注").setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_disable));
            } else {
                helper.setBackgroundRes(R.id.care_tx, R.drawable.care_normal_bg).setText(R.id.care_tx, "关注").setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_blue));
            }
            helper.addOnClickListener(R.id.care_tx);
            helper.addOnClickListener(R.id.chick_rl);
        }
        if (helper.getItemViewType() == 3) {
            helper.setGone(R.id.level, false).setGone(R.id.level_name, false);
            MineFansRes res = (MineFansRes) item;
            GlideUtil.loadImageCircleCenterCrop(mContext, res.headUrl, (ImageView) helper.getView(R.id.image), R.drawable.holder_small_image, R.drawable.holder_small_image);
            helper.setText(R.id.name, res.nickname);
            helper.setText(R.id.sub_title, res.sign);
            if (res.attention) {
                helper.setBackgroundRes(R.id.care_tx, R.drawable.care_choose_bg).setText(R.id.care_tx, "已关注").setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_disable));
            } else {
                helper.setBackgroundRes(R.id.care_tx, R.drawable.care_normal_bg).setText(R.id.care_tx, "关注").setTextColor(R.id.care_tx, ContextCompat.getColor(mContext, R.color.text_blue));
            }
            helper.addOnClickListener(R.id.care_tx);
            helper.addOnClickListener(R.id.image);
        }
    }
}
