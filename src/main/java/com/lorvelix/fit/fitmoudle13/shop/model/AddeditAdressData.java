package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 新增或编辑收货地址的模型
 */
public class AddeditAdressData extends BaseData implements Serializable {
	/**
	 * 收货地址CODE码
	 */
	public String adressCode;
}
