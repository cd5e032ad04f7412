/*
 * Describes a set of coupons through an isHave flag, a URL string and a list of CouponDTOListBean
 * entries, each a bag of public string fields.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class CheapRes {
    public boolean isHave;
    public String businessIndexUrl;
    /**
     * Initialized empty, so it stays non-null until something assigns null.
     */
    public List<CouponDTOListBean> couponDTOList = new ArrayList<>();

    public static class CouponDTOListBean {
        public String name;
        public String slogon;
        public String subTitle;
        public String title;
        public String addr;
        public String businessId;
        public String createTime;
        public String endTime;
        /**
         * A String rather than a boolean, so checks must compare text.
         */
        public String isEnable;
        public String businessDetailLink;
        public String startTime;
    }
}
