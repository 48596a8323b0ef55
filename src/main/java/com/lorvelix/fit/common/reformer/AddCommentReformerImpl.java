/*
 * Turns an add-comment reply into an AddCommentReformer. The JSON string is read into
 * AddCommentData, and the second overload copies that into the reformer. getReformerInterface and
 * getURL both return null here.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.AddCommentData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import org.json.JSONObject;

public class AddCommentReformerImpl implements ReformerInterface{
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitURL) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isFlag) {
        try {
            // When StringUtils.isNull treats the reply as empty, it counts as success: result is
            // "Y" and message stays null.
            if (StringUtils.isNull(strJson)) {
                AddCommentReformer reformer = new AddCommentReformer();
                reformer.result = "Y";
                return reformer;
            }
            JSONObject jsonReformer = new JSONObject(strJson);

            AddCommentData data = new AddCommentData();
            // optString yields a string even for a missing key, so result and message are not null
            // on this path.
            data.result= jsonReformer.optString("result");
            data.message= jsonReformer.optString("message");
            return dataToReformer(strKey, data, false);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // Reached only when parsing throws, for example on malformed JSON; the error is logged,
        // result is "N" and message is null.
        AddCommentReformer mReformer = new AddCommentReformer();
        mReformer.result = "N";
        return mReformer;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isFlag) {
        // The cast expects AddCommentData; any other BaseData subtype throws ClassCastException.
        AddCommentData addData = (AddCommentData) baseData;
        AddCommentReformer mReformer = new AddCommentReformer();
        mReformer.result = addData.result;
        mReformer.message = addData.message;
        return mReformer;
    }
}
