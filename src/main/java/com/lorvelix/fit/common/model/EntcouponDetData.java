/*
 * BaseData response for one coupon: id, title, fullAmount and couponAmount, start and end times,
 * category, skip data, limit text and olapInfo. isSelected is a boolean that starts false.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class EntcouponDetData extends BaseData implements Serializable{

	public String couponId;
	public String couponTitle;
	public String fullAmount;
	public String couponAmount;
	public String couponStartTime;
	public String couponEndTime;
	public String suitCategory;
	public String couponSkip;
	public String limitComment;
	public String olapInfo;
	public boolean isSelected;
}
