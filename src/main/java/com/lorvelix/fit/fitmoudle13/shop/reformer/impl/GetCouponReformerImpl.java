/*
 * Maps a coupon list reply into a MineCouponReformer holding lstMyCoupon. The string overload
 * parses GetCouponData with Gson and hands it on, with no error reformer and no catch.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.GetCouponData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineCouponReformer;

public class GetCouponReformerImpl implements ReformerInterface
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
        // Malformed JSON throws to the caller, and empty text makes the other overload fail on a
        // null object.
        GetCouponData bannerdata = new Gson().fromJson(strJson, GetCouponData.class);
        return dataToReformer(strKey, bannerdata, isRefresh);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isRefresh) {
        GetCouponData data = (GetCouponData) baseData;
        MineCouponReformer reformer = new MineCouponReformer();
        // The list reference is taken over directly from the parsed data.
        reformer.lstMyCoupon = data.lstMyCoupon;
        return reformer;
    }
}
