/*
 * Turns a shopping-cart update response into an UpdateshopCartReformer that holds the new cart
 * count. The String overload parses the JSON with Gson and delegates to the BaseData overload,
 * which also passes the count to SharePreferceUtils13.updatePublicInfoReformer before returning
 * the reformer.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.UpdateshopCartData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.UpdateshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

public class UpdateshopCartReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String url, String json, boolean isCache) {
        try {
            // A parse failure is logged and gives null, and in that case SharePreferceUtils13 is
            // never reached.
            return dataToReformer(url, new Gson().fromJson(json, UpdateshopCartData.class), isCache);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData data, boolean isCache) {
        UpdateshopCartReformer reformer = new UpdateshopCartReformer();
        reformer.shopcartNum = ((UpdateshopCartData) data).shopcartNum;
        // Runs on every conversion that gets this far, cached or not, because isCache is not
        // checked here.
        SharePreferceUtils13.updatePublicInfoReformer(reformer.shopcartNum);
        return reformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
