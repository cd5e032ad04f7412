package com.sybetra.ly.android.event;

/**
 * Posted after a reply is deleted: the parent comment, the deleted reply and the article they
 * belong to.
 */
public class DeleteCommentEvent {
    /**
     * A plain holder: the poster fills all three fields, and none is checked for null.
     */
    private String commentId;
    private String deleteId;
    private String dataId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getDeleteId() {
        return deleteId;
    }

    public void setDeleteId(String deleteId) {
        this.deleteId = deleteId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
