package com.sybetra.ly.android.event;

/**
 * Posted when the follow state of an account changes.
 */
public class LYEvent {
    public String id;
    /**
     * True when the account with this id is now followed, false when unfollowed.
     */
    public boolean attention;
}
