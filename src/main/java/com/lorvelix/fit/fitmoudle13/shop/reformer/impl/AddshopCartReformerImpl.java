/*
 * Reads an add-to-cart reply. A non-empty shopcartNum gives an AddshopCartReformer carrying that
 * count, and anything else gives an ErrorReformer tagged "addshopCart". Parsing is not wrapped in
 * try, so malformed JSON throws to the caller.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.AddshopCartData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

public class AddshopCartReformerImpl implements ReformerInterface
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
        // Built before parsing and dropped on the error path.
        AddshopCartReformer reformer = new AddshopCartReformer();
        AddshopCartData data = new Gson().fromJson(strJson, AddshopCartData.class);
        if (data != null && !StringUtils.isNull(data.shopcartNum)) {
            reformer.shopcartNum = data.shopcartNum;
            return reformer;
        } else {
            ErrorReformer errorReformer = new Gson().fromJson(strJson, ErrorReformer.class);
            // Empty input makes Gson return null, so a blank ErrorReformer is created to keep the
            // tag assignment from failing.
            if (errorReformer == null) {
                errorReformer = new ErrorReformer();
            }
            errorReformer.tag = "addshopCart";
            return errorReformer;
        }
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isRefresh) {
        return null;
    }
}
