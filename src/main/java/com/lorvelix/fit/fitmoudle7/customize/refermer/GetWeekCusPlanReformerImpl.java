/*
 * Parses the week-plan answer into CustomizeData, then copies only its lstWeekPlan into a new
 * CustomizeReformer. Every other field of that reformer keeps its default value.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CustomizeData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;

/**
 * getWeekCusPlan: the week's days that the adjust screen reorders.
 */
public class GetWeekCusPlanReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
        return dataToReformer(strCacheId, FitGsonFactory.create().fromJson(strData, CustomizeData.class), pIsRef);
    }

    @Override
    public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
        // A null input, such as an unparsable answer, gives null instead of a reformer.
        if (baseData == null) return null;
        CustomizeReformer reformer = new CustomizeReformer();
        // The list is passed on as the same object, so it is null when the answer has no
        // lstWeekPlan.
        reformer.lstWeekPlan = ((CustomizeData) baseData).lstWeekPlan;
        return reformer;
    }

    /**
     * getURL and getReformerInterface return null; paths come from ReformerImpl.
     */
    @Override
    public String getURL(EnumConstant.FitUrl type) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
        return null;
    }
}
