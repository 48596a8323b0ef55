/*
 * Converts a coupon check reply into a CheckCouponReformer holding the coupon detail list. Blank
 * input gives an empty reformer without parsing, while other input goes through Gson to the
 * BaseData overload.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.CheckCouponData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckCouponReformer;

public class CheckCouponReformerImpl implements ReformerInterface {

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
        // Blank input yields a reformer whose lstCouponDet keeps its default.
        if(StringUtils.isNull(strJson))
            return new CheckCouponReformer();
        // Malformed JSON throws here, because no try block catches it.
        CheckCouponData checkCouponData = new Gson().fromJson(strJson, CheckCouponData.class);
        return dataToReformer(strKey, checkCouponData, isRefresh);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isRefresh) {
        CheckCouponData checkCouponData = (CheckCouponData) baseData;
        CheckCouponReformer reformer = new CheckCouponReformer();
        reformer.lstCouponDet = checkCouponData.lstCouponDet;
        return reformer;
    }

}
