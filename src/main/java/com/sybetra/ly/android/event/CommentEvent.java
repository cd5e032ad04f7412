package com.sybetra.ly.android.event;

import com.sybetra.ly.android.response.ReplyRes;

/**
 * Posted after a comment or reply is published. parentId is null for a top-level comment.
 */
public class CommentEvent {
    public String parentId;
    /**
     * The fields are public and filled in by whoever posts the event.
     */
    public ReplyRes replyRes;
    public String dateType;
    public String newsId;
}
