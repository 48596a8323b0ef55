package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 輪播图数据模型
 */
public class EntbanInfoData extends BaseData implements Serializable{
	/**
	 * bannerCode 轮播图Code码
	 */
	public String bannerCode;
	/**
	 * bannerType 轮播图类型
	 */
	public String bannerType;
	/**
	 * imageUrl 轮播图图片地址URL
	 */
	public String imageUrl;
	/**
	 * advLink 跳转路径LINK
	 */
	public String advLink;
	/**
	 * olapInfo 统计信息
	 */
	public String olapInfo;
}
