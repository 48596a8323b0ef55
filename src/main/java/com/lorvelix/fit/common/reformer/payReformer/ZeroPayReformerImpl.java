/*
 * Handles the reply to a zero-amount order through callbacks instead of returned data; both
 * dataToReformer overloads return null. An orderId in the reply is passed to the order-id listener
 * and then reported as a successful payment. A missing orderId, or any exception, is reported as a
 * failure, with a message taken from entRet when present. The two listeners are supplied at
 * construction and used only by the String overload.
 */
package com.lorvelix.fit.common.reformer.payReformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.utils.StringUtils;

import org.json.JSONObject;

/**
 * com.lorvelix.fit.common.reformer.payReformer -> ZeroPayReformerImpl
 */
public class ZeroPayReformerImpl implements ReformerInterface
{
    private WechatPayHandler.OnGetOrderIdListener getOrderIdListener;
    private OnPayListener onPayListener;

    public ZeroPayReformerImpl(WechatPayHandler.OnGetOrderIdListener onGetOrderIdListener, OnPayListener onPayListener)
    {
        this.getOrderIdListener = onGetOrderIdListener;
        this.onPayListener = onPayListener;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, final String strJson, final boolean flg)
    {
        try
        {
            JSONObject jsonData = new JSONObject(strJson);
            String orderId = jsonData.optString("orderId");
            if (!StringUtils.isNull(orderId))
            {
                // Order matters: the order id is delivered before onPaySuccess is called, and both
                // callbacks use code 0.
                getOrderIdListener.onGetOrderId(orderId);
                onPayListener.onPaySuccess(0);
            }
            else
            {
                String msg = "";
                if (jsonData.has("entRet"))
                {
                    // optJSONObject gives null when entRet is not an object; the call on it then
                    // throws, and the catch reports failure with an empty message.
                    JSONObject entRet = jsonData.optJSONObject("entRet");
                    msg = entRet.optString("entMessage");
                }
                onPayListener.onPayFail(0, msg);
            }
        }
        catch (Exception e)
        {
            onPayListener.onPayFail(0, "");
        }
        return null;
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
