/*
 * Plain holder of an id and a title string, both null by default.
 */
package com.sybetra.ly.android.request;

public class LySearchReq {

    /**
     * title : 标题
     */

    public String id;
    public String title;
}
