package com.sybetra.ly.android.response;

import java.io.Serializable;

/**
 * The server's envelope: {"code":200,"msg":"","data":{...},"expDTO":{...}}. expDTO carries the
 * points awarded by the call, when any.
 */
public class BaseResult<T> implements Serializable {
    private int code;
    private String msg;
    /**
     * Serializing this object throws NotSerializableException unless data and expDTO are each
     * Serializable or null.
     */
    private T data;
    private IntegralRes expDTO;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public IntegralRes getExpDTO() {
        return expDTO;
    }
}
