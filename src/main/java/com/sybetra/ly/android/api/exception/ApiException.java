package com.sybetra.ly.android.api.exception;

/**
 * An error with a code: the server's code for a failed envelope, an HTTP status, or a local code.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        // msg is also the exception message, so getMessage() and getMsg() agree.
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
