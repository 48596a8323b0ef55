package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle.network.model.SignSearchModel;

public class SignSearchReformer extends BaseReformer {
    /**
     * Null when the response has no duibaEnt.
     */
    public SignSearchModel duibaEnt;
}
