/*
 * Maps an address add or edit reply to a reformer by checking for an error first. A parsed
 * ErrorReformer, tagged "addeditAdress", is returned whenever Gson yields an object.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddeditAdressReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

public class AddeditAdressReformerImpl implements ReformerInterface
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
        ErrorReformer errorReformer = new Gson().fromJson(strJson, ErrorReformer.class);
        // Gson yields null only for empty input, so a reformer with isSuccess true comes only from
        // an empty reply. Malformed JSON throws instead, because nothing here catches it.
        if (errorReformer != null) {
            errorReformer.tag = "addeditAdress";
            return errorReformer;
        } else {
            AddeditAdressReformer reformer = new AddeditAdressReformer();
            reformer.isSuccess = true;
            return reformer;
        }
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean isRefresh) {
        return null;
    }
}
