/*
 * Serializable package record with the item count, name, expected send time, and code, plus its
 * delivery details and packed products.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 *订单信息  商品详情、包裹详情、物流信息、物流轨迹模型
 */
public class EntpackageData extends BaseData implements Serializable{
	/**
	 * 商品数量
	 */
	public String totalNum;
	/**
	 * 包裹名称
	 */
	public String packageName;
	/**
	 * 预计发货时间
	 */
	public String sendTime;
	/**
	 *    包裹Code码
	 */
	public String packageCode;
	/**
	 * Carrier, tracking number and tracking entries for this package.
	 */
	public EntdeliveryInfoData entdeliveryInfo;
	/**
	 * Products packed in this parcel.
	 */
	public ArrayList<EntordershopInfoData> lstPackagePro;
}
