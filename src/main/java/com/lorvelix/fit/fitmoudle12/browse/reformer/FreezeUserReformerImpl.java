/*
 * Turns the response to a freeze-user request into a FreezeUserReformer carrying result and
 * message. The string overload parses with org.json and falls back to Y for an empty body and N on
 * any exception. A successful parse goes through FreezeUserData to the object overload, which
 * copies both fields.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.FreezeUserData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.FreezeUserReformer;

import org.json.JSONObject;

public class FreezeUserReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        FreezeUserData freezeUserData;
        try {
            // An empty response counts as success
            if (StringUtils.isNull(strJson)) {
                FreezeUserReformer reformer = new FreezeUserReformer();
                reformer.result = "Y";
                return reformer;
            }
            JSONObject json = new JSONObject(strJson);
            freezeUserData = new FreezeUserData();
            // For a body of {"result":"Y","message":"ok"}, the reformer gets result Y and message
            // ok. If either key is absent, getString throws and the catch returns N.
            freezeUserData.result = json.getString("result");
            freezeUserData.message = json.getString("message");
        } catch (Exception e) {
            // The exception is logged only. The caller sees result N with no message.
            LogUtils.e(e);
            FreezeUserReformer reformer = new FreezeUserReformer();
            reformer.result = "N";
            return reformer;
        }
        // Passes false, which the overload below ignores.
        return dataToReformer(strKey, freezeUserData, false);

    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        // The cast requires FreezeUserData and a non-null argument.
        FreezeUserData freezeUserData = (FreezeUserData) mBaseData;
        FreezeUserReformer freezeUserReformer = new FreezeUserReformer();
        freezeUserReformer.result = freezeUserData.result;
        freezeUserReformer.message = freezeUserData.message;
        return freezeUserReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
