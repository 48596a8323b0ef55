/*
 * Converts a paged order list response into a MineOrderReformer holding the orders and the
 * hasNextPage flag. The JSON overload parses with Gson and delegates, logging any exception and
 * returning null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.MyOrderData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderReformer;

public class MineOrderReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey,
                    locGson.fromJson(strJson, MyOrderData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData,
                                       boolean flg) {
        MineOrderReformer locMineOrderReformer = new MineOrderReformer();

        // Gson gives a null baseData for empty JSON input. That case yields an empty reformer
        // rather than an exception, so it does not end in null.
        if (baseData == null) {
            return locMineOrderReformer;
        }

        MyOrderData locMyOrderData = (MyOrderData) baseData;

        // Both fields are taken as given; the order list is the same object as in the response.
        locMineOrderReformer.lstorderdetInfo = locMyOrderData.lstorderdetInfo;

        locMineOrderReformer.hasNextPage = locMyOrderData.hasNextPage;

        return locMineOrderReformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
