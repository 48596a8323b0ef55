/*
 * Shared Gson target and carrier for payment replies: the order mappers fill it from JSON, and the
 * check mappers build it by hand before copying fields into their reformers.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> PayData
 * 支付宝订单返回数据
 * 微信支付返回数据
 */
public class PayData extends BaseData implements Serializable
{
    // 用户订单号
    public String orderId;
    // 微信
    public String appid;

    // 微信
    public String noncestr;

    // 微信
    public String partnerid;

    // 微信
    public String prepayid;

    /**
     * Copied into WeixinOrderReformer.strPackage.
     */
    public String strPackage ;

    // 微信
    public String timestamp;

    public String result;
    //NY
    public String isVipYear;

    public String message;

    // 签名
    public String sign;

    // 银联支付返回的订单号
    public String strUnionOrderId;

    // 服务器回调地址
    public String callBackUrl;
}
