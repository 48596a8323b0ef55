/*
 * Fat-loss plan response holding plan entries, one EntloseFatData summary and a gold-service list;
 * LoseFatPlanReformer declares the same three fields with the same types.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.model.GoldServiceModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLoseFatPlanData extends BaseData implements Serializable {
    public ArrayList<EntloseFatPlanData> lstLoseFatPlan;
    public EntloseFatData entLoseFatData;

    /**
     * 最新健身房（营）
     */
    public ArrayList<GoldServiceModel> lstGoldService;
}
