package com.sybetra.ly.android.response;

/**
 * Combined user data: third-party bindings, profile and settings.
 */
public class UserExt {

    /**
     * hirdprtyDTO : {"bindingQq":true,"bindingWb":true,"bindingWx":true}
     * userInfoDTO : {"birthday":"2017-12-12","faceImg":"string","favour":"string","headUrl":"string","isAuth":"已认证","nickname":"string","phone":"string","qrUrl":"string","rank":"VIP1","sex":"男","sign":"string"}
     * userSettingDTO : {"id":"string","pricacy":"string","pricacyTime":"string"}
     */

    public ThirdInfo hirdprtyDTO = new ThirdInfo();

    /**
     * Sub-objects start non-null, so a payload that omits one still gives default values instead
     * of null.
     */
    public UserInfo userInfoDTO = new UserInfo();

    public UserSetting userSettingDTO = new UserSetting();

    /**
     * A missing binding flag reads as false, which means not bound.
     */
    public static class ThirdInfo {
        /**
         * bindingQq : true
         * bindingWb : true
         * bindingWx : true
         */

        public boolean bindingQq;
        public boolean bindingWb;
        public boolean bindingWx;
    }

    /**
     * Several fields, such as cardImg, idCard and realname, do not appear in the sample payload,
     * so they are null unless the server sends them.
     */
    public static class UserInfo {
        /**
         * birthday : 2017-12-12
         * faceImg : string
         * favour : string
         * headUrl : string
         * isAuth : 已认证
         * nickname : string
         * phone : string
         * qrUrl : string
         * rank : VIP1
         * sex : 男
         * sign : string
         */

        public String birthday;
        public String faceImg;
        public String favour;
        public String headUrl;
        public String cardImg;
        public String idCard;
        public String isAuth;
        public String nickname;
        public String phone;
        public String qrUrl;
        public String rank;
        public String realname;
        public String sex;
        public String sign;
        public String integral;
        public String inviteCodeHost;//主动邀请码
        public String inviteCodeQuilt;//被动邀请码
        /**
         * Holds the star sign.
         */
        public String aries;//星座
    }

    /**
     * Boolean switches default to false when absent.
     */
    public static class UserSetting {
        /**
         * id : string
         * pricacy : string
         * pricacyTime : string
         */
        public boolean isComment;
        public boolean isAtten;
        public boolean isLike;
        public boolean isNotifi;
        public String id;
        /**
         * Spelling kept as in the payload so the field still maps.
         */
        public String pricacy;
        public String pricacyTime;
    }
}
