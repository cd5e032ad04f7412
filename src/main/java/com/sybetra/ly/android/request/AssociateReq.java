/*
 * Request body holding only keyWord; there is no constructor, so callers set it directly.
 */
package com.sybetra.ly.android.request;

public class AssociateReq {
    public String keyWord;
}
