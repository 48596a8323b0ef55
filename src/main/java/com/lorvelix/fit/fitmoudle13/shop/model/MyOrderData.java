/*
 * Holds a page of order details with an order count string and a next-page flag, also kept as a
 * string.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class MyOrderData extends BaseData implements Serializable
{
	public String orderNum;
	public String hasNextPage;
	public ArrayList<EntorderdetInfoData> lstorderdetInfo;
}
