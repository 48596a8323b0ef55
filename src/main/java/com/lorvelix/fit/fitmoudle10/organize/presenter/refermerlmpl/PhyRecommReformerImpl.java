/*
 * Wraps the lstPhyRec list of a PhyRecommData in a PhyRecommReformer. The JSON overload parses
 * with Gson and delegates to the BaseData overload.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyRecommData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyRecommReformer;

public class PhyRecommReformerImpl
  implements ReformerInterface
{
  /**
   * Returns null for null input. Otherwise it hands over lstPhyRec by reference, so the reformer
   * and the data share one list.
   */
  public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
  {
    if (baseData == null)
      return null;
    PhyRecommData data = (PhyRecommData)baseData;
    PhyRecommReformer reformer = new PhyRecommReformer();
    reformer.lstPhyRec = data.lstPhyRec;
    return reformer;
  }

  public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
  {
    // If Gson yields null for the JSON, the null check in the other overload returns null.
    return dataToReformer(strKey, (PhyRecommData)FitGsonFactory.create().fromJson(strJson, PhyRecommData.class), flg);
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
