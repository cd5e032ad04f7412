/*
 * Shows reward claim records (MyRewardDetailItem) in an MRecyclerAdapter list. onCreateView caches
 * the title, type and time text views in fields, and onBindData fills them from the item at a
 * position. The item's prizeType chooses which prefix labels go before the prize name and the
 * creation time.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.MRecyclerAdapter;
import com.sybetra.ly.android.cusview.recyclerview.MViewHolder;
import com.sybetra.ly.android.response.MyRewardDetailItem;

import java.util.List;

public class MyRewardDetailListAdapter extends MRecyclerAdapter<MyRewardDetailItem> {

    private TextView txt_title;
    private TextView txt_type;
    private TextView txt_time;
    public MyRewardDetailListAdapter(Context context, List<MyRewardDetailItem> list) {
        super(context, list);
    }


    @Override
    protected void onCreateView(MViewHolder holder, int position) {
        txt_title = holder.getView(R.id.txt_title);
        txt_type = holder.getView(R.id.txt_type);
        txt_time = holder.getView(R.id.txt_time);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<MyRewardDetailItem> list, int position) {
        MyRewardDetailItem item = list.get(position);
        txt_title.setText(item.getRuleTitle());
        int prizeType = item.getPrizeType();
        // prizeType 0 uses the "领取便宜：" and "领取时间：" prefixes, and 1 uses "抽中奖项：" and "抽奖时间：". For
        // example, type 1 with prize name P gives "抽中奖项：P". Any other value blanks both lines, so
        // a rebound row shows no stale text.
        if(prizeType==0){
            txt_type.setText(String.valueOf("领取便宜："+item.getPrizeName()));
            txt_time.setText(String.valueOf("领取时间："+item.getCreateTime()));
        }else if(prizeType==1){
            txt_type.setText(String.valueOf("抽中奖项："+item.getPrizeName()));
            txt_time.setText(String.valueOf("抽奖时间："+item.getCreateTime()));
        }else{
            txt_type.setText("");
            txt_time.setText("");
        }
    }

    @Override
    protected int getItemLayoutResID(int is) {
        return R.layout.view_list_item_my_reward_detail;
    }
}
