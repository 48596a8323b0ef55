/*
 * Serializable reformer holding a curriculumName and two GoldServiceModel lists, lstGoldService
 * and lstSelectedPlan, as public fields.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.GoldServiceModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GoldServiceReformer extends BaseReformer implements Serializable
{
	public String curriculumName;

	public ArrayList<GoldServiceModel> lstGoldService;

	public ArrayList<GoldServiceModel> lstSelectedPlan;
}
