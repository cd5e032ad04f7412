/*
 * Wraps a list of ReservationlistBean entries, each a bag of public String fields.
 */
package com.sybetra.ly.android.response;

import java.util.ArrayList;
import java.util.List;

public class MineReservationRes {
    /**
     * Starts empty, so it stays non-null unless reassigned.
     */
    public List<ReservationlistBean> reservationlist = new ArrayList<>();

    public static class ReservationlistBean {
        public String id;
        public String hospitalName;
        public String dutyDate;//就诊时间
        public String roomName;//科室
        public String dutyTn;//门诊类型
        public String name;//医生姓名
        /**
         * A String, so any status check compares text.
         */
        public String status;//状态
    }
}
