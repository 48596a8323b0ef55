/*
 * Event carrying one selected address record, set in the constructor and read through its public
 * field.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;

public class SelectAddressEvent {
    public EntadressInfoData entadressInfoData;

    public SelectAddressEvent(EntadressInfoData entadressInfoData){
        this.entadressInfoData = entadressInfoData;
    }
}
