package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 * 获取省份下辖城市信息的数据模型
 */
public class EntCityInfoData extends BaseData implements Serializable{
	/**
	 * cityName 城市名称
	 */
	public String cityName;
	/**
	 * cityCode 城市代码
	 */
	public String cityCode;
	/**
	 * lstCity 城市List
	 */
	public ArrayList<EntCityInfoData> lstCity;
}
