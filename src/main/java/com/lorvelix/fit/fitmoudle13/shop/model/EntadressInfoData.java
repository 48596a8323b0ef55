package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 地址信息数据模型
 */
public class EntadressInfoData extends BaseData implements Serializable{
	/**
	 * adressCode adressCode码
	 */
	public String adressCode;
	/**
	 * name 收件人姓名
	 */
	public String name;
	/**
	 * telNumber 收件人电话
	 */
	public String telNumber;
	/**
	 * area 收件人区县
	 */
	public String area;
	/**
	 * adress 收件地址
	 */
	public String adress;
	/**areaCode 区县代码*/
	public String areaCode;
	/**provinceCode 省份代码*/
	public String provinceCode;
	/**cityCode 城市代码*/
	public String cityCode;
	/**
	 *    isAdress 是否默认地址 1 默认地址 2 非默认地址
	 */
	public String isAdress;
	/**
	 *    物流费用
	 */
	public String postage;
}
