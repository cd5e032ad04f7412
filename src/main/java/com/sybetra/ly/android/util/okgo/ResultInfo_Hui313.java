/*
 * Plain holder for one parsed server reply: a success flag, the numeric code, the error text and
 * the obj part, each set and read through its own accessor pair.
 */
package com.sybetra.ly.android.util.okgo;

/**
 * Parsed {"code":0,"msg":"","obj":""} reply; data holds the obj part as JSON text.
 */
public class ResultInfo_Hui313 {
    /**
     * Set on its own by whoever fills this object; nothing here ties OK to any code value.
     */
    private boolean OK;
    private int code;
    private String errorMsg;
    private String data;

    public boolean isOK() {
        return OK;
    }

    public void setOK(boolean OK) {
        this.OK = OK;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
