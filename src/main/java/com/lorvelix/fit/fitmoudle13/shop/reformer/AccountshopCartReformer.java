/*
 * Gson-filled result holding timeKey, which AccountshopCartReformerImpl uses to tell success from
 * error, plus coupon details.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountshopCartReformer extends BaseReformer implements Serializable
{
    public String timeKey;
    public ArrayList<EntcouponDetData> lstCouponDet;
}
