/*
 * Converts a public info response into a PublicInfoReformer and, as a side effect, stores it
 * through SharePreferceUtils13 before returning it. The JSON overload parses with Gson and
 * delegates; any exception on that path is logged and gives null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GetpublicInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

public class GetPublicInfoReformerImpl implements ReformerInterface {

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey,
                    locGson.fromJson(strJson, GetpublicInfoData.class), flg);
        }catch(Exception e){
            LogUtils.e(e);
        }
        return null;
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData,
                                       boolean flg) {
        PublicInfoReformer reformer = new PublicInfoReformer();
        GetpublicInfoData data = (GetpublicInfoData) baseData;

        // All six fields are copied before the logging and storing below, so both see the complete
        // object.
        reformer.energyValue = data.energyValue;
        reformer.shopcartNum = data.shopcartNum;
        reformer.lstSaleInfo = data.lstSaleInfo;
        reformer.entadressInfo = data.entadressInfo;
        reformer.searchComment = data.searchComment;
        reformer.vipDiscount = data.vipDiscount;
        LogUtils.d("PublicInfoReformer", reformer.toString());
        // Each successful conversion writes the reformer to SharePreferceUtils13, so a caller that
        // only wants the object still changes what is stored.
        SharePreferceUtils13.putPublicInfoReformer(reformer);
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
