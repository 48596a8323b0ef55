/*
 * UI result of the recommend request: plan cards and a section title, where the title is set only
 * when the list is non-empty.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;

import java.util.ArrayList;

public class GetRecommendReformer extends BaseReformer{
    public ArrayList<PlanModel> lstRecommend;
    public String title;
}
