/*
 * Holds the result of order creation: an order id, an energy value and an EntErrorData error
 * object.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class GenerateOrderData extends BaseData implements Serializable
{
	public String orderId;
	public String energyValue;
	public EntErrorData entError;
}
