package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/** 
 *订单信息  订单信息模型
 */
public class EntshopInfoData extends BaseData implements Serializable{
	/** shoptag icon*/
	public String limitName;
	/**开始时间*/
	public String startTime;
	/**结束时间*/
	public String endTime;
	/**当前时间*/
	public long endTimeWithSystem;
	/**log*/
	public String olapInfo;
	/**勋章信息*/
	public EntInformationData entInformation;
}
