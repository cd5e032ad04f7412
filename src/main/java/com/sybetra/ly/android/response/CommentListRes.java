/*
 * Wraps a page of Comment objects; getList returns that list itself, or null when unset.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.Comment;
import java.util.List;

/**
 * A page of comments.
 */
public class CommentListRes {
    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }
}
