/*
 * Groups three nested objects, ThirdInfo, UserInfo and UserSetting. Each is created at
 * construction, so none is null on a new instance.
 */
package com.sybetra.ly.android.response;

public class MineUserMessageRes {
    public ThirdInfo hirdprtyDTO = new ThirdInfo();
    public UserInfo userInfoDTO = new UserInfo();
    public UserSetting userSettingDTO = new UserSetting();

    public static class ThirdInfo {
        /**
         * Each binding flag defaults to false when unset.
         */
        public boolean bindingWx;
        public boolean bindingQq;
        public boolean bindingWb;
    }

    public static class UserInfo {
        public String nickname;
        public String sign;
        public String headUrl;
        public String inviteCodeQuilt;
        public String inviteCodeHost;
        public String rank;
        public String realname;
        public String phone;
        public String idCard;
        public String sex;
        public String birthday;
        public String cardImg;
        public String faceImg;
        public String favour;
        public String aries;
        public String integral;
        public String qrUrl;
        /**
         * Stored as a String, so checks must compare text such as "2" rather than the int 2.
         */
        public String isAuth;//实名验证状态(0待认证， 1 审核中 2 审核通过 3审核不通过 4认证失败）
    }

    public static class UserSetting {
        public String id;
        /**
         * A String, so comparing it with a number needs parsing first.
         */
        public String pricacy;//隐私等级（1-所有用户可见，2-自己可见，3-关注用户可见，4-粉丝可见）
        public String pricacyTime;
        /**
         * These booleans default to false when absent.
         */
        public boolean isAtten;
        public boolean isNotifi;
        public boolean isComment;
        public boolean isLike;
    }
}
