/*
 * Holds one parsed server reply: the OK flag, code, message, and the data part kept as raw JSON
 * text. The fields are set and read only through plain accessors.
 */
package com.sybetra.ly.android.util.okgo;

/**
 * Parsed {"code":"","msg":"","data":""} reply; data stays as JSON text.
 */
public class ResultInfo {
    private boolean OK;
    private String code;
    private String msg;
    /**
     * Data stays a String so that each caller can parse it into its own type, for example with
     * GsonUtil.fromJson.
     */
    private String data;

    public boolean isOK() {
        return OK;
    }

    public void setOK(boolean OK) {
        this.OK = OK;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
