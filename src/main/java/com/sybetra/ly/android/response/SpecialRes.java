/*
 * Holds one special topic page from the server: its text, share data, comment count and collect
 * flag, its images, a flat news list, and a list of columns each with its own news list, all
 * read-only through getters.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * A special topic or, when classType is true, a column with its sub lists.
 */
public class SpecialRes {
    private String title;
    private String specialDesc;
    private String authorId;
    private String specialUri;
    private String shareUrl;
    private String shareContent;
    private String sharePic;
    private int commentCount;
    /**
     * Both flags default to false until set.
     */
    private boolean isCollect;
    private boolean classType;
    private List<ImagesBean> images;
    /**
     * The class never creates these lists, so any of them may be null; check before iterating.
     */
    private List<NewsRes> newsList;
    private List<ColumnListBean> columnList;

    public String getTitle() {
        return title;
    }

    public String getSpecialDesc() {
        return specialDesc;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getSpecialUri() {
        return specialUri;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isClassType() {
        return classType;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<NewsRes> getNewsList() {
        return newsList;
    }

    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    /**
     * Wraps a single imgUrl string, so images holds objects rather than plain strings.
     */
    public static class ImagesBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * One column: an id, a title and the news items under it, reusing NewsRes like the top-level
     * list.
     */
    public static class ColumnListBean {
        private String id;
        private String title;
        private List<NewsRes> newsList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<NewsRes> getNewsList() {
            return newsList;
        }
    }
}
