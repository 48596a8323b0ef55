/*
 * Maps the server's reply with Gson onto PayData and returns a UnionPayReformer holding only
 * strUnionOrderId; every other PayData field is dropped.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> UnionPayReformerImpl
 */
public class UnionPayReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, final String strJson, final boolean flg)
    {
        // The body is read at its top level. A null or empty body gives a null PayData, and the
        // BaseData overload then returns null instead of an empty reformer. Malformed JSON throws
        // out of this method.
        PayData payData = FitGsonFactory.create().fromJson(strJson, PayData.class);
        return dataToReformer(strKey, payData, false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, final BaseData baseData, final boolean flg)
    {
        if(baseData==null) return null;
        final PayData payData = (PayData)baseData;
        UnionPayReformer reformerData = new UnionPayReformer();
        reformerData.strUnionOrderId = payData.strUnionOrderId;
        return reformerData;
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
