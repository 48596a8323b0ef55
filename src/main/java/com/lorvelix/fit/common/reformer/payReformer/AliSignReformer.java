package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> AliSignReformer
 * 给前端返回签名
 */
public class AliSignReformer extends BaseReformer implements Serializable
{
    // 签名
    public String sign;
    // 内部订单号
    public String orderId;
    // 订单通知地址
    public String notifyUrl;
}
