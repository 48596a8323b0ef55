/*
 * Event carrying a type string and an order id, both set in the constructor and exposed as public
 * fields.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

/**
 * FIT+商城订单详情页删除所有订单后，加一个event控制订单列表页刷新
 */
public class DeleteOrderEvent {

    public String strType;
    public String strOrderId;

    public DeleteOrderEvent(String strType,String strOrderId) {
        this.strType = strType;
        this.strOrderId = strOrderId;
    }

}
