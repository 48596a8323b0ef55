/*
 * Turns an address reply into an AddTakeGoodsReformer holding just the new adressCode. The string
 * overload parses AddeditAdressData with Gson and hands it to the BaseData overload.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.AddeditAdressData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddTakeGoodsReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

public class AddTakeGoodsReformerImpl implements ReformerInterface {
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
            AddeditAdressData entinfo = new Gson().fromJson(strJson, AddeditAdressData.class);
            // Gson returns null for empty JSON text, so only that case is read again as an
            // ErrorReformer tagged "addeditAdress". Any parsed object, even one without
            // adressCode, takes the success path.
            if (entinfo == null) {
                ErrorReformer errorReformer = new Gson().fromJson(strJson, ErrorReformer.class);
                errorReformer.tag = "addeditAdress";
                return errorReformer;
            }
            return dataToReformer(strKey, entinfo, isRefresh);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isRefresh) {
        AddTakeGoodsReformer reformer = new AddTakeGoodsReformer();
        reformer.adressCode = ((AddeditAdressData)baseData).adressCode;
        return reformer;
    }
}
