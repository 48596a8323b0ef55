package com.lorvelix.fit.persenter.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.persenter.model.GetFcoinInfoModel;

import java.util.ArrayList;

//获取F币详情(data)
public class GetFcoinInfoData extends BaseData {

    /**
     * One page of F-coin trades. hasNextPage is a String flag, as in BrowseData.
     */
    public ArrayList<GetFcoinInfoModel> lstEnergyDet;

    public String hasNextPage;
}
