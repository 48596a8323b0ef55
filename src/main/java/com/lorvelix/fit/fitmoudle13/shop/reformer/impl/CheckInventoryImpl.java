/*
 * Builds a CheckInventoryReformer from an inventory check reply by copying result and entError. An
 * empty reply gets result "Y", while any failure during parsing or copying is logged and leaves a
 * default reformer with no result set.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.CheckInventoryData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckInventoryReformer;

public class CheckInventoryImpl implements ReformerInterface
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
            // The empty case is decided before Gson runs, because Gson would return null for empty
            // text and the BaseData overload would then fail on the field read.
            if(StringUtils.isNull(strJson)) {
                CheckInventoryReformer  reformer = new CheckInventoryReformer();
                reformer.result = "Y";
                return reformer;
            }
            CheckInventoryData data = new Gson().fromJson(strJson, CheckInventoryData.class);
            return dataToReformer(strKey, data, isRefresh);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return new CheckInventoryReformer();
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isRefresh) {
        CheckInventoryData entCommentInfoData = (CheckInventoryData) baseData;
        CheckInventoryReformer reformer = new CheckInventoryReformer();
        reformer.result = entCommentInfoData.result;
        reformer.entError = entCommentInfoData.entError;
        return reformer;
    }
}
