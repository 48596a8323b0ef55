/*
 * Response wrapper carrying only the list of coupon detail entries.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.util.ArrayList;

public class CouponData extends BaseData {
    public ArrayList<EntcouponDetData> lstCoupon;
}
