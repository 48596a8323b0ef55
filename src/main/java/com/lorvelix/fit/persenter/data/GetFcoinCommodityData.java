/*
 * Holds the F-coin packages parsed from the commodity answer, one element each.
 */
package com.lorvelix.fit.persenter.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.persenter.model.GetFcoinCommodityModel;

import java.util.ArrayList;

//获取F币商品(data)
public class GetFcoinCommodityData extends BaseData {

    public ArrayList<GetFcoinCommodityModel> lstFcoinCommodity;
}
