/*
 * WeChat payment parameters returned to the front end, copied one for one from PayData by
 * WeixinOrderReformerImpl, including strPackage.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> WeixinOrderReformer
 */
public class WeixinOrderReformer extends BaseReformer implements Serializable
{
    public String orderId;
    public String appid;

    public String noncestr;

    public String partnerid;

    public String prepayid;

    public String strPackage ;

    public String timestamp;

    public String sign;
}
