package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 删除购物中單品数据返回
 */
public class DeleteProductData extends BaseData implements Serializable {
	/**
	 * 購物車數量
	 */
	public String shopcartNum;
}
