/*
 * Maps the month-finish response onto a FinishMonthCusReformer and carries only its three
 * VIP-related fields. The string overload parses the JSON and delegates to the BaseData overload
 * for the copy.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.FinishMonthCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.FinishMonthCusReformer;

public class FinishMonthCusReformerImpl implements ReformerInterface {

    public FinishMonthCusReformerImpl() {
    }

   @Override
	public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
		FinishMonthCusData finishMonthCusData = FitGsonFactory.create().fromJson(strData, FinishMonthCusData.class);

       // A null parse result reaches the null check below and yields null. The caller's pIsRef is
       // replaced with false.
       return dataToReformer(strCacheId, finishMonthCusData,false);
	}

	@Override
	public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
		if (baseData == null)  return null;

        FinishMonthCusData finishCusData = (FinishMonthCusData) baseData;
		FinishMonthCusReformer finishCusReformer = new FinishMonthCusReformer();
		// Only hasTryVip, isVip and vipEndComment are copied, and every other field of the
		// reformer keeps its default.
		finishCusReformer.hasTryVip = finishCusData.hasTryVip;
		finishCusReformer.isVip = finishCusData.isVip;
		finishCusReformer.vipEndComment = finishCusData.vipEndComment;

		return finishCusReformer;
	}

	/**
	 * Returns null for every FitUrl value, as does getReformerInterface below.
	 */
	@Override
	public String getURL(EnumConstant.FitUrl paramFitUrl) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl paramFitUrl) {
		return null;
	}
}
