package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntErrorModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.GetTrainActModel;

/**
 * The camp offer of getTrainActId4Resource; result "N" carries the server's error instead.
 */
public class GetTrainActReformer extends BaseReformer {
    public String result;
    public EntErrorModel entError;
    public GetTrainActModel trainActModel;
}
