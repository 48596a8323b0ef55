/*
 * Plain data holder for a VIP purchase page: a package, the selected commodity index, privileges,
 * nested plan lists, activity and extra entries, and a pop-up entry. It has no logic and only
 * carries the values its caller sets.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.VipCommodityEntity;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class VipCommodityReformer extends BaseReformer implements Serializable{

	public String imgUrl;
	public VipCommodityEntity lstVipPackage;
	public VipCommodityItemEntity coachCompany;
	public VipCommodityItemEntity entVipAd;
	/**
	 * Stored as a String, so a caller must parse it before using it as a list index.
	 */
	public String selCommodityIndex;
	public ArrayList<VipCommodityItemEntity> lstVipPrivilege;
	public ArrayList<ArrayList<PlanModel>> lstVipPlan;
	public ArrayList<VipCommodityItemEntity> lstVipAct;
	public ArrayList<VipCommodityItemEntity> lstVipMore;
	public ArrayList<VipCommodityItemEntity> lstVipCus;
	public String hasActive;
	public VipCommodityItemEntity entPop;//优惠券弹窗参数

}
