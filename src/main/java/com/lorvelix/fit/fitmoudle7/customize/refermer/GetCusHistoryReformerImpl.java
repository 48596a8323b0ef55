/*
 * Turns the customize history list into PlanModel rows held in a CustomizeReformer. The string
 * overload parses JSON into CustomizeData and forwards pIsRef. The BaseData overload maps each
 * CusHistoryEntity to a new PlanModel, keeping the original order.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CusHistoryEntity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CustomizeData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;

import java.util.ArrayList;

public class GetCusHistoryReformerImpl implements ReformerInterface {
   @Override
	public BaseReformer dataToReformer(String strUniqueId, String strData, boolean pIsRef) {
		CustomizeData customizeData = FitGsonFactory.create().fromJson(strData, CustomizeData.class);
       return dataToReformer(strUniqueId, customizeData, pIsRef);
	}

	@Override
	public BaseReformer dataToReformer(String strUniqueId, BaseData baseData, boolean pIsRef) {

		if(baseData==null)return null;

        CustomizeData customizeData = (CustomizeData) baseData;

		CustomizeReformer customizeReformer = new CustomizeReformer();
		// The list starts empty, so an empty lstCusHistory yields a reformer with an empty list,
		// not a null one. lstCusHistory itself has to be non-null for the loop.
		customizeReformer.lstCusHistory = new ArrayList<>();
		PlanModel planModel;
		for (CusHistoryEntity entity:customizeData.lstCusHistory){
			planModel = new PlanModel();
			// Several fields change names on the way: customId becomes customDetailId,
			// curriculumName becomes planName, curriculumDate becomes planTitleDate and
			// exitComment becomes finishSection, while imageURL, stateCode and olapInfo keep their
			// names.
			planModel.customDetailId = entity.customId;
			planModel.planName = entity.curriculumName;
			planModel.imageURL = entity.imageURL;
			planModel.planTitleDate = entity.curriculumDate;
			planModel.stateCode = entity.stateCode;
			planModel.finishSection = entity.exitComment;
			planModel.olapInfo = entity.olapInfo;
			customizeReformer.lstCusHistory.add(planModel);
		}

		return customizeReformer;
	}

	@Override
	public String getURL(EnumConstant.FitUrl type) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
		return null;
	}
}
