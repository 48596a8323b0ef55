/*
 * Parses the JSON reply into a generic ResponseModel and lets TrainDetailsReformer fill itself
 * from it. Only the string overload produces a result.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainDetailsReformer;

public class TrainDetailsReformerImpl
  implements ReformerInterface
{
  public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
  {
    // Parsing happens before the reformer is built. dateToTrainDetailsReformer receives the model
    // exactly as Gson returned it.
    ResponseModel model = FitGsonFactory.create().fromJson(strJson, ResponseModel.class);
    TrainDetailsReformer reformer = new TrainDetailsReformer();
    reformer.dateToTrainDetailsReformer(model);
    return reformer;
  }

  /**
   * Returns null for any BaseData, so callers need the JSON overload to get a reformer.
   */
  public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
  {
    return null;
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
