/*
 * Serializable delivery record for one package: the carrier name, tracking number and code, and
 * its list of tracking entries.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 *物流信息單個包裹的模型
 */
public class EntdeliveryInfoData extends BaseData implements Serializable{
	public String deliveryName;
	/**
	 * 物流号
	 */
	public String logisticsNum;
	/**
	 * 物流code
	 */
	public String deliveryCode;
	/**
	 *  物流信息
	 */
	public ArrayList<EntlogisData> lstLogis;
}
