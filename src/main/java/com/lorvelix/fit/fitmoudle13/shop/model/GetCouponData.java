/*
 * Wraps a list of EntmyCouponData entries in one object that extends BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCouponData extends BaseData implements Serializable
{
	public ArrayList<EntmyCouponData> lstMyCoupon;
}
