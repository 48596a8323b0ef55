/*
 * UI result of the plan-poster request: the material list, with currentImageUrl already chosen for
 * each item.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;

import java.util.ArrayList;

public class GetPlanPosterReformer extends BaseReformer {
    public ArrayList<SharePosterModel> lstMaterial;
}
