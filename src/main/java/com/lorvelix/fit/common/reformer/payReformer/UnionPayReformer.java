/*
 * Carries only the UnionPay order number, copied from PayData by UnionPayReformerImpl.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class UnionPayReformer extends BaseReformer implements Serializable
{
    // 银联订单号
    public String strUnionOrderId;
}
