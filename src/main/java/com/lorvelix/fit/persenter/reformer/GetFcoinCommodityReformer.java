/*
 * Holds the converted F-coin commodity list and the position of the default selection, both filled
 * by GetFcoinCommodityReformerImpl.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.persenter.model.GetFcoinCommodityModel;

import java.util.ArrayList;

/**
 * 获取F币商品 = GetFcoinCommodityReformer.
 */
public class GetFcoinCommodityReformer extends BaseReformer {

    public ArrayList<GetFcoinCommodityModel> lstFcoinCommodity;

    /**
     * Stays -1 when no commodity carries defaultFlag "1".
     */
    public int defaultSelIndex = -1;
}
