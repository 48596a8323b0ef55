package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 获取商城商品品牌信息的数据模型
 */
public class EntbrandInfoData extends BaseData implements Serializable{
	/**
	 * proClassCode 商品品类品牌Code码
	 */
	public String proClassCode;
	/**
	 * proClassName 商品品类品牌名称
	 */
	public String proClassName;
	/**
	 * proClassImg 商品品类品牌图片
	 */
	public String proClassImg;
	/**
	 * olapInfo 统计信息
	 */
	public String olapInfo;
}
