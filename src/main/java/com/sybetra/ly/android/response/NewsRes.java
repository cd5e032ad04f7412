/*
 * Carries one item of the news list, whether article, video, ad or account recommendation, and
 * serves as its own adapter entry. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, whose adapter calls getItemType to pick a layout, and getItemType
 * returns type, so the server's type code is the view type. Most fields are read-only; setters
 * exist for id, title, type, typeFlag, releaseTime, uri, tag, lyInfoList, read, checked and
 * updateData, so the app can build or adjust items itself.
 */
package com.sybetra.ly.android.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybetra.ly.android.model.LyInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A news list item. type is also its view type in the news list (1-6 news, 4 and 5 video, 7-9 ads,
 * 100 account recommendation); typeFlag 0 special topic, 1 column. read, checked and updateData
 * are kept by the app only.
 */
public class NewsRes implements MultiItemEntity, Serializable {
    private String id;
    private String title;
    private int type;
    private int typeFlag;
    private String typeFlagTitle;
    private String color;
    private String authorName;
    private String releaseTime;
    private String description;
    private String shareTitle;
    private String uri;
    /**
     * Neither isBodyUri nor bodyUri has a setter; the boolean's getter is isBodyUri(), without a
     * doubled is.
     */
    private boolean isBodyUri;
    private String bodyUri;
    private String tag;
    private String headUrl;
    private String nickName;
    private int commentCount;
    private int readCount;
    /**
     * Images and videos are returned as the stored lists, not copies, and are null when never
     * filled.
     */
    private List<ImagesBean> images;
    private List<VideosBean> videos;
    /**
     * The only list with a setter, so the app can attach or replace LyInfo entries after the item
     * arrives.
     */
    private List<LyInfo> lyInfoList;
    private boolean read;
    private boolean checked;
    /**
     * A string despite its name; nothing in this class parses or compares it.
     */
    private String updateData;

    /**
     * Returns type unchanged, e.g. an item with type 7 gets view type 7; calling setType later
     * also changes which layout the item gets.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    public String getTypeFlagTitle() {
        return typeFlagTitle;
    }

    public String getColor() {
        return color;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getDescription() {
        return description;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isBodyUri() {
        return isBodyUri;
    }

    public String getBodyUri() {
        return bodyUri;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<LyInfo> getLyInfoList() {
        return lyInfoList;
    }

    public void setLyInfoList(List<LyInfo> lyInfoList) {
        this.lyInfoList = lyInfoList;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUpdateData() {
        return updateData;
    }

    public void setUpdateData(String updateData) {
        this.updateData = updateData;
    }

    /**
     * Both nested beans implement Serializable; without that, serializing a NewsRes whose images
     * or videos list holds elements would throw NotSerializableException.
     */
    public static class ImagesBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class VideosBean implements Serializable {
        private String videoUrl;
        private String firstFrame;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getFirstFrame() {
            return firstFrame;
        }
    }
}
