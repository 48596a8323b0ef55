/*
 * Deserializes the getVipService answer directly into VipServiceReformer with FitGsonFactory, with
 * no separate model or conversion step.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.VipServiceReformer;

/**
 * getVipService: the camps, coaches and service page, field for field.
 */
public class VipServiceReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
        return FitGsonFactory.create().fromJson(strData, VipServiceReformer.class);
    }

    /**
     * Only a raw JSON string is converted; an already-parsed BaseData gives null.
     */
    @Override
    public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
        return null;
    }

    /**
     * getURL and getReformerInterface return null; the presenter takes the path from ReformerImpl.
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
