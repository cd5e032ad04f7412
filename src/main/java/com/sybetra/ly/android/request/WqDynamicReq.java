/*
 * Paged request whose type selects which feed to load. The constructor always replaces the default
 * of 0.
 */
package com.sybetra.ly.android.request;

public class WqDynamicReq extends PageReq {

   public int  type=0; //0是星标好友的   1是普通动态  2 置顶动态  3 置精动态   4 查看与我相关

    public WqDynamicReq(int pageNo, int pageSize, int type) {
        super(pageNo, pageSize);
        this.type = type;
    }
}
