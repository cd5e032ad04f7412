/*
 * Holds a list of record beans, each a Serializable set of nine String fields read and written
 * through plain getters and setters. No method checks or converts a value, so whatever is stored
 * is returned unchanged. Only the nested bean is Serializable; the wrapper itself is not.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

public class PenaltyRecordRes {

    /**
     * Starts null, not empty, and stays null until setRecordList is called, so callers must
     * null-check before iterating.
     */
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * Stores the given reference as is, so later changes to that list show through getRecordList.
     */
    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Implements Serializable without a serialVersionUID, so the JVM derives one from the class
     * shape and any field change breaks reading of earlier serialized records.
     */
    public static class RecordListBean implements Serializable{

        private String billNO;
        private String decisionNo;
        /**
         * Kept as a String like every field here, so numeric use of forfeit or kpDate needs
         * parsing that can fail on malformed text.
         */
        private String forfeit;
        private String discoverDept;
        private String illegalAct;
        private String kpDate;
        private String payFlag;
        private String parties;
        private String disposeDept;

        public String getBillNO() {
            return billNO;
        }

        public void setBillNO(String billNO) {
            this.billNO = billNO;
        }

        public String getDecisionNo() {
            return decisionNo;
        }

        public void setDecisionNo(String decisionNo) {
            this.decisionNo = decisionNo;
        }

        public String getForfeit() {
            return forfeit;
        }

        public void setForfeit(String forfeit) {
            this.forfeit = forfeit;
        }

        public String getDiscoverDept() {
            return discoverDept;
        }

        public void setDiscoverDept(String discoverDept) {
            this.discoverDept = discoverDept;
        }

        public String getIllegalAct() {
            return illegalAct;
        }

        public void setIllegalAct(String illegalAct) {
            this.illegalAct = illegalAct;
        }

        public String getKpDate() {
            return kpDate;
        }

        public void setKpDate(String kpDate) {
            this.kpDate = kpDate;
        }

        public String getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(String payFlag) {
            this.payFlag = payFlag;
        }

        public String getParties() {
            return parties;
        }

        public void setParties(String parties) {
            this.parties = parties;
        }

        public String getDisposeDept() {
            return disposeDept;
        }

        public void setDisposeDept(String disposeDept) {
            this.disposeDept = disposeDept;
        }
    }
}
