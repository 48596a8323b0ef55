/*
 * Builds a CustomizeReformer for one customize history entry, made of a summary entity and a list
 * of per-week entries. The string overload parses JSON and forwards pIsRef. The BaseData overload
 * copies chosen fields from entCusData into a new entity, then walks lstCusWeek and copies each
 * week into a new entity, keeping list order.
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

import java.util.ArrayList;

public class GetCusHistoryDetReformerImpl implements ReformerInterface {
   @Override
	public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
		CustomizeData customizeData = FitGsonFactory.create().fromJson(strData, CustomizeData.class);
       // Unlike most sibling reformers, pIsRef is forwarded here, though the BaseData overload
       // does not read it.
       return dataToReformer(strCacheId, customizeData, pIsRef);
	}

	@Override
	public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
		if(baseData==null)return null;

		CustomizeReformer customizeReformer = new CustomizeReformer();
		CustomizeData customizeData = (CustomizeData) baseData;
		CustomizeModel.CustomDataEntity customDataEntity = new CustomizeModel.CustomDataEntity();
		// entCusData is read without a check, so a non-null entCusData is a precondition; without
		// it a NullPointerException is thrown.
		customDataEntity.customId = customizeData.entCusData.customId;
		customDataEntity.curriculumName = customizeData.entCusData.curriculumName;
		customDataEntity.imageURL = customizeData.entCusData.imageURL;
		customDataEntity.customDays = customizeData.entCusData.customDays;
		customDataEntity.finishNum = customizeData.entCusData.finishNum;
		customDataEntity.calorie = customizeData.entCusData.calorie;
		customDataEntity.trainNum = customizeData.entCusData.trainNum;
		customDataEntity.apparatus = customizeData.entCusData.apparatus;
		// Nine fields are copied in all, including apparatus and exitComment, which the finish
		// reformer does not take.
		customDataEntity.exitComment = customizeData.entCusData.exitComment;
		customizeReformer.entCusData = customDataEntity;
		// A new list is always created, so the result list is never null. With three weeks in
		// lstCusWeek it ends with three new entities in the same order. lstCusWeek itself must be
		// non-null for the loop.
		customizeReformer.lstCusWeek = new ArrayList<>();
		CustomizeModel.CustomDataEntity customDataEntity1;
		for (CustomizeModel.CustomDataEntity customDataEntity2:customizeData.lstCusWeek){
			customDataEntity1 = new CustomizeModel.CustomDataEntity();
			// Only weekId, noWeek, curriculumDate, trainNum, finishNum and phyDays are taken from
			// each week, and other week fields stay at their defaults.
			customDataEntity1.weekId = customDataEntity2.weekId;
			customDataEntity1.noWeek = customDataEntity2.noWeek;
			customDataEntity1.curriculumDate = customDataEntity2.curriculumDate;
			customDataEntity1.trainNum = customDataEntity2.trainNum;
			customDataEntity1.finishNum = customDataEntity2.finishNum;
			customDataEntity1.phyDays = customDataEntity2.phyDays;
			customizeReformer.lstCusWeek.add(customDataEntity1);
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
