/*
 * Maps a PhyResultData onto a PhyResultReformer field by field. When given a string, it parses the
 * JSON with Gson first.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;

public class PhyResultReformerImpl
  implements ReformerInterface
{
  /**
   * Null input gives null. fitNumber, levelCode, levelName, phyTestEs and phyDate are assigned as
   * they are, and lstPhyScore by reference, with no conversion or checks.
   */
  public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
  {
    if (baseData == null)
      return null;
    PhyResultData data = (PhyResultData)baseData;
    PhyResultReformer reformer = new PhyResultReformer();
    reformer.fitNumber = data.fitNumber;
    reformer.levelCode = data.levelCode;
    reformer.levelName = data.levelName;
    reformer.phyTestEs = data.phyTestEs;
    reformer.phyDate = data.phyDate;
    reformer.lstPhyScore = data.lstPhyScore;
    return reformer;
  }

  public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
  {
    // If Gson yields null for the JSON, the null check in the other overload returns null.
    return dataToReformer(strKey, (PhyResultData)FitGsonFactory.create().fromJson(strJson, PhyResultData.class), flg);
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
