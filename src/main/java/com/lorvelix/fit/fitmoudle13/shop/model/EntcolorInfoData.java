package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 * 尺码、颜色、商品信息数据模型
 */
public class EntcolorInfoData extends BaseData implements Serializable{
	/**
	 * colorCode 颜色Code码
	 */
	public String colorCode;
	/**
	 * colorComment 颜色描述
	 */
	public String colorComment;

	/**
	 * imgURL 商品图片地址URL
	 */
	public String imgURL;
	/**
	 * lstsizeCode 尺码Code码组
	 */
	public ArrayList<String> lstsizeCode;
}
