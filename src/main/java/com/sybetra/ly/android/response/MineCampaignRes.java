/*
 * Wraps a public list of MineCampaign entries.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.MineCampaign;

import java.io.Serializable;
import java.util.List;

public class MineCampaignRes implements Serializable {
    /**
     * Null until assigned. Because the class is Serializable, the list's elements must be
     * serializable too.
     */
    public List<MineCampaign> list;
}
