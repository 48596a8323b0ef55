package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 联网添加购物车的模型
 */
public class AddshopCartData extends BaseData implements Serializable {
	/**
	 * 购物车NO.
	 */
	public String shopcartNum;
}
