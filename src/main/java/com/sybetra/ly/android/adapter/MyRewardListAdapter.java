/*
 * Binds reward rules (MyReward) into an MRecyclerAdapter list, each row showing a title, subtitle,
 * end time, progress line and status badge. onCreateView caches the five text views in fields, and
 * onBindData fills them for a position. The progress text is built from an action word chosen by
 * prizeFrom and from the completed and required counts. The badge appears only once the completed
 * count reaches the required count; its text and background then depend on prizeType and the
 * remaining draw count.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.cusview.recyclerview.MRecyclerAdapter;
import com.sybetra.ly.android.cusview.recyclerview.MViewHolder;
import com.sybetra.ly.android.response.MyReward;

import java.util.List;

/**
 * 我的奖励列表适配器
 */
public class MyRewardListAdapter extends MRecyclerAdapter<MyReward> {

    private TextView txt_end_time;
    private TextView txt_title;
    private TextView txt_desc;
    private TextView txt_progress;
    private TextView txt_status_desc;

    public MyRewardListAdapter(Context context, List<MyReward> list) {
        super(context, list);
    }

    @Override
    protected void onCreateView(MViewHolder holder, int position) {
        txt_end_time = holder.getView(R.id.txt_end_time);
        txt_title = holder.getView(R.id.txt_title);
        txt_desc = holder.getView(R.id.txt_desc);
        txt_progress = holder.getView(R.id.txt_progress);
        txt_status_desc = holder.getView(R.id.txt_status_desc);
    }

    @Override
    protected void onBindData(MViewHolder holder, List<MyReward> list, int position) {
        MyReward reward = list.get(position);
        txt_title.setText(reward.getRuleTitle());
        txt_desc.setText(reward.getRuleSecondTitle());
        txt_end_time.setText(reward.getEndTime());
        String action = "";
        // prizeFrom 0 to 3 each pick an action word. Any other value leaves action empty, so the
        // progress text still prints, with just the counts.
        switch (reward.getPrizeFrom()){
            case 0:
                action = "邀请";
                break;
            case 1:
                action = "分享";
                break;
            case 2:
                action = "评论";
                break;
            case 3:
                action = "看";
                break;
        }
        int ruleNum = reward.getRuleNum();
        int completNum = reward.getCompletNum();
        int rangeType = reward.getRangeType();
        // rangeType 0 shows completed over required with a per-day suffix: prizeFrom 1, completNum
        // 2 and ruleNum 5 give "已分享2/日分享5". rangeType 1 shows only the completed count, "已分享2",
        // and other values clear the line.
        if(rangeType==0){
            txt_progress.setText(String.valueOf("已"+action+completNum+"/日"+action+ruleNum));
        }else if(rangeType==1){
            txt_progress.setText(String.valueOf("已"+action+completNum));
        }else{
            txt_progress.setText("");
        }
        // While completNum is below ruleNum the badge is INVISIBLE, so it keeps its space. At or
        // above ruleNum it is first set VISIBLE and may be hidden again below.
        if(completNum<ruleNum){
            txt_status_desc.setVisibility(View.INVISIBLE);
        }else{
            txt_status_desc.setVisibility(View.VISIBLE);
            int prizeType = reward.getPrizeType();
            int drawsNum = reward.getDrawsNum();
            // With draws left, prizeType 0 and 1 each show their label with the draw count and
            // their own background; for example, prizeType 1 with 3 draws gives "去抽奖X3". Other
            // types hide the badge.
            if(drawsNum>0){
                if(prizeType==0){
                    txt_status_desc.setText(String.valueOf("去捡便宜X"+drawsNum));
                    txt_status_desc.setBackgroundResource(R.drawable.shape_rect_stroke_my_reward_list_item_type_bg_3);
                }else if(prizeType==1){
                    txt_status_desc.setText(String.valueOf("去抽奖X"+drawsNum));
                    txt_status_desc.setBackgroundResource(R.drawable.shape_rect_stroke_my_reward_list_item_type_bg_2);
                }else{
                    txt_status_desc.setVisibility(View.INVISIBLE);
                }
            }else{
                if(prizeType==0){
                    txt_status_desc.setText("已捡便宜");
                }else if(prizeType==1){
                    txt_status_desc.setText("已抽奖");
                }else{
                    txt_status_desc.setVisibility(View.INVISIBLE);
                }
                // Once no draws remain this background is applied for every prizeType, including
                // types whose badge was just hidden.
                txt_status_desc.setBackgroundResource(R.drawable.shape_rect_stroke_my_reward_list_item_type_bg_4);
            }
        }
    }

    @Override
    protected int getItemLayoutResID(int is) {
        return R.layout.view_list_item_my_reward;
    }
}
