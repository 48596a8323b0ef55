package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 * 获取商城商品最新活动信息的数据模型
 */
public class EntmallActionData extends BaseData implements Serializable{
	/**
	 * actionId 活动ID
	 */
	public String actionId;
	/**
	 * actComment 活动描述
	 */
	public String actComment;
}
