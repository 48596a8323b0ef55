package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

/**
 * 校验库存成功后的返回数据模型
 */
public class CheckInventoryData extends BaseData {
    /**
     * entError 错误内容
     */
    public EntErrorData entError;
    /**
     * result 结果
     */
    public String result;
}
