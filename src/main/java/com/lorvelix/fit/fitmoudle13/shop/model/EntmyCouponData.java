package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.EntcouponDetData;

import java.io.Serializable;
import java.util.ArrayList;

/** 
 * 会员优惠券数据模型
 */
public class EntmyCouponData extends BaseData implements Serializable{
	/**
	 * couponType 优惠券种类 1：私教卡 2：私教课程  3：普通商品
	 */
    public String couponType;
	/**
	 * lstCouponDet 优惠券信息
	 */
	public ArrayList<EntcouponDetData> lstCouponDet;
}
