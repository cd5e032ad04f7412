/*
 * Paged request for a single post, with its id set through the constructor.
 */
package com.sybetra.ly.android.request;

public class WqPostCommentReq extends PageReq {

    public WqPostCommentReq(int pageNo, int pageSize,String id) {
        super(pageNo, pageSize);
        this.id=id;
    }

    /**
     * id : 贴子的id
     */


    public String id;
}
