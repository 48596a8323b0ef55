package com.lorvelix.fit.fitmoudle8.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;

/**
 * Reads an answer whose fields are named as the reformer's own fields straight into that
 * reformer (course library, ranking, action classify, related actions, search, music).
 */
public class GsonReformerImpl implements ReformerInterface {

    private final Class<? extends BaseReformer> reformerClass;

    public GsonReformerImpl(Class<? extends BaseReformer> reformerClass) {
        this.reformerClass = reformerClass;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, String result, boolean flg) {
        return FitGsonFactory.create().fromJson(result, reformerClass);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
