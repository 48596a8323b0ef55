/*
 * Converts payment-info JSON into a GetCusPayInfoReformer. The string overload parses with the
 * app's Gson factory and hands off to the BaseData overload. That overload keeps only the first
 * package's commodities and auto-renew flag, plus the offer fields and selected index. The URL and
 * interface lookups return null.
 */
package com.lorvelix.fit.common.reformer.common;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.GetCusPayInfoData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.VipCommodityEntity;
import com.lorvelix.fit.common.utils.FitGsonFactory;

public class GetCusPayInfoReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isReadCache) {
        GetCusPayInfoData getCusPayInfoData=FitGsonFactory.create().fromJson(strJson, GetCusPayInfoData.class);
        return dataToReformer(strKey,getCusPayInfoData,false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean isReadCache) {
        if(baseData == null){
            return null;
        }
        GetCusPayInfoData getCusPayInfoData=(GetCusPayInfoData) baseData;
        GetCusPayInfoReformer getCusPayInfoReformer = new GetCusPayInfoReformer();
        VipCommodityEntity vipCommodityEntity=new VipCommodityEntity();
        // Only element 0 of lstVipPackage is read. A null list throws NullPointerException and an
        // empty one throws IndexOutOfBoundsException, instead of returning null. With three
        // packages, for example, only the first one's commodities and auto-renew flag reach the
        // result, and the other two are dropped.
        vipCommodityEntity.lstVipCommodity=getCusPayInfoData.lstVipPackage.get(0).lstVipCommodity;
        vipCommodityEntity.isAutoRenew=getCusPayInfoData.lstVipPackage.get(0).isAutoRenew;
        getCusPayInfoReformer.entVipPackage=vipCommodityEntity;
        getCusPayInfoReformer.offersFlg=getCusPayInfoData.offersFlg;
        getCusPayInfoReformer.offersLink=getCusPayInfoData.offersLink;
        getCusPayInfoReformer.selCommodityIndex=getCusPayInfoData.selCommodityIndex;
        return getCusPayInfoReformer;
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
