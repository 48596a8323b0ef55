/*
 * Turns the server's reply to a like request into an AddLikeReformer holding a result flag and a
 * message. The string overload parses the JSON with org.json into AddLikeData. It then hands that
 * to the BaseData overload, which copies both fields into a new reformer.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.AddLikeData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.AddLikeReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import org.json.JSONObject;

public class AddLikeReformerImpl implements ReformerInterface {
    @Override
    public String getURL(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String key, String value, boolean isRefresh) {
        AddLikeData model;
        try {
            // An empty or null body counts as success: the caller gets result "Y" with no message,
            // and no parsing happens.
            if (StringUtils.isNull(value)) {
                AddLikeReformer reformer = new AddLikeReformer();
                reformer.result = "Y";
                return reformer;
            }
            JSONObject object = new JSONObject(value);
            model = new AddLikeData();
            // getString throws when a key is absent, so a reply lacking "result" or "entRet" ends
            // in the catch below with result "N" and no message.
            model.result = object.getString("result");
            model.message = object.getString("entRet");
        } catch (Exception e) {
            LogUtils.e(e);
            AddLikeReformer reformer = new AddLikeReformer();
            reformer.result = "N";
            return reformer;
        }
        return dataToReformer(key, model, false);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData object, boolean isRefresh) {
        AddLikeData data = (AddLikeData) object;

        AddLikeReformer reformer = new AddLikeReformer();
        reformer.result = data.result;
        reformer.message = data.message;

        return reformer;
    }
}
