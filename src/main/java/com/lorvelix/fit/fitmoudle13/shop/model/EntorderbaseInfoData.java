/*
 * Serializable order summary with the order state, paid and FCOIN prices, item count, order id,
 * tracking flag, and the list of ordered products.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 *订单信息  包含商品详情、包裹详情、物流信息、物流轨迹
 */
public class EntorderbaseInfoData extends BaseData implements Serializable{
	/**
	 * 订单状态
	 */
	public String orderState;
	/**
	 *    实付价格
	 */
	public String realPrice;
	/**
	 *    FCOIN价格
	 */
	public String fcoinPrice;
	/**
	 * 商品总数
	 */
	public String totalNum;
	/**
	 * Holds one entry per ordered product line.
	 */
	public ArrayList<EntordershopInfoData> lstorderInfo;
	public String orderId;
	/**
	 *    订单轨迹
	 */
	public String isOrderTracking;
}
