/*
 * Reformer carrying the GetBindScaleModel list lstScaleDevice; it does not declare Serializable
 * itself.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.GetBindScaleModel;

import java.util.ArrayList;

public class GetBindScaleReformer extends BaseReformer
{
    public ArrayList<GetBindScaleModel> lstScaleDevice;
}
