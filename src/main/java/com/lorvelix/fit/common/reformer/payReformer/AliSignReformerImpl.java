/*
 * Extracts the signed order from the server's reply and returns it as an AliSignReformer. The
 * String overload pulls out the nested entAliOrder object and maps it with Gson onto PayData. The
 * BaseData overload then copies orderId, sign and callBackUrl, putting the last one into
 * notifyUrl. The result is null when the body does not parse or has no entAliOrder object.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;

import org.json.JSONObject;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> AliSignReformerImpl
 */
public class AliSignReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, final String strJson, final boolean flg)
    {
        Gson gs = FitGsonFactory.create();
        JSONObject entAliOrder = null;
        try
        {
            JSONObject jsonData = new JSONObject(strJson);
            entAliOrder = jsonData.optJSONObject("entAliOrder");
        }
        catch (Exception e)
        {
            // A parse failure is only logged; entAliOrder stays null, and the check below turns
            // that into a null result.
            LogUtils.e(e);
        }
        if (entAliOrder == null)
        {
            return null;
        }
        PayData payData = gs.fromJson(entAliOrder.toString(), PayData.class);
        return dataToReformer(strKey, payData, false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, final BaseData baseData, final boolean flg)
    {
        if(baseData==null) return null;
        final PayData payData = (PayData)baseData;
        AliSignReformer reformerData = new AliSignReformer();
        reformerData.orderId = payData.orderId;
        reformerData.sign = payData.sign;
        // The names differ here: PayData.callBackUrl is returned as notifyUrl.
        reformerData.notifyUrl = payData.callBackUrl;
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
