/*
 * Holds payment amounts as strings: total price, postage, actual values, coupon, activity and VIP
 * discount amounts, plus a list of sale entries.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PaySuccessModel implements Serializable
{
	public String allPrice;
	public String postage;
	public String actualValue;
	public String actualDeMoney;
	public String couponAmount;
	public String activityPrice;
	public String vipDiscountValue;
	public ArrayList<EntsaleInfoData> lstSaleInfo;
}
