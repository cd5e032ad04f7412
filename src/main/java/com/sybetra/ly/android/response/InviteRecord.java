package com.sybetra.ly.android.response;

/**
 * A user invited by the current user; inviteChannel 1 scan, 2 link.
 */
public class InviteRecord {
    private String name;
    private String phone;
    private String createTime;
    /**
     * Defaults to 0, which is neither of the two named channels.
     */
    private int inviteChannel;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getInviteChannel() {
        return inviteChannel;
    }
}
