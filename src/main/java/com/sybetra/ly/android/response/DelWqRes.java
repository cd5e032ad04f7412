/*
 * Pairs a comment count with comments typed as WqDynamicRes.CommentListBean.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class DelWqRes {
    /**
     * Nothing ties this count to the list's size.
     */
    public int commentCount;
    public List<WqDynamicRes.CommentListBean> commentDTOList = new ArrayList<>();

}
