/*
 * Turns a bind-scale response into a BindScaleReformer that carries a result flag and a message.
 * The string overload parses the JSON into BindScaleData and hands it to the BaseData overload,
 * which copies the two fields across. When StringUtils.isNull reports the body empty, the result
 * is "Y". Any failure while parsing gives "N" with no message, and getReformerInterface and getURL
 * return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.BindScaleData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BindScaleReformer;

import org.json.JSONObject;

public class BindScaleReformerImpl implements ReformerInterface
{
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        BindScaleReformer bindScaleReformer;
        BindScaleData bindScaleData;
        try
        {
            // An empty body counts as success and returns at once, so no JSON parsing is tried on
            // it.
            if (StringUtils.isNull(strJson))
            {
                bindScaleReformer = new BindScaleReformer();
                bindScaleReformer.result = "Y";
                return bindScaleReformer;
            }
            JSONObject jsonObject = new JSONObject(strJson);
            bindScaleData = new BindScaleData();
            // JSONObject.getString throws when a key is absent, so a body without "result" or
            // "entRet" goes to the catch and is reported as "N".
            bindScaleData.result = jsonObject.getString("result");
            bindScaleData.message = jsonObject.getString("entRet");
        }
        catch (Exception e)
        {
            // Every exception, including malformed JSON, is logged and turned into an "N"
            // reformer, so the caller gets a result object instead of the exception.
            LogUtils.e(e);
            bindScaleReformer = new BindScaleReformer();
            bindScaleReformer.result = "N";
            return bindScaleReformer;
        }
        // This line is reached only after both fields were read, and it always passes false
        // whatever flg the caller gave.
        return dataToReformer(strKey, bindScaleData, false);
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
    {
        // The cast assumes the caller passes a BindScaleData, and any other subtype throws
        // ClassCastException here.
        BindScaleData bindScaleData = (BindScaleData)baseData;
        BindScaleReformer bindScaleReformer = new BindScaleReformer();
        bindScaleReformer.result = bindScaleData.result;
        bindScaleReformer.message = bindScaleData.message;
        return bindScaleReformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }
}
