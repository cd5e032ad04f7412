package com.sybetra.ly.android.model;

import java.io.Serializable;

/**
 * A searched bus route kept in history.
 */
public class Station implements Serializable {
    /**
     * Only the start has an id; the destination is kept by name.
     */
    public String fromId;
    public String fromName;
    public String toName;
}
