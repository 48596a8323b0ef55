/*
 * Turns a recommended-product list response into a RecommendListReformer. The String overload
 * parses the JSON with Gson into RecommendListData and passes it to the BaseData overload. That
 * overload copies the list name, class name, product list and next-page flag, plus the code,
 * price, order number and sale of the list's last product.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.RecommendListData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.RecommendListReformer;

public class RecommendListReformerImpl implements ReformerInterface {
    public BaseReformer dataToReformer(String url, String json, boolean isCache) {
        try {
            // Any exception from parsing or from the other overload is logged and turned into a
            // null result, for example the field read on a null object when json is null.
            return dataToReformer(url, new Gson().fromJson(json, RecommendListData.class), isCache);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    public BaseReformer dataToReformer(String url, BaseData data, boolean isCache) {
        RecommendListReformer reformer = new RecommendListReformer();
        // data must be a RecommendListData; any other type throws ClassCastException, which only
        // the String overload catches.
        RecommendListData recommendListData = (RecommendListData) data;
        reformer.recName = recommendListData.recName;
        reformer.proClassName = recommendListData.proClassName;
        reformer.lstPro = recommendListData.lstPro;
        reformer.hasNextPage = recommendListData.hasNextPage;
        // The last-product fields are filled only for a non-empty list: with 3 products they come
        // from index 2, and with a null or empty list they keep their defaults.
        if (!(reformer.lstPro == null || reformer.lstPro.size() <= 0 || reformer.lstPro == null || reformer.lstPro.size() <= 0)) {
            reformer.lastProCode = reformer.lstPro.get(reformer.lstPro.size() - 1).proCode;
            reformer.lastFitPrice = reformer.lstPro.get(reformer.lstPro.size() - 1).fitPrice;
            reformer.lastordNumber = reformer.lstPro.get(reformer.lstPro.size() - 1).ordNumber;
            reformer.lastSale = reformer.lstPro.get(reformer.lstPro.size() - 1).sale;
        }
        return reformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
