package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 获取商品打折信息的数据模型
 */
public class EntsaleInfoData extends BaseData implements Serializable{
	/**
	 * actTypeCode 活动类别Code码
	 */
	public String actTypeCode;
	/**
	 * actName 活动名称
	 */
	public String actName;
	/**
	 * actType 活动类别
	 */
	public String actType;
	/**
	 * actstartTime 活动开始时间
	 */
	public String actstartTime;
	/**
	 * actendTime 活动结束时间
	 */
	public String actendTime;
	/**
	 * fullPrice 全款价格
	 */
	public String fullPrice;
	/**
	 * salePrice 销售价格
	 */
	public String salePrice;
}
