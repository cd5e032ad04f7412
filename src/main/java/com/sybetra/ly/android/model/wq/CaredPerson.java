/*
 * Plain data holder for a person's profile, rank and follow state.
 */
package com.sybetra.ly.android.model.wq;

import com.google.gson.annotations.SerializedName;

public class CaredPerson {
    public String id;
    public String nickname;
    public String headUrl;
    public int rank;
    public String rankName;
    public String sign;
    /**
     * Gson fills this flag from either the attention or the isAttention JSON key.
     */
    @SerializedName(value = "attention", alternate = "isAttention")
    public boolean attention;
}
