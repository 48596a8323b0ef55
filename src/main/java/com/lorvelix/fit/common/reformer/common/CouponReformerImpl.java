/*
 * Turns coupon JSON into a CouponReformer. The string overload parses with the app's Gson factory
 * and delegates to the BaseData overload, which wraps the coupon list. The URL and interface
 * lookups return null.
 */
package com.lorvelix.fit.common.reformer.common;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.CouponData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;

public class CouponReformerImpl implements ReformerInterface{

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isReadCache) {
        CouponData couponData = FitGsonFactory.create().fromJson(strJson, CouponData.class);
        return dataToReformer(strKey,couponData,false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isReadCache) {
        if(baseData == null){
            return null;
        }
        // The cast assumes CouponData, so any other BaseData subtype throws ClassCastException.
        // The reformer receives the same list object rather than a copy.
        CouponData couponData=(CouponData) baseData;
        CouponReformer couponReformer=new CouponReformer();
        couponReformer.lstCoupon=couponData.lstCoupon;
        return couponReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
