/*
 * Ignores the answer's content: both overloads return a new, empty NoResultReformer, even for a
 * null or unparsable string. The presenter also uses it for phyPause, exitMonthCus and
 * finishCusPlan.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;

/**
 * For requests whose success is all the screen needs (feedBackCus, recoveryTraining, campPause,
 * genCampDietary): any answer becomes a NoResultReformer.
 */
public class NoResultReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
        // Nothing is parsed, so malformed JSON can't make this step fail.
        return new NoResultReformer();
    }

    @Override
    public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
        return new NoResultReformer();
    }

    @Override
    public String getURL(EnumConstant.FitUrl type) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
        return null;
    }
}
