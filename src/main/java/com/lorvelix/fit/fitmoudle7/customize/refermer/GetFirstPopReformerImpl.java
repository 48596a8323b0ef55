/*
 * Builds a GetFirstPopReformer holding the popup entity from a response. The String overload
 * parses JSON into GetFirstPopData and forwards it with isBack set to false. The result is null
 * when the data or its entPop is null.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.GetFirstPopData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.GetFirstPopReformer;

public class GetFirstPopReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strKey,String strData,boolean isBack) {
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strData, GetFirstPopData.class),false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey,BaseData baseData,boolean isBack) {
        if (baseData == null) return null;
        GetFirstPopData getFirstPopData = (GetFirstPopData) baseData;
        // A missing popup gives a null result rather than a reformer with an empty entPop.
        if (getFirstPopData.entPop == null) return null;
        GetFirstPopReformer getRegShareCodeReformer = new GetFirstPopReformer();
        getRegShareCodeReformer.entPop = getFirstPopData.entPop;
        return getRegShareCodeReformer;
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
