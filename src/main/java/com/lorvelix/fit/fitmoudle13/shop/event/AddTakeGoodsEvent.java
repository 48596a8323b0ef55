/*
 * Event carrying an address record and an int position, both set in the constructor and read as
 * public fields.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;

public class AddTakeGoodsEvent {
    public EntadressInfoData entadressInfoData;
    public int postion;

    public AddTakeGoodsEvent(EntadressInfoData entadressInfoData, int postion){
        this.entadressInfoData = entadressInfoData;
        this.postion = postion;
    }
}
