/*
 * Event holding a single boolean flag, isShow, fixed at construction.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

public class ClickTopEvent {
    public boolean isShow;
    public ClickTopEvent(boolean isShow){
        this.isShow = isShow;
    }

}
