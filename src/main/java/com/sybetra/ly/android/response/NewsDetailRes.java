/*
 * Holds everything a news detail page reads: article text and author, counters and the user's
 * collect and comment flags, share fields, a vote block, ads and related news. The vote block is
 * invesTitle, isVote and a votes list of VotesBean; ads are AdInfoBean entries and related news
 * reuses NewsRes. All outer fields are read-only; the only setter in the file is setProgerss on
 * VotesBean.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a news article; isVote tells whether the user has voted.
 */
public class NewsDetailRes implements Serializable {
    private String id;
    private String title;
    private String content;
    private String authorId;
    private String authorName;
    private String headUrl;
    private String releaseTime;
    private int commentCount;
    /**
     * The getters for isCollect, isComment and isVote drop the extra is, as isCollect() rather
     * than isIsCollect().
     */
    private boolean isCollect;
    private boolean isComment;
    private String newsUri;
    private String shareUrl;
    private String shareContent;
    private String sharePic;
    private String invesTitle;
    private boolean isVote;
    /**
     * Returned as is, so a caller that sets progress on an element changes the element held here.
     */
    private List<VotesBean> votes;
    private List<AdInfoBean> adInfo;
    /**
     * Related items reuse NewsRes, so each carries the same type code that the news list uses.
     */
    private List<NewsRes> relatedNews;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isComment() {
        return isComment;
    }

    public String getNewsUri() {
        return newsUri;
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

    public String getInvesTitle() {
        return invesTitle;
    }

    public boolean isVote() {
        return isVote;
    }

    public List<VotesBean> getVotes() {
        return votes;
    }

    public List<AdInfoBean> getAdInfo() {
        return adInfo;
    }

    public List<NewsRes> getRelatedNews() {
        return relatedNews;
    }

    /**
     * A vote option; flag marks the user's choice, progerss is its share in percent, worked out by
     * the app.
     */
    public static class VotesBean implements Serializable {
        /**
         * idX and titleX carry an X suffix on the field names themselves, and their getters keep
         * it.
         */
        private String idX;
        private String titleX;
        private int counts;
        private boolean flag;
        /**
         * Not computed in this class: it reads 0.0 until setProgerss is called, so every option
         * must be filled before it is read.
         */
        private double progerss;

        public String getIdX() {
            return idX;
        }

        public String getTitleX() {
            return titleX;
        }

        public int getCounts() {
            return counts;
        }

        public boolean isFlag() {
            return flag;
        }

        public double getProgerss() {
            return progerss;
        }

        public void setProgerss(double progerss) {
            this.progerss = progerss;
        }
    }

    public static class AdInfoBean implements Serializable {
        private String title;
        private String imgUrl;
        private String uri;
        private String shareTitle;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUri() {
            return uri;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getDescription() {
            return description;
        }
    }
}
