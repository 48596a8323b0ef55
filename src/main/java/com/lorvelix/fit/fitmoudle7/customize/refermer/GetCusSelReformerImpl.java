/*
 * Builds a CustomizeReformer that holds the user's customize selections in a new CustomSelEntity
 * filled from the parsed entCusSel. The string overload parses JSON into CustomizeData and
 * delegates with pIsRef set to false.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CustomizeData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;

public class GetCusSelReformerImpl implements ReformerInterface {
   @Override
	public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
        CustomizeData customizeData = FitGsonFactory.create().fromJson(strData, CustomizeData.class);

       return dataToReformer(strCacheId, customizeData, false);
	}

	@Override
	public BaseReformer dataToReformer(String strCacheId, BaseData baseData,boolean pIsRef) {
		if(baseData==null)return null;
        // Only baseData is null-checked. entCusSel is read directly, so it has to be present in
        // the response, or a NullPointerException is thrown.
        CustomizeData customizeData = (CustomizeData) baseData;
        CustomizeReformer customizeReformer = new CustomizeReformer();
        // Eight selection values are copied one by one into a fresh entity, so the reformer does
        // not share the entCusSel object. The values taken are fitGoal, weight, height, fat, bmi,
        // fitBase, positionCode and frequencyCode.
        CustomizeModel.CustomSelEntity customSelEntity = new CustomizeModel.CustomSelEntity();
		customSelEntity.fitGoal = customizeData.entCusSel.fitGoal;
		customSelEntity.weight = customizeData.entCusSel.weight;
		customSelEntity.height = customizeData.entCusSel.height;
		customSelEntity.fat = customizeData.entCusSel.fat;
		customSelEntity.bmi = customizeData.entCusSel.bmi;
		customSelEntity.fitBase = customizeData.entCusSel.fitBase;
		customSelEntity.positionCode = customizeData.entCusSel.positionCode;
		customSelEntity.frequencyCode = customizeData.entCusSel.frequencyCode;
        customizeReformer.entCusSel = customSelEntity;
		return customizeReformer;
	}

	/**
	 * Returns null for every URL type, and getReformerInterface below does the same.
	 */
	@Override
	public String getURL(EnumConstant.FitUrl type) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
		return null;
	}
}
