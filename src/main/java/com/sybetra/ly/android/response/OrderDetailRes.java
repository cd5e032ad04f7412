/*
 * Holds the full detail of one bus ticket order: status, payment countdown, refund flag, route,
 * bus, departure, money, passenger count, contact, thirdOrderNo, creation time and the ticket
 * holders in orderItemDTO. All fields are read-only, and neither this class nor its nested bean
 * implements Serializable.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * Detail of a bus ticket order.
 */
public class OrderDetailRes {
    private String statusKey;
    private String statusValue;
    /**
     * An int here but a long in BusOrderListRes; code moving a countdown between the two must
     * cast, and an int holds at most 2147483647 seconds.
     */
    private int remainTime;
    private boolean refund;
    private String startCityName;
    private String endCityName;
    private String startStationName;
    private String endStationName;
    /**
     * busType and distance are strings, so distance needs parsing before any arithmetic.
     */
    private String busType;
    private String distance;
    private String sendDate;
    private String sendTime;
    /**
     * Three separate floats; totalAmount is stored as received, not summed here from price,
     * chargeFee and orderNum.
     */
    private float price;
    private float chargeFee;
    private float totalAmount;
    private int orderNum;
    private String contactName;
    private String contactPhome;
    private String thirdOrderNo;
    private String createTime;
    /**
     * Each OrderItemDTOBean carries only a passenger name and ID card number; the list is returned
     * as is, or null when unset.
     */
    private List<OrderItemDTOBean> orderItemDTO;

    public String getStatusKey() {
        return statusKey;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public boolean isRefund() {
        return refund;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getBusType() {
        return busType;
    }

    public String getDistance() {
        return distance;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSendTime() {
        return sendTime;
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

    public String getContactName() {
        return contactName;
    }

    public String getContactPhome() {
        return contactPhome;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<OrderItemDTOBean> getOrderItemDTO() {
        return orderItemDTO;
    }

    public static class OrderItemDTOBean {
        private String passengerName;
        private String passengerIdCard;

        public String getPassengerName() {
            return passengerName;
        }

        public String getPassengerIdCard() {
            return passengerIdCard;
        }
    }
}
