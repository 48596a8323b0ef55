/*
 * Converts a product classify page into a ProClassifyReformer, copying its products, banners,
 * class name and hasNextPage flag. It also copies four fields of the last product onto the
 * reformer. The JSON overload parses with Gson and delegates; any exception there is logged and
 * gives null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.ProClassifyData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ProClassifyReformer;

public class ProClassifyReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey,
                    locGson.fromJson(strJson, ProClassifyData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData,
                                       boolean flg) {
        ProClassifyReformer reformer = new ProClassifyReformer();
        ProClassifyData data = (ProClassifyData)baseData;

        reformer.lstPro = data.lstPro;
        reformer.lstBanner = data.lstBanner;
        reformer.hasNextPage = data.hasNextPage;
        reformer.proClassName = data.proClassName;

        // The values come from the final entry in lstPro; with a null or empty list the four last
        // fields keep their defaults. Example: for three products, proCode, fitPrice, ordNumber
        // and sale are read from index 2.
        if (reformer.lstPro != null && reformer.lstPro.size() > 0) {
            reformer.lastProCode = reformer.lstPro.get(reformer.lstPro.size() - 1).proCode;
            reformer.lastFitPrice = reformer.lstPro.get(reformer.lstPro.size() - 1).fitPrice;
            reformer.lastordNumber = reformer.lstPro.get(reformer.lstPro.size() - 1).ordNumber;
            reformer.lastSale = reformer.lstPro.get(reformer.lstPro.size() - 1).sale;
        }

        return reformer;
    }

    /**
     * Neither interface lookup is implemented here; both return null.
     */
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
