package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * A province, city or county of the address picker.
 */
public class Addr implements Serializable {
    /**
     * Neither field has a setter, so both stay null unless filled reflectively.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
