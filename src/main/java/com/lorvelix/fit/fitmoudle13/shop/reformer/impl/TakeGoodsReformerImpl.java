/*
 * Turns an address list response into a GetTakeGoodsReformer: the String overload parses the JSON
 * with Gson into GetadressListData, and the BaseData overload copies its lstadressInfo list onto
 * the reformer.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GetadressListData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetTakeGoodsReformer;

public class TakeGoodsReformerImpl implements ReformerInterface {
    public BaseReformer dataToReformer(String url, String json, boolean isCache) {
        try {
            // Parse failures and exceptions from the other overload are logged and give null.
            return dataToReformer(url, new Gson().fromJson(json, GetadressListData.class), isCache);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    public BaseReformer dataToReformer(String url, BaseData data, boolean isCache) {
        GetTakeGoodsReformer reformer = new GetTakeGoodsReformer();
        // The list reference is assigned as is, so an absent list stays null; data must be a
        // GetadressListData or the cast throws.
        reformer.lstadressInfo = ((GetadressListData) data).lstadressInfo;
        return reformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
