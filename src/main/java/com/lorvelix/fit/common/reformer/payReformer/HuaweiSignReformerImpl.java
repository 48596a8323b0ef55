/*
 * Answers every String reply with a new, empty HuaweiSignReformer, whatever the body holds. The
 * BaseData overload, getURL and getReformerInterface all return null, so only the String path
 * gives callers a non-null object.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> HuaweiSignReformerImpl
 */
public class HuaweiSignReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, final String strJson, final boolean flg)
    {
        FitGsonFactory.create();

        // The body is never parsed, so empty or malformed JSON still yields the same empty object.
        return new HuaweiSignReformer();
    }

    @Override
    public BaseReformer dataToReformer(String strKey, final BaseData baseData, final boolean flg)
    {
        return null;
    }

    @Override
    public String getURL(final EnumConstant.FitUrl fitURL)
    {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }
}
