/*
 * Turns a cart account JSON reply into a reformer: an AccountshopCartReformer when it carries a
 * timeKey, else an ErrorReformer tagged "accountshopCart". The URL and nested-interface methods
 * return null, as does the BaseData overload.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AccountshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

public class AccountshopCartReformerImpl implements ReformerInterface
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
            AccountshopCartReformer reformer = new Gson().fromJson(strJson, AccountshopCartReformer.class);
            // A non-empty timeKey is the only success test; a reply with coupons but no timeKey
            // goes to the error branch.
            if (reformer != null && !StringUtils.isNull(reformer.timeKey))
                return reformer;
            ErrorReformer errorReformer = new Gson().fromJson(strJson, ErrorReformer.class);
            errorReformer.tag = "accountshopCart";
            return errorReformer;
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean isRefresh) {
        return null;
    }
}
