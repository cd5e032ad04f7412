/*
 * Plain data holder for one posted item: author, text, image or video media, like count and like
 * state.
 */
package com.sybetra.ly.android.model.wq;

public class TopicGrid {

    public String id;
    public String userId;
    public String userHeadImgUrl;
    public String nickname;
    public String content;
    public String firstFrame;
    public String videoUrl;
    public int likeCount;
    public boolean isLike;
    public String imgUrl;
}
