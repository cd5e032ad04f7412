/*
 * Renders two kinds of rule rows in the same three-column layout. Type 1 items are reward rules
 * and type 2 items are level rules, each cast to its response class.
 */
package com.sybetra.ly.android.adapter.mine;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sybetra.ly.android.R;
import com.sybetra.ly.android.model.mine.MineRule;
import com.sybetra.ly.android.response.MineRuleRes;

import java.util.List;

public class MineRuleAdapter extends BaseMultiItemQuickAdapter<MineRule, BaseViewHolder> {

    public MineRuleAdapter(List<MineRule> data) {
        super(data);
        addItemType(1, R.layout.item_mine_rule);
        addItemType(2, R.layout.item_mine_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRule item) {
        if (1 == helper.getItemViewType()){
            MineRuleRes.RewardRule reward = (MineRuleRes.RewardRule) item;

            helper.setText(R.id.one, reward.behavior)
            .setText(R.id.two,reward.exp>0?"+"+reward.exp:reward.exp+"")
            .setText(R.id.three, reward.rule);
        }else if (2==helper.getItemViewType()){
            // Level rules fill the three columns with grade, title and starting exp.
            MineRuleRes.LevelRule rule = (MineRuleRes.LevelRule) item;

            helper.setText(R.id.one, rule.grade)
                    .setText(R.id.two,rule.title)
                    .setText(R.id.three, rule.expStart);
        }
    }
}
