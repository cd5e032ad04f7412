/*
 * Holds the access token and user id returned by a login, read-only.
 */
package com.sybetra.ly.android.response;

/**
 * Login result.
 */
public class TokenRes {
    private String accessToken;
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
