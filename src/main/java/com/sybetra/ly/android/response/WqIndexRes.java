package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page data; every list starts empty rather than null.
 */
public class WqIndexRes {
    /**
     * id : string
     * imgUrl : string
     * job : string
     * nickname : string
     * questionCount : 0
     * userImgUrl : string
     */

    public List<QuestionBean> question = new ArrayList<>();
    /**
     * id : string
     * imgUrl : string
     * nickname : string
     * userId : string
     * userImgUrl : string
     */

    public List<HotsBean> hots = new ArrayList<>();
    /**
     * id : string
     * imgUrl : string
     */

    public List<RecommendsBean> recommends = new ArrayList<>();
    /**
     * createTime : 2017-12-09 14:40
     * id : string
     * imgUrl : string
     * linkUrl : string
     * remark : string
     * title : string
     */

    public List<NewsTopRes.CarouselsBean> carouselDTOList = new ArrayList<>();

    /**
     * The title field is not in the sample payload above.
     */
    public static class QuestionBean {
        public int questionCount;
        public String id;
        public String imgUrl;
        public String job;
        public String nickname;
        public String title;
        public String userImgUrl;
    }

    public static class HotsBean {
        public String id;
        public String imgUrl;
        public String nickname;
        public String userId;
        public String userImgUrl;
    }

    public static class RecommendsBean {
        public String id;
        public String imgUrl;
    }
}
