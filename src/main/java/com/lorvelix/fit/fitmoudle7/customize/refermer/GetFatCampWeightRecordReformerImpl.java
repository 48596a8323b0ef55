/*
 * Maps a fat-camp weight record response onto a FatCampWeightRecordReformer. The String overload
 * parses JSON into FatCampWeightData and forwards it, with isBack forced to false, to the BaseData
 * overload. That overload copies only weightEntity and returns null for a null input.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.FatCampWeightData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.FatCampWeightRecordReformer;

public class GetFatCampWeightRecordReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey,String strData,boolean isBack) {
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strData, FatCampWeightData.class),false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey,BaseData baseData,boolean isBack) {
        if (baseData == null) return null;
        // Casting fails with ClassCastException if any other BaseData subtype is passed.
        FatCampWeightData model1111 = (FatCampWeightData) baseData;
        FatCampWeightRecordReformer fatCampWeightRecordReformer = new FatCampWeightRecordReformer();
        fatCampWeightRecordReformer.weightEntity = model1111.weightEntity;
        return fatCampWeightRecordReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
