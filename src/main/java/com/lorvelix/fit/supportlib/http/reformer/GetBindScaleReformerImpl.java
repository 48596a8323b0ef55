/*
 * Wraps the scale-device list from a GetBindScaleData response in a GetBindScaleReformer, parsing
 * JSON with the FitGsonFactory Gson first when it gets a string.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GetBindScaleData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.GetBindScaleReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

public class GetBindScaleReformerImpl
  implements ReformerInterface
{
  public String getURL(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }

  public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
  {
    return null;
  }

  public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
  {
    // Passes flg through unchanged, though the BaseData overload does not read it.
    return dataToReformer(strKey, (GetBindScaleData)FitGsonFactory.create().fromJson(strJson, GetBindScaleData.class), flg);
  }

  public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
  {
    // There is no null check, so baseData must be a non-null GetBindScaleData or the cast and
    // field read fail.
    GetBindScaleData data = (GetBindScaleData)baseData;
    GetBindScaleReformer reformer = new GetBindScaleReformer();
    // The reformer gets the same list reference, not a copy.
    reformer.lstScaleDevice = data.lstScaleDevice;
    return reformer;
  }
}
