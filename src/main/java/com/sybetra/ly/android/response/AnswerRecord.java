/*
 * Carries one answer-record row: a numeric accuracy and four string fields, each read and written
 * through a plain getter and setter with no checks or conversion.
 */
package com.sybetra.ly.android.response;

public class AnswerRecord {
    /**
     * This is the only numeric field. It defaults to 0.0 when never set, so an unset accuracy
     * reads the same as a real zero.
     */
    private double accuracy;
    private String acnumber;
    private String answerTime;
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String integral;
    private String typename;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getAcnumber() {
        return acnumber;
    }

    public void setAcnumber(String acnumber) {
        this.acnumber = acnumber;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }
}
