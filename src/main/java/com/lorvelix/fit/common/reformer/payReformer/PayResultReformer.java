/*
 * Outcome of a purchase check, returned by the check mappers. result is "Y" or "N" on their
 * fallback paths and the server's own value otherwise.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> PayResultReformer
 */
public class PayResultReformer extends BaseReformer implements Serializable
{
    public String result;
    // 用户判断用户是否是VIP-Y
    public String isVipYear;
    public String message;
}
