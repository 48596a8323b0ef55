/*
 * Reformer matching GetLoseFatPlanData field for field: fat-loss plan entries, one EntloseFatData
 * and a gold-service list. No field has a default value, so each starts null until assigned.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.model.GoldServiceModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;

import java.io.Serializable;
import java.util.ArrayList;

public class LoseFatPlanReformer extends BaseReformer implements Serializable {
    public ArrayList<EntloseFatPlanData> lstLoseFatPlan;
    public EntloseFatData entLoseFatData;

    /**
     * 最新健身房（营）
     */
    public ArrayList<GoldServiceModel> lstGoldService;
}
