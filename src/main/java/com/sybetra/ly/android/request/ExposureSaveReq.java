/*
 * Holds an exposure report: contact fields, content, class id and location, plus image and video
 * lists created empty. Each image is a single imgUrl, and each video pairs a videoUrl with its
 * firstFrame.
 */
package com.sybetra.ly.android.request;

import java.util.ArrayList;
import java.util.List;

public class ExposureSaveReq {

    public String actualName;
    public String email;
    public String exposureClassId;
    public String exposureContent;
    public String phone;
    public String location;
    public List<ImagesBean> images = new ArrayList<>();
    public List<VideosBean> videos = new ArrayList<>();

    public static class ImagesBean {

        public String imgUrl;
    }

    public static class VideosBean {

        public String firstFrame;
        public String videoUrl;
    }
}
