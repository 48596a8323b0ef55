/*
 * Gson target for an OPPO order reply; OppoOrderReformerImpl copies each of these fields one for
 * one into OppoOrderReformer.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseData;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> OppoOrderData
 */
public class OppoOrderData extends BaseData
{
    public String orderId;
    public String attach;
    public String amount;
    public String productName;
    public String productDesc;
    public String callbackUrl;
    public String setUseCachedChannel;
}
