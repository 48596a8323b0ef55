/*
 * Builds a GetShopCartReformer from a shop cart response, carrying over its product list and
 * deriving an isEmpty flag from it. The JSON path logs any exception and returns null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GetshopCartData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetShopCartReformer;

public class GetShopCartReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey,
                    locGson.fromJson(strJson, GetshopCartData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData,
                                       boolean flg) {
        GetShopCartReformer locReformer = new GetShopCartReformer();
        GetshopCartData locGetshopCartData = (GetshopCartData) baseData;

        locReformer.lstPro = locGetshopCartData.lstPro;

        // isEmpty is true for both a null list and a list of size 0, so callers can test the flag
        // without checking the list for null. Example: three products give false, and none give
        // true.
        if(locReformer.lstPro!=null&&locReformer.lstPro.size()>0){
            locReformer.isEmpty = false;
        } else {
            locReformer.isEmpty = true;
        }

        return locReformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
