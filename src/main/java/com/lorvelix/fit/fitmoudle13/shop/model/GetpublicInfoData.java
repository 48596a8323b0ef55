/*
 * Groups shared shop values kept as strings (an energy value, message and cart counts, a VIP
 * discount and search text) with one address and a list of sale entries.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetpublicInfoData extends BaseData implements Serializable
{
	public String energyValue;
	public String promessageNum;
	public String shopcartNum;
	public String vipDiscount;
	public String searchComment;
	public EntadressInfoData entadressInfo;
	public ArrayList<EntsaleInfoData> lstSaleInfo;
}
