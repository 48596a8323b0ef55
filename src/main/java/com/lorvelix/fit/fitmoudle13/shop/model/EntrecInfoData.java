package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 获取热卖推荐信息的数据模型
 */
public class EntrecInfoData extends BaseData implements Serializable{
	/**
	 * recCode 商品推荐Code码
	 */
	public String recCode;
	/**
	 * recName 商品推荐名称
	 */
	public String recName;
	/**
	 * imageUrl 热卖推荐图片地址URL
	 */
	public String imageUrl;
	/**
	 * recInstr 推荐说明
	 */
	public String recInstr;
	/**
	 * olapInfo 统计信息
	 */
	public String olapInfo;
}
