/*
 * Pulls the WeChat prepay order out of the server's reply and returns it as a WeixinOrderReformer.
 * The String overload finds the nested entWeixinOrder object and turns it back into text for Gson
 * to map onto PayData. The BaseData overload then copies the eight payment fields across. Any
 * failure to find that object ends in a null result.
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
 * com.lorvelix.fit.common.reformer.payReformer -> WeixinOrderReformerImpl
 */
public class WeixinOrderReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, final String strJson, final boolean flg)
    {
        Gson gs = FitGsonFactory.create();
        JSONObject entWeixinOrder = null;
        try
        {
            JSONObject jsonData = new JSONObject(strJson);
            entWeixinOrder = jsonData.optJSONObject("entWeixinOrder");
        }
        catch (Exception e)
        {
            // The exception is only logged; entWeixinOrder is still null, so the next check
            // returns null.
            LogUtils.e(e);
        }
        if (entWeixinOrder == null)
        {
            return null;
        }
        // optJSONObject yields null when the key is missing or is not an object, so a reply like
        // {"entWeixinOrder":"x"} also returns null before Gson is reached.
        PayData payData = gs.fromJson(entWeixinOrder.toString(), PayData.class);
        return dataToReformer(strKey, payData, false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, final BaseData baseData, final boolean flg)
    {
        if(baseData==null) return null;
        final PayData payData = (PayData)baseData;
        WeixinOrderReformer reformerData = new WeixinOrderReformer();
        reformerData.orderId = payData.orderId;
        reformerData.appid = payData.appid;
        reformerData.partnerid = payData.partnerid;
        reformerData.prepayid = payData.prepayid;
        reformerData.noncestr = payData.noncestr;
        reformerData.timestamp = payData.timestamp;
        reformerData.strPackage = payData.strPackage;
        reformerData.sign = payData.sign;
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
