/*
 * Produces a CustomizeFinishReformer that carries a fresh CustomDataEntity built from the
 * response's entCusData. The JSON is parsed into CustomizeData. The BaseData overload then rejects
 * missing data and copies seven summary fields into a new entity, so the result does not share
 * that entity with the parsed object.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CustomizeData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeFinishReformer;

public class GetCusDataReformerImpl implements ReformerInterface {
   @Override
	public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
		CustomizeData customizeData = FitGsonFactory.create().fromJson(strData, CustomizeData.class);
       // pIsRef is not passed on; false is used instead.
       return dataToReformer(strCacheId, customizeData, false);
	}

	@Override
	public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
		if(baseData==null)return null;
        CustomizeData customizeData = (CustomizeData) baseData;
        // Two cases give null: no data at all, and data without entCusData. Callers must therefore
        // handle null rather than expect an empty reformer.
        if(customizeData.entCusData==null)return null;
		CustomizeFinishReformer customizeFinishReformer = new CustomizeFinishReformer();
		// Only curriculumName, customId, customDays, trainNum, calorie, numberOfParticipants and
		// imageURL are carried over; fields such as finishNum stay at their defaults.
		CustomizeModel.CustomDataEntity customDataEntity = new CustomizeModel.CustomDataEntity();
		customDataEntity.curriculumName = customizeData.entCusData.curriculumName;
		customDataEntity.customId = customizeData.entCusData.customId;
		customDataEntity.customDays = customizeData.entCusData.customDays;
		customDataEntity.trainNum = customizeData.entCusData.trainNum;
		customDataEntity.calorie = customizeData.entCusData.calorie;
		customDataEntity.numberOfParticipants = customizeData.entCusData.numberOfParticipants;
		customDataEntity.imageURL = customizeData.entCusData.imageURL;
		customizeFinishReformer.entCusData = customDataEntity;
		return customizeFinishReformer;
	}

	@Override
	public String getURL(EnumConstant.FitUrl type) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
		return null;
	}
}
