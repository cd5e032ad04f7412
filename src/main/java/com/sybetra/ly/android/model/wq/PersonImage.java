/*
 * Groups a list of media items under one publish time.
 */
package com.sybetra.ly.android.model.wq;

import java.util.ArrayList;
import java.util.List;

public class PersonImage {

    public String publishTime;
    /**
     * Starts as an empty list, not null, when the object is built through its constructor.
     */
    public List<ImageBean> photoRoVideoListDTO = new ArrayList<>();

    public static class ImageBean {
        public String propertyType;
        public String createTime;
        public String firstFrame;
        public String mediaUri;
    }
}
