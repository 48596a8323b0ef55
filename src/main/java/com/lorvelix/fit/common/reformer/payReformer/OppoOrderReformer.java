/*
 * Order details handed back to the front end for an OPPO payment, filled field by field from
 * OppoOrderData by OppoOrderReformerImpl, with the same names throughout.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> OppoOrderReformer
 */
public class OppoOrderReformer extends BaseReformer implements Serializable
{
    //商品交易流水号
    public String orderId;
    public String attach;
    //商品金额
    public String amount;
    //商品名
    public String productName;
    //商品描述信息
    public String productDesc;
    //SDK服务通知地址
    public String callbackUrl;
    //强制使用缓存通道参数
    public String setUseCachedChannel;
}
