/*
 * Maps a delete-order reply to a DeleteOrderReformer carrying result and entError. Blank text
 * short-circuits to result "Y" with no parsing; otherwise Gson fills DeleteOrderData and the
 * BaseData overload copies its two fields.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.DeleteOrderData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteOrderReformer;

public class DeleteOrderReformerImpl implements ReformerInterface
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
            // Without this branch, Gson would return null for empty text, and the copy step would
            // throw and land in the catch.
            if(StringUtils.isNull(strJson)) {
                DeleteOrderReformer  reformer = new DeleteOrderReformer();
                reformer.result = "Y";
                return reformer;
            }
            DeleteOrderData data = new Gson().fromJson(strJson, DeleteOrderData.class);
            return dataToReformer(strKey, data, isRefresh);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return new DeleteOrderReformer();
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isRefresh) {
        DeleteOrderData entCommentInfoData = (DeleteOrderData) baseData;
        DeleteOrderReformer reformer = new DeleteOrderReformer();
        reformer.result = entCommentInfoData.result;
        reformer.entError = entCommentInfoData.entError;
        return reformer;
    }
}
