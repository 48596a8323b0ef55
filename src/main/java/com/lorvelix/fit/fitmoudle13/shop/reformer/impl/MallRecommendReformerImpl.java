/*
 * Converts a mall recommendation response into a MallRecommendReformer. Its lists are copied, and
 * the limited-offer list is rebuilt so that each item with an endTime also gets an end point on
 * the elapsed-realtime clock. It also records the proCode and ordNumber of the final popular
 * recommendation. On the JSON path, any exception is logged and gives null, including one from an
 * endTime that is not a number.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.MallRecommendData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;

import java.util.ArrayList;

public class MallRecommendReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey,
                    locGson.fromJson(strJson, MallRecommendData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData,
                                       boolean flg) {
        MallRecommendReformer reformer = new MallRecommendReformer();
        MallRecommendData data = (MallRecommendData) baseData;

        reformer.lstProducts = data.lstProducts;
        reformer.lstBanner = data.lstBanner;
        reformer.lstService = data.lstService;
        // lstLimit is always a new list, empty when the response has none, but it holds the same
        // item objects, which are updated in place.
        reformer.lstLimit = new ArrayList<>();
        if(data.lstLimit != null){
            for(EntshopInfoData entshopInfoData : data.lstLimit){
                if(!StringUtils.isNull(entshopInfoData.endTime)){
                    // endTime is treated as milliseconds, the unit of elapsedRealtime. Example:
                    // endTime "60000" at elapsedRealtime 1000000 gives 1060000. Items whose
                    // endTime StringUtils.isNull reports as unset are still added, with
                    // endTimeWithSystem untouched.
                    entshopInfoData.endTimeWithSystem = Long.valueOf(entshopInfoData.endTime) + SystemClock.elapsedRealtime();
                }
                reformer.lstLimit.add(entshopInfoData);
            }
        }
        reformer.lstRecType = data.lstRecType;
        reformer.populTitle = data.populTitle;
        reformer.lstpopulRec = data.lstpopulRec;
        reformer.hasNextPage = data.hasNextPage;

        if (reformer.lstpopulRec != null && reformer.lstpopulRec.size() > 0) {
            // With a null or empty lstpopulRec, lastProCode and lastordNumber keep their defaults.
            reformer.lastProCode = reformer.lstpopulRec.get(reformer.lstpopulRec.size() - 1).proCode;
            reformer.lastordNumber = reformer.lstpopulRec.get(reformer.lstpopulRec.size() - 1).ordNumber;
        }

        return reformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
