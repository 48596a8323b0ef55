/*
 * Adds one string to BaseData's fields: the server time key.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;

/**
 * 获取验证码返回数据
 */
public class NeceData extends BaseData {
    public String timeKey; //服务器时间key
}
