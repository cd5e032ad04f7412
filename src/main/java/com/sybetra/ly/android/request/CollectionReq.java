package com.sybetra.ly.android.request;

/**
 * Collects (isEnable true) or un-collects an item.
 */
public class CollectionReq {
    public String creatorId;
    public String dataId;
    public String dataType;
    /**
     * With isEnable false, the item named by dataId and dataType is un-collected.
     */
    public boolean isEnable;
}
