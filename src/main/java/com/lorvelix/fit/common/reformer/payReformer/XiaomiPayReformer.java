/*
 * Holds only the Xiaomi order number for the front end, copied from PayData.orderId by
 * XiaomiPayReformerImpl.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> XiaomiPayReformer
 * 给前端返回小米支付订单号
 */
public class XiaomiPayReformer extends BaseReformer implements Serializable
{
    public String orderId;
}
