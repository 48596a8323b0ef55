/*
 * Carries the parsed lstMyCoupon list of EntmyCouponData entries and holds no other state or
 * logic.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle13.shop.model.EntmyCouponData;
import java.io.Serializable;
import java.util.ArrayList;

public class MineCouponReformer extends BaseReformer implements Serializable {
    public ArrayList<EntmyCouponData> lstMyCoupon;
}
