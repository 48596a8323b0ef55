/*
 * Wraps the lstPhyRes list of a PhyHisData in a PhyHisReformer. The JSON overload parses with Gson
 * and delegates to the BaseData overload.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyHisData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyHisReformer;

public class PhyHisReformerImpl
  implements ReformerInterface
{
  /**
   * Returns null for null input. Otherwise it hands over lstPhyRes by reference, so the reformer
   * and the data share one list.
   */
  public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
  {
    if (baseData == null)
      return null;
    PhyHisData data = (PhyHisData)baseData;
    PhyHisReformer reformer = new PhyHisReformer();
    reformer.lstPhyRes = data.lstPhyRes;
    return reformer;
  }

  public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
  {
    // If Gson yields null for the JSON, the null check in the other overload returns null.
    return dataToReformer(strKey, (PhyHisData)FitGsonFactory.create().fromJson(strJson, PhyHisData.class), flg);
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
