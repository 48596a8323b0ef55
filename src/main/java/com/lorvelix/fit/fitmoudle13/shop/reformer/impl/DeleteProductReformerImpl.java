/*
 * Handles a delete-product reply: Gson fills DeleteProductData, and its shopcartNum is copied into
 * a DeleteProductReformer and also handed to SharePreferceUtils13.updatePublicInfoReformer.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.DeleteProductData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteProductReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

public class DeleteProductReformerImpl implements ReformerInterface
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
            // Empty text gives null data, so the field read in the other overload fails. That
            // failure and any JSON error are logged here and yield null.
            DeleteProductData entBaseinfoReformerObject = new Gson().fromJson(strJson, DeleteProductData.class);
            return dataToReformer(strKey, entBaseinfoReformerObject, isRefresh);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isRefresh) {
        DeleteProductReformer reformer = new DeleteProductReformer();
        reformer.shopcartNum = ((DeleteProductData)baseData).shopcartNum;
        // The stored count is updated before the reformer reaches the caller, even when
        // shopcartNum is null.
        SharePreferceUtils13.updatePublicInfoReformer(reformer.shopcartNum);
        return reformer;
    }
}
