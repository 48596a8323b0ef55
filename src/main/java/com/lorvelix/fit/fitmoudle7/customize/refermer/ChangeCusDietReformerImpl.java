/*
 * Turns a diet-change response, given as JSON text or as already parsed data, into a
 * ChangeCusDietReformer. The string overload parses the text into ChangeCusDietData and hands it
 * to the BaseData overload, which does the field transfer; getURL and getReformerInterface return
 * null.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.ChangeCusDietData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.ChangeCusDietReformer;

public class ChangeCusDietReformerImpl implements ReformerInterface {
   @Override
	public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
		ChangeCusDietData changeCusDietData = FitGsonFactory.create().fromJson(strData, ChangeCusDietData.class);

       // The caller's pIsRef is not forwarded; false is always passed. A null parse result comes
       // back as null from the overload below.
       return dataToReformer(strCacheId, changeCusDietData, false);
	}

	@Override
	public BaseReformer dataToReformer(String strCacheId,
			BaseData baseData, boolean pIsRef) {
		if(baseData==null)return null;
		// The cast assumes a ChangeCusDietData; any other BaseData subtype throws
		// ClassCastException. strCacheId and pIsRef are not read.
		ChangeCusDietData changeCusDietData = (ChangeCusDietData) baseData;
		ChangeCusDietReformer cusDietHisReformer = new ChangeCusDietReformer();
		cusDietHisReformer.dietaryId = changeCusDietData.dietaryId;
		// Both lists are assigned by reference, so the reformer and the parsed data share the same
		// list objects, and a change to one shows in the other.
		cusDietHisReformer.lstDayDietary = changeCusDietData.lstDayDietary;
		cusDietHisReformer.lstDietaryDet = changeCusDietData.lstDietaryDet;

		return cusDietHisReformer;
	}

	@Override
	public String getURL(EnumConstant.FitUrl type) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
		return null;
	}
}
