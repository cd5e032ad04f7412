/*
 * Reports experience and grade values plus an upgrade flag. Every field is public and also has a
 * getter and setter, so both routes read and write the same state.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * Implements Serializable; all five fields are primitives or String.
 */
public class IntegralRes implements Serializable {

    /**
     * Defaults to false when never set, just as the three int fields default to 0.
     */
    public boolean upgrade;
    public int nowExp;
    public int exp;
    public int grade;
    public String gradeName;

    public int getNowExp() {
        return nowExp;
    }

    public void setNowExp(int nowExp) {
        this.nowExp = nowExp;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
