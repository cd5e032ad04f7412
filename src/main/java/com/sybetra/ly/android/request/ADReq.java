/*
 * Plain holder of three int fields, type, height and width, which default to 0.
 */
package com.sybetra.ly.android.request;

public class ADReq {
    public int type;
    public int height;
    public int width;
}
