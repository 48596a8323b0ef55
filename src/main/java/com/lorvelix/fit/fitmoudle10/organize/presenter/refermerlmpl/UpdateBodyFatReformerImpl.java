/*
 * Reads the JSON reply to a body-fat update into a result and a message. Empty input maps to
 * result "Y" and a parse failure to result "N". Otherwise the result and entRet fields pass
 * through a BindScaleData into an UpdateBodyFatReformer.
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
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.UpdateBodyFatReformer;

import org.json.JSONObject;

public class UpdateBodyFatReformerImpl
  implements ReformerInterface
{
  public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
  {
    BindScaleData data;
    try
    {
      // an empty response counts as success
      if (StringUtils.isNull(strJson))
      {
        UpdateBodyFatReformer reformer = new UpdateBodyFatReformer();
        reformer.result = "Y";
        return reformer;
      }
      // Both keys are required. JSONObject.getString throws when result or entRet is missing, and
      // that lands in the catch below, just like malformed JSON.
      JSONObject object = new JSONObject(strJson);
      data = new BindScaleData();
      data.result = object.getString("result");
      data.message = object.getString("entRet");
    }
    catch (Exception e)
    {
      // The failure path logs and returns a BindScaleReformer with result "N" and no message,
      // instead of throwing to the caller.
      LogUtils.e(e);
      BindScaleReformer reformer = new BindScaleReformer();
      reformer.result = "N";
      return reformer;
    }
    // Reached only with a fully parsed BindScaleData, so the other overload's cast and field reads
    // get non-null data.
    return dataToReformer(strKey, data, false);
  }

  public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
  {
    // Expects a non-null BindScaleData. result and message are copied as they are.
    BindScaleData data = (BindScaleData)baseData;
    UpdateBodyFatReformer reformer = new UpdateBodyFatReformer();
    reformer.result = data.result;
    reformer.message = data.message;
    return reformer;
  }

  /**
   * No nested reformer or URL is supplied, and both lookups return null.
   */
  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }

  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }
}
