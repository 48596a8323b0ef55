package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 选择的优惠券数据返回
 */
public class CouponData extends BaseData implements Serializable {
	/**
	 * 商品碼
	 */
	public String proCode;
	/**
	 * 顏色碼
	 */
	public String colorCode;
	/**
	 * 尺碼
	 */
	public String sizeCode;
	/**
	 * 購買數量
	 */
	public String buyNum;
}
