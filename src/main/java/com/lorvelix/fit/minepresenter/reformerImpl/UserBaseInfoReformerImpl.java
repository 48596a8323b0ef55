/*
 * Maps the user base info answer to a UserBaseInfoReformer that holds only entUserBaseInfo; the
 * key, the flag and the URL lookups play no part.
 */
package com.lorvelix.fit.minepresenter.reformerImpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.BaseUserBaseInfoModel;
import com.lorvelix.fit.common.reformer.UserBaseInfoReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

/**
 * 获取用户基本信息 = UserBaseInfoReformerImpl. Only maps entUserBaseInfo; copying it into
 * BaseApplication.userModel is left to UserBaseInfoReformer.resetUserInfo.
 */
public class UserBaseInfoReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        // Parses the JSON into BaseUserBaseInfoModel and reuses the BaseData overload, so both
        // entry points map alike.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, BaseUserBaseInfoModel.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg) {
        // data must be a non-null BaseUserBaseInfoModel; both the cast and the field read depend
        // on it.
        BaseUserBaseInfoModel userBaseInfoModel = (BaseUserBaseInfoModel) data;
        UserBaseInfoReformer reformer = new UserBaseInfoReformer();
        reformer.entUserBaseInfo = userBaseInfoModel.entUserBaseInfo;
        return reformer;
    }

    /**
     * Supplies no URL and no nested reformer; both lookups return null.
     */
    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }
}
