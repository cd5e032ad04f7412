/*
 * Holds the parameters the server returns for starting a payment. They are read back through
 * getters only, and the class has no setters or logic.
 */
package com.sybetra.ly.android.response;

import com.google.gson.annotations.SerializedName;

/**
 * Payment parameters: payMsg for Alipay, the others for WeChat Pay.
 */
public class PayConfigRes {
    private String payMsg;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * The JSON key is package, a reserved word in Java, so this Gson annotation maps it to
     * _package, which get_package returns.
     */
    @SerializedName("package")
    private String _package;

    public String get_package() {
        return _package;
    }

    public String getPayMsg() {
        return payMsg;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
