package com.lorvelix.fit.common.model;

/**
 * @category 消息列表-清除数据库-订单追踪步骤实体
 */

public class OrderTrackUsingModel {
    /**
     * Unlike most models in this package, this class is not Serializable.
     */
    public String orderNum; //订单号
    public String packageId; //所购买套餐id
    public String genOrderDate; //下单时间
}
