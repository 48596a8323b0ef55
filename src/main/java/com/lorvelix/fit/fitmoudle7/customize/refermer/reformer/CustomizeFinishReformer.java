/*
 * Reformer carrying only the CustomDataEntity for a finished customization, the same type as
 * CustomizeData.entCusData.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CustomizeModel;

import java.io.Serializable;

public class CustomizeFinishReformer extends BaseReformer implements Serializable {

    //定制内容
    public CustomizeModel.CustomDataEntity entCusData;
}
