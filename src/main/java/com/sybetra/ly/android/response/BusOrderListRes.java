/*
 * Wraps a page of bus ticket orders as one list of the nested ResponseOrderPortionDTOListBean
 * type. Each element holds stations, departure date and time, creation time, money amounts, a
 * passenger count, a payment countdown and a status pair, all read-only. Both classes implement
 * Serializable and the nested one is static, so an element can be serialized on its own without
 * the page.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

/**
 * A page of bus ticket orders.
 */
public class BusOrderListRes implements Serializable {
    private List<ResponseOrderPortionDTOListBean> responseOrderPortionDTOList;

    public List<ResponseOrderPortionDTOListBean> getResponseOrderPortionDTOList() {
        return responseOrderPortionDTOList;
    }

    /**
     * statusKey "WAITING" is an unpaid order; remainTime is the seconds left to pay.
     */
    public static class ResponseOrderPortionDTOListBean implements Serializable {
        private String id;
        private String startStationName;
        private String endStationName;
        private String sendDate;
        private String sendTime;
        private String createTime;
        /**
         * price, chargeFee and totalAmount are stored as separate floats; the class computes none
         * of them from the others, so totalAmount is whatever was received, not a sum worked out
         * here.
         */
        private float price;
        private float chargeFee;
        private float totalAmount;
        private int orderNum;
        /**
         * A long here, while OrderDetailRes keeps the same countdown in an int.
         */
        private long remainTime;
        private String statusKey;
        private String statusValue;

        public String getId() {
            return id;
        }

        public String getStartStationName() {
            return startStationName;
        }

        public String getEndStationName() {
            return endStationName;
        }

        public String getSendDate() {
            return sendDate;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public float getPrice() {
            return price;
        }

        public float getChargeFee() {
            return chargeFee;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public String getStatusKey() {
            return statusKey;
        }

        public String getStatusValue() {
            return statusValue;
        }
    }
}
