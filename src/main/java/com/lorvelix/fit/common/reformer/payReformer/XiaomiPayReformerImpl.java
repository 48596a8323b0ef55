/*
 * Maps the server's reply with Gson onto PayData, read at the top level, and returns a
 * XiaomiPayReformer holding only orderId.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> XiaomiPayReformerImpl
 * 给前端返回小米支付订单号
 */
public class XiaomiPayReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, final String strJson, final boolean flg)
    {
        // A null or empty body makes Gson return null, which the BaseData overload turns into a
        // null result. A reply without orderId still gives a reformer, but its orderId is null.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, PayData.class), false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, final BaseData baseData, final boolean flg)
    {
        if(baseData==null) return null;
        final PayData payData = (PayData)baseData;
        XiaomiPayReformer reformerData = new XiaomiPayReformer();
        reformerData.orderId = payData.orderId;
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
