package com.sybetra.ly.android.request;

/**
 * Vote for one option.
 */
public class VoteReq {
    /**
     * Public and not final, so it can be reassigned after construction.
     */
    public String voteOptionId;

    public VoteReq(String voteOptionId) {
        this.voteOptionId = voteOptionId;
    }
}
