/*
 * Builds a GetCoachInfoReformer from coach data and keeps both the coach list and the single coach
 * entity. The string overload parses JSON into CoachInfoData and defers to the BaseData overload.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CoachInfoData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.GetCoachInfoReformer;

public class GetCoachInfoReformerImpl implements ReformerInterface {
   @Override
	public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
		CoachInfoData baseData = FitGsonFactory.create().fromJson(strData, CoachInfoData.class);
       // pIsRef is not forwarded; false is passed.
       return dataToReformer(strCacheId, baseData, false);
	}

	@Override
	public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
		// Null input gives a null reformer, and strCacheId and pIsRef play no part in the mapping.
		if(baseData==null)return null;
        CoachInfoData coachInfoData = (CoachInfoData) baseData;
		GetCoachInfoReformer coachInfoReformer = new GetCoachInfoReformer();
		// coachList and coachEntity are passed by reference, so the reformer sees any later change
		// made to the parsed data.
		coachInfoReformer.coachList = coachInfoData.coachList;
        coachInfoReformer.coachEntity = coachInfoData.coachEntity;
		return coachInfoReformer;
	}

	@Override
	public String getURL(EnumConstant.FitUrl type) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
		return null;
	}
}
