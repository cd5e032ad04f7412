/*
 * Holds one news comment as a multi-type list item: its sender, the user it answers, its text and
 * time, its like state and its nested replies.
 */
package com.sybetra.ly.android.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A news comment with its first replies in children; commentCount is the total number of replies.
 */
public class Comment implements MultiItemEntity, Serializable {
    private String id;
    private String fromUserId;
    private String fromNickName;
    private String fromUserHeadUrl;
    private String toUserId;
    private String toNickName;
    private String content;
    private String releaseTime;
    private int likeCount;
    /**
     * Kept apart from children, so e.g. 12 replies can be counted while children holds only the
     * first 3; neither setter updates the other.
     */
    private int commentCount;
    /**
     * Whether the current user has liked this comment.
     */
    private boolean isLike;
    /**
     * Replies use the same type, so a reply could hold children of its own; getChildren returns
     * this list itself, so changes made through it change this comment.
     */
    private List<Comment> children;
    /**
     * No constructor or setter here sets itemType, so it keeps whatever value the object is built
     * with, 0 by default.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getFromUserHeadUrl() {
        return fromUserHeadUrl;
    }

    public void setFromUserHeadUrl(String fromUserHeadUrl) {
        this.fromUserHeadUrl = fromUserHeadUrl;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * setLike leaves likeCount untouched, so a caller toggling a like must adjust the count as
     * well.
     */
    public void setLike(boolean like) {
        this.isLike = like;
    }

    public List<Comment> getChildren() {
        return children;
    }

    public void setChildren(List<Comment> children) {
        this.children = children;
    }
}
