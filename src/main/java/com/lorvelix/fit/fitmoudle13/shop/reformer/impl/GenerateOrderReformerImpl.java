/*
 * Turns an order generation reply into a GenerateOrderReformer, copying the error entity, energy
 * value and order id from GenerateOrderData. Any exception while parsing or copying is logged and
 * yields null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GenerateOrderData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GenerateOrderReformer;

public class GenerateOrderReformerImpl implements ReformerInterface
{
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isRefresh) {
        try {
            // Empty text gives null data, so the copy step throws and the caller gets null, the
            // same as for malformed JSON.
            GenerateOrderData generateOrderData = new Gson().fromJson(strJson, GenerateOrderData.class);
            return dataToReformer(strKey, generateOrderData, isRefresh);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isRefresh) {
        GenerateOrderReformer reformer = new GenerateOrderReformer();
        GenerateOrderData data = (GenerateOrderData) baseData;
        reformer.entError = data.entError;
        reformer.energyValue = data.energyValue;
        reformer.orderId = data.orderId;
        return reformer;
    }
}
