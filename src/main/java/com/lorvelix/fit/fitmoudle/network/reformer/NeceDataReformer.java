/*
 * Parses the verification-code response started by PresenterImpl.getNeceData and exposes its
 * timeKey in a NeceDataUIReformer. The JSON overload passes isFinish as false. A null parse result
 * gives a reformer whose timeKey is unset.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.network.data.NeceData;

public class NeceDataReformer implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String url, String struct, boolean isFinish) {
        NeceData data = FitGsonFactory.create().fromJson(struct, NeceData.class);
        return this.dataToReformer(url, data, false);
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData struct, boolean isFinish) {
        NeceData reformerData = (NeceData) struct;

        NeceDataUIReformer uiReformer = new NeceDataUIReformer();

        // Gson returns null for empty JSON input, so this check also covers an empty body.
        if (reformerData != null) {
            uiReformer.timeKey = reformerData.timeKey;
        }
        return uiReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

}
