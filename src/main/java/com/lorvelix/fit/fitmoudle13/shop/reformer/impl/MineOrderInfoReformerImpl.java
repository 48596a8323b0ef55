/*
 * Wraps an order info response in a MineOrderInfoReformer by carrying over its entorderdetInfo.
 * The JSON overload parses with Gson and delegates; any exception there is logged and gives null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.OrderInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderInfoReformer;

public class MineOrderInfoReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey,
                    locGson.fromJson(strJson, OrderInfoData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData,
                                       boolean flg) {
        // A null baseData is not guarded here: reading its field throws, which the JSON overload
        // logs and turns into null.
        MineOrderInfoReformer locMineOrderInfoReformer = new MineOrderInfoReformer();
        OrderInfoData locOrderInfoData = (OrderInfoData) baseData;

        // The detail object is shared with the parsed response, not copied.
        locMineOrderInfoReformer.entorderdetInfo = locOrderInfoData.entorderdetInfo;

        return locMineOrderInfoReformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
