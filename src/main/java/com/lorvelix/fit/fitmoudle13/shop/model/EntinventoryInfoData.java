package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 库存数据模型
 */
public class EntinventoryInfoData extends BaseData implements Serializable{
	/**
	 * inventoryCode 库存码
	 */
	public String inventoryCode;
	/**
	 * channelAttrId 渠道属性ID
	 */
	public String channelAttrId;
	/**
	 * inventoryNum 库存数量
	 */
	public String inventoryNum;
	/**
	 * fit+机构价格
	 */
	public String fitPrice;
}
