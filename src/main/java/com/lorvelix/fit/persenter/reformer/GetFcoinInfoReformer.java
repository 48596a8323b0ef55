package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.persenter.model.GetFcoinInfoModel;

import java.util.ArrayList;

/**
 * 获取F币详情 = GetFcoinInfoReformer.
 */
public class GetFcoinInfoReformer extends BaseReformer {

    public ArrayList<GetFcoinInfoModel> lstEnergyDet;

    public String hasNextPage;

    /**
     * The tradeId of the last row of lstEnergyDet, null for an empty page.
     */
    public String tradeId;
}
