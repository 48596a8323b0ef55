/*
 * Holds one item's product, type, color and size codes and its quantity, all as strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import java.io.Serializable;

public class OrderData implements Serializable
{
	public String proCode;
	public String protypeCode;
	public String colorCode;
	public String sizeCode;
	public String buyNum;
}
