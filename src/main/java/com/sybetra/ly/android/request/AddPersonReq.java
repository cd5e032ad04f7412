package com.sybetra.ly.android.request;

/**
 * Adds or edits a passenger; isDeleted true removes the passenger with this id.
 */
public class AddPersonReq {
    /**
     * With isDeleted true, id must name the passenger to remove.
     */
    public String id;
    public String idCard;
    public String name;
    public String phone;
    public boolean isDeleted;
}
