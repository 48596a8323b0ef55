/*
 * Event carrying the id string of a coupon, set at construction.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

public class UseCouponEvent {
    public String strCouponId;
    public UseCouponEvent(String strCouponId) {
        this.strCouponId = strCouponId;
    }
}
