package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 * 获取商城商品分类信息的数据模型
 */
public class EntclassInfoData extends BaseData implements Serializable{
	/**
	 * proClassCode 商品品类Code码
	 */
	public String proClassCode;
	/**
	 * proClassName 商品品类名称
	 */
	public String proClassName;
	/**
	 * proClassImg 商品品类图片
	 */
	public String proClassImg;
	/**
	 * lstBrandInfo 商品品类品牌信息组
	 */
	public ArrayList<EntbrandInfoData> lstBrandInfo;
	/**
	 * olapInfo 统计信息
	 */
	public String olapInfo;
}
