/*
 * Read-only holder with no setters or constructor arguments, so its fields are filled only by a
 * JSON mapper writing them directly. Any field the answer leaves out stays 0 or null.
 */
package com.mellelix.tool.app.bean;

/**
 * The order created by navig/order/add. pay_type 1 (Alipay) fills pay_info; pay_type 2 (WeChat
 * Pay) fills the PayReq fields.
 */
public class DhAddOrderResultBean {

    private int pay_type;
    private String pay_info;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Holds the value of the pay request's package field.
     */
    private String package_value;
    private String noncestr;
    private String timestamp;
    private String sign;

    public int getPay_type() {
        return pay_type;
    }

    public String getPay_info() {
        return pay_info;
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

    public String getPackage_value() {
        return package_value;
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
