/*
 * Reformer for a VIP service screen that gathers gold services, a background image address,
 * coaches, camp entries, one fat-loss summary, a link and fat-loss plans. No field has an
 * initializer, so each list stays null until it is filled.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CoachItemModel;
import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.model.GoldServiceModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;

import java.io.Serializable;
import java.util.ArrayList;

public class VipServiceReformer extends BaseReformer implements Serializable {
    public ArrayList<GoldServiceModel> lstGoldService;
    public String vipBgImgUrl;
    public ArrayList<CoachItemModel> coachList;
    public ArrayList<EntloseFatData> lstCamp;
    public EntloseFatData entLoseFatData;
    public String vipUrl;
    public ArrayList<EntloseFatPlanData> lstLoseFatPlan;
}
