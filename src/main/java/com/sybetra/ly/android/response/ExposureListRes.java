/*
 * Wraps a page of the user's exposures, each a ListBean with text plus lists of ImagesBean and
 * VideosBean. The outer class does not implement Serializable, but all three nested classes do.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's exposures.
 */
public class ExposureListRes {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String exposureContent;
        private List<ImagesBean> images;
        private List<VideosBean> videos;

        public String getExposureContent() {
            return exposureContent;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }
    }

    /**
     * ImagesBean and VideosBean are nested in ExposureListRes, not in ListBean, and are distinct
     * types from the same-named beans in NewsRes.
     */
    public static class ImagesBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class VideosBean implements Serializable {
        private String firstFrame;
        private String videoUrl;

        public String getFirstFrame() {
            return firstFrame;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
