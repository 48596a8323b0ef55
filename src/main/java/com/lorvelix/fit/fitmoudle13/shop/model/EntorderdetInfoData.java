package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 *订单信息详情的数据模型
 */
public class EntorderdetInfoData extends BaseData implements Serializable{
	/**
	 * 商品总价
	 */
	public String slaePrice;
	/**
	 * vip价格
	 */
	public String applySale;
	/**
	 * 优惠金额
	 */
	public String vipDisAmount;
	/**
	 *   优惠券金额
	 */
	public String couponAmount;
	/**
	 * 活动金额
	 */
	public String activityPrice;
	/**
	 *   实付金额
	 */
	public String totalPrice;
	/**
	 * 支付方式 1：支付宝  2：微信
	 */
	public String payType;
	/**
	 * 订单时间
	 */
	public String orderTime;
	/**
	 * 订单类型
	 */
	public String orderType;
	/**
	 * 订单倒计时剩余时间
	 */
	public long countTime;
	/**
	 * 物流单号
	 */
	public String trackNum;
	/**
	 *    统计信息
	 */
	public String olapInfo;
	/**
	 * lstSaleInfo 打折活动信息
	 */
	public ArrayList<EntsaleInfoData> lstSaleInfo;
	/**
	 * entadressInfo 地址信息
	 */
	public EntadressInfoData entadressInfo;
	/**
	 * entorderbaseInfo 订单信息
	 */
	public EntorderbaseInfoData entorderbaseInfo;

}
