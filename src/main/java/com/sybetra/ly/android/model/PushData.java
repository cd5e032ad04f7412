package com.sybetra.ly.android.model;

import java.io.Serializable;

/**
 * Extras of a push message; newsInfo is the news item as a JSON string.
 */
public class PushData implements Serializable {
    public String skipType;
    public String dataType;
    public String dataId;
    /**
     * newsInfo must be parsed as JSON before use.
     */
    public String newsInfo;
    private String bodyUri;

    public String getBodyUri() {
        return bodyUri;
    }
}
