/*
 * Lets an object store and report its expand or contract StatusType.
 */
package com.sybetra.ly.android.widget.expand;

public interface ExpandableStatusFix {
    StatusType getStatus();

    void setStatus(StatusType status);
}
