/*
 * Turns a product search response into a SearchProByKeyReformer. The String overload parses the
 * JSON with Gson into SearchProByKeyData and delegates to the BaseData overload. That overload
 * copies the product list and next-page flag, plus the code, price, order number and sale of the
 * last product in the list.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.SearchProByKeyData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.SearchProByKeyReformer;

public class SearchProByKeyReformerImpl implements ReformerInterface {
    public BaseReformer dataToReformer(String url, String json, boolean isCache) {
        try {
            // Parse failures and exceptions from the other overload are logged and give null
            // instead of propagating.
            return dataToReformer(url, new Gson().fromJson(json, SearchProByKeyData.class), isCache);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    public BaseReformer dataToReformer(String url, BaseData data, boolean isCache) {
        SearchProByKeyReformer reformer = new SearchProByKeyReformer();
        // data must be a SearchProByKeyData; any other type throws ClassCastException, caught only
        // when called through the String overload.
        SearchProByKeyData searchProByKeyData = (SearchProByKeyData) data;
        reformer.lstPro = searchProByKeyData.lstPro;
        reformer.hasNextPage = searchProByKeyData.hasNextPage;
        // Only a non-empty list sets the last-product fields: with 4 products they are read from
        // index 3, and a null or empty list leaves them at their defaults.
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
