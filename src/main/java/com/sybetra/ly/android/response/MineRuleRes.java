/*
 * Carries two rule lists whose element types both extend MineRule. getItemType returns 1 for
 * RewardRule and 2 for LevelRule, so code holding a MineRule can tell which kind it has.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.MineRule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineRuleRes implements Serializable {
    /**
     * Both lists start empty, so they stay non-null unless reassigned.
     */
    public List<RewardRule> sysRuleAwardDTOList = new ArrayList<>();
    public List<LevelRule> sysRuleGradeDTOList = new ArrayList<>();

    public static class RewardRule extends MineRule {
        public int exp;
        public String behavior;
        public String operatingLimit;
        public String rule;

        @Override
        public int getItemType() {
            return 1;
        }
    }

    public static class LevelRule extends MineRule {
        public String grade;
        public String title;
        /**
         * These range bounds are Strings while RewardRule.exp is an int, so comparing the two
         * needs parsing.
         */
        public String expStart;
        public String expEnd;

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
