/*
 * Converts a diet-recommendation response into a DietRecommendReformer that holds the single
 * entCusDietary object. JSON text is first parsed into EntCusDietaryData and then passed to the
 * BaseData overload, which alone builds the result.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntCusDietaryData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.DietRecommendReformer;

public class DietRecommendReformerImpl implements ReformerInterface {
   @Override
	public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
		EntCusDietaryData entCusDietaryData = FitGsonFactory.create().fromJson(strData, EntCusDietaryData.class);

       // pIsRef is dropped here and false is passed whatever the caller gave, though the BaseData
       // overload does not read it anyway.
       return dataToReformer(strCacheId, entCusDietaryData, false);
	}

	@Override
	public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
        if(baseData==null)return null;

        DietRecommendReformer entDietRecommendReformer = new DietRecommendReformer();
        // The cast assumes an EntCusDietaryData, and any other subtype throws ClassCastException.
        // The object is shared by reference, not duplicated.
        entDietRecommendReformer.entCusDietary = ((EntCusDietaryData)baseData).entCusDietary;

        return entDietRecommendReformer;
	}

	@Override
	public String getURL(EnumConstant.FitUrl type) {
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
		return null;
	}
}
