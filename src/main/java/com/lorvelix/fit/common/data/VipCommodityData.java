/*
 * VIP commodity response with no logic: a package list, four item lists of one type
 * (lstVipPrivilege, lstVipCus, lstVipAct, lstVipMore), an image URL, single entPop and entVipAd
 * items, a plan list, a selection index string, hasActive and coach info.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.VipCommodityEntity;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;

import java.util.ArrayList;

public class VipCommodityData extends BaseData{

    public ArrayList<VipCommodityEntity> lstVipPackage;

    public ArrayList<VipCommodityItemEntity> lstVipPrivilege;

    public ArrayList<VipCommodityItemEntity> lstVipCus;

    public ArrayList<VipCommodityItemEntity> lstVipAct;

    public ArrayList<VipCommodityItemEntity> lstVipMore;

    public String imgUrl;

    public VipCommodityItemEntity entPop;

    public ArrayList<PlanModel> lstVipPlan;

    public VipCommodityItemEntity entVipAd;

    public String selCommodityIndex;

    public String hasActive;

    //教练的信息
    public VipCommodityItemEntity coachCompany;

}
