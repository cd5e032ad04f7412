package com.sybetra.ly.android.response;

/**
 * Upload token of the file storage.
 */
public class QNRes {
    /**
     * Held as given; nothing here checks that it is present or unexpired.
     */
    private String token;
    private String bucketHost;

    public String getToken() {
        return token;
    }

    public String getBucketHost() {
        return bucketHost;
    }
}
