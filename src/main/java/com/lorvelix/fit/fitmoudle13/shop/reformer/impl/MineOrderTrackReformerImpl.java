/*
 * Wraps an order tracking response in a MineOrderTrackReformer by carrying over its lstPackage
 * list. The JSON overload parses with Gson and delegates. Any exception there is logged and gives
 * null, including the one thrown when a null parse result is read below.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.OrderTrackingData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderTrackReformer;

public class MineOrderTrackReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey,
                    locGson.fromJson(strJson, OrderTrackingData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData,
                                       boolean flg) {
        MineOrderTrackReformer reformer = new MineOrderTrackReformer();
        OrderTrackingData data = (OrderTrackingData) baseData;

        // The package list is shared with the response, not copied, and stays null if the response
        // had none.
        reformer.lstPackage = data.lstPackage;

        return reformer;
    }

    /**
     * getReformerInterface and getURL both return null in this class.
     */
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
