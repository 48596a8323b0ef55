/*
 * Turns the server's reply to a purchase check into a PayResultReformer holding result, message
 * and isVipYear. The String overload parses the JSON into a PayData by hand, then hands it to the
 * BaseData overload, which copies those three fields across. An empty body yields result "Y" and
 * any parse failure yields result "N". getURL and getReformerInterface both return null here.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.StringUtils;

import org.json.JSONObject;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> AliCheckResultsImpl
 * 支付宝验证购买结果impl
 */
public class AliCheckResultsImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, final String strJson, final boolean flg)
    {
        PayData payData;
        try
        {
            // An absent body counts as success: the reformer carries result "Y", with message and
            // isVipYear left null.
            if(StringUtils.isNull(strJson))
            {
                PayResultReformer reformerData = new PayResultReformer();
                reformerData.result = "Y";
                return reformerData;
            }

            JSONObject jsonData = new JSONObject(strJson);

            payData = new PayData();
            payData.result = jsonData.optString("result");
            payData.isVipYear = jsonData.optString("isVipYear");

            // optString gives an empty string for a missing key, and the message key is checked
            // second, so it wins when both are set; for {"entRet":"a","message":"b"} the message
            // ends as "b".
            if(!StringUtils.isNull(jsonData.optString("entRet")))
            {
                payData.message = jsonData.optString("entRet");
            }

            if(!StringUtils.isNull(jsonData.optString("message")))
            {
                payData.message = jsonData.optString("message");
            }
        }
        catch (Exception e)
        {
            PayResultReformer reformer = new PayResultReformer();
            reformer.result = "N";
            return reformer;
        }

        return dataToReformer(strKey, payData, false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, final BaseData baseData, final boolean flg)
    {
        final PayData payData = (PayData) baseData;
        PayResultReformer reformerData = new PayResultReformer();
        reformerData.result = payData.result;
        reformerData.message = payData.message;
        reformerData.isVipYear = payData.isVipYear;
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
