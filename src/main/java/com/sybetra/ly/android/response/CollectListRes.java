/*
 * Holds a user's collected items as two separate lists: news reuses NewsRes, while posts use the
 * nested PostListBean, which in turn nests its own image and video beans. None of the classes here
 * implements Serializable.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * Collected items: news in infoList, posts in postList.
 */
public class CollectListRes {
    private List<NewsRes> infoList;
    private List<PostListBean> postList;

    public List<NewsRes> getInfoList() {
        return infoList;
    }

    public List<PostListBean> getPostList() {
        return postList;
    }

    public static class PostListBean {
        private String id;
        private String content;
        private String createTime;
        private int likeCount;
        /**
         * Each image entry carries only imgUrl and each video entry only firstFrame, so no other
         * video field is kept here; both lists are returned as stored, or null.
         */
        private List<ImagesBeanX> images;
        private List<VideosBeanX> videos;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public List<ImagesBeanX> getImages() {
            return images;
        }

        public List<VideosBeanX> getVideos() {
            return videos;
        }

        public static class ImagesBeanX {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }

        public static class VideosBeanX {
            private String firstFrame;

            public String getFirstFrame() {
                return firstFrame;
            }
        }
    }
}
