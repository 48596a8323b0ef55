/*
 * Serializable cart line holding the product, type, colour and size codes plus price and quantity,
 * all as strings.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 购物车商品信息模型
 */
public class AccountData extends BaseData implements Serializable {
	public String proCode;
	public String protypeCode;
	public String fitPrice;
	public String buyNum;
	public String colorCode;
	public String sizeCode;
}
