/*
 * Wraps a list of run entries, each holding route names, station and city ids, departure date and
 * time, seat count, distance and two fee values. The wrapper and the entry are both Serializable,
 * so a whole result or a single entry can be written with Java serialization. Accessors are plain
 * field reads and writes with no checks.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

public class RunTicketListRes implements Serializable{

    /**
     * Starts null until setResponseRunInfoDTOList runs, so callers must null-check before
     * iterating.
     */
    private List<ResponseRunInfoDTOListBean> responseRunInfoDTOList;

    public List<ResponseRunInfoDTOListBean> getResponseRunInfoDTOList() {
        return responseRunInfoDTOList;
    }

    public void setResponseRunInfoDTOList(List<ResponseRunInfoDTOListBean> responseRunInfoDTOList) {
        this.responseRunInfoDTOList = responseRunInfoDTOList;
    }

    /**
     * Serializable without a serialVersionUID, so the JVM derives one from the class shape and
     * adding or renaming a field breaks reading of earlier serialized entries.
     */
    public static class ResponseRunInfoDTOListBean implements Serializable{
        /**
         * busType : 2+1（二排+一排）
         * chargeFee : 10.0
         * cityId : string
         * endPortName : string
         * id : string
         * kilometer : 0
         * leftSeatNum : 5
         * lineName : 香港阁到枣庄高铁专线
         * portName : 香港阁
         * price : 150.0
         * sendDate : 2017-12-13
         * sendTime : 08:30
         * shiftNum : 1503
         * stationId : 1801
         * stationName : 枣庄高铁站
         */

        private String busType;
        /**
         * chargeFee and price are floats; binary floats cannot hold most decimal fractions
         * exactly, for example 0.1f is stored as about 0.100000001, so sums and displays of money
         * may need rounding.
         */
        private float chargeFee;
        private String cityId;
        private String endPortName;
        private String id;
        /**
         * kilometer and leftSeatNum are ints that read as 0 when unset, so a 0 seat count cannot
         * be told apart from a missing one.
         */
        private int kilometer;
        private int leftSeatNum;
        private String lineName;
        private String portName;
        private float price;
        /**
         * Date and time stay separate unparsed Strings, so ordering or comparing departures needs
         * the caller to join and parse them.
         */
        private String sendDate;
        private String sendTime;
        /**
         * shiftNum and stationId are Strings even though the sample values 1503 and 1801 are
         * digits, so leading zeros survive and comparisons are textual.
         */
        private String shiftNum;
        private String stationId;
        private String stationName;

        public String getBusType() {
            return busType;
        }

        public void setBusType(String busType) {
            this.busType = busType;
        }

        public float getChargeFee() {
            return chargeFee;
        }

        public void setChargeFee(float chargeFee) {
            this.chargeFee = chargeFee;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getEndPortName() {
            return endPortName;
        }

        public void setEndPortName(String endPortName) {
            this.endPortName = endPortName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getKilometer() {
            return kilometer;
        }

        public void setKilometer(int kilometer) {
            this.kilometer = kilometer;
        }

        public int getLeftSeatNum() {
            return leftSeatNum;
        }

        public void setLeftSeatNum(int leftSeatNum) {
            this.leftSeatNum = leftSeatNum;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getPortName() {
            return portName;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getShiftNum() {
            return shiftNum;
        }

        public void setShiftNum(String shiftNum) {
            this.shiftNum = shiftNum;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }
    }
}
