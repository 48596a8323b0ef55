package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 联网获取购物车信息的数据模型
 */
public class AccountshopCartData extends BaseData implements Serializable {
	/**
	 * 校验库存成功后的时间戳
	 */
	public String timeKey;
}
