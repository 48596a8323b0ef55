/*
 * Maps the server's OPPO order JSON straight onto OppoOrderData with Gson and copies all seven
 * fields into an OppoOrderReformer. Unlike the Alipay and WeChat order mappers, this one reads the
 * fields from the top level of the body, not from a nested object.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> OppoOrderReformerImpl
 * 给前端返回OPPO订单信息
 */
public class OppoOrderReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, final String strJson, final boolean flg)
    {
        // Gson returns null for a null or empty body, which the null check below turns into a null
        // result. Malformed JSON is not caught here, so Gson's exception reaches the caller.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, OppoOrderData.class), false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, final BaseData baseData, final boolean flg)
    {
        if(baseData==null) return null;
        final OppoOrderData payData = (OppoOrderData)baseData;
        OppoOrderReformer reformerData = new OppoOrderReformer();
        reformerData.orderId = payData.orderId;
        reformerData.attach = payData.attach;
        reformerData.amount = payData.amount;
        reformerData.productName = payData.productName;
        reformerData.productDesc = payData.productDesc;
        reformerData.callbackUrl = payData.callbackUrl;
        reformerData.setUseCachedChannel = payData.setUseCachedChannel;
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
