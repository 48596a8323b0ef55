package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

/**
 * 删除订单后的返回的数据模型
 */
public class DeleteOrderData extends BaseData {
    /**
     * entError 错误内容
     */
    public EntErrorData entError;
    /**
     * result 结果
     */
    public String result;
}
