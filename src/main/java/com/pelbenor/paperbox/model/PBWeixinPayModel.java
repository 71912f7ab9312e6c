/*
 * Holds the payment request fields read from JSON by Gson.
 */
package com.pelbenor.paperbox.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付模型
 */
public class PBWeixinPayModel {
    public String noncestr;
    /**
     * The JSON key is package, which is a Java keyword, so the field takes another name.
     */
    @SerializedName(value = "package")
    public String packagestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public String appid;
    public String orderNo;
}
