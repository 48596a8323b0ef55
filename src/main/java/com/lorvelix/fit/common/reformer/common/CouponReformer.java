/*
 * Result object carrying the coupon list that CouponReformerImpl takes from a parsed coupon
 * response.
 */
package com.lorvelix.fit.common.reformer.common;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponReformer extends BaseReformer implements Serializable{
    public ArrayList<EntcouponDetData> lstCoupon;
}
