package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 *订单列表信息   订单列表中的商品数据模型
 */
public class EntordershopInfoData extends BaseData implements Serializable{
	/**
	 *    商品名称
	 */
	public String proName;
	/**
	 *    商品图片
	 */
	public String proUrl;
	/**
	 *    商品码
	 */
	public String proCode;
	/**
	 *    数量
	 */
	public String buyNum;
	/**
	 *    规格在商品中的尺码
	 */
	public String sizeCode;
	/**
	 *    规格在商品中的颜色
	 */
	public String colorCode;
	/**
	 *    成交单价(按商品数量计算合计)
	 */
	public String price;
	/**
	 * 商品规格描述：（如颜色属性可以为“深蓝”、“藏青”“白色”、“牛仔蓝”等）S 6-12个月
	 */
	public String shopComment;
	/**
	 * 商品道具码
	 */
	public String protypeCode;
	/**
	 *    fit+机构价格
	 */
	public String fitPrice;
	/**
	 *    渠道属性ID
	 */
	public String channelAttrId;
	/**
	 *    是否关联到另一个商品
	 */
	public String linkFlg;
	/**
	 *    统计信息
	 */
	public String olapInfo;
}
