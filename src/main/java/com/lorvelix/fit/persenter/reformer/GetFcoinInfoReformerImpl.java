/*
 * Converts the F-coin detail response into a GetFcoinInfoReformer, formatting each energy entry in
 * place. A minus sign in the value marks it as a loss, and that choice sets the color resource;
 * other values gain a plus prefix. The last entry's tradeId and the hasNextPage value go to the
 * reformer. The list itself is handed over rather than copied, so the data and the reformer share
 * the changed entries.
 */
package com.lorvelix.fit.persenter.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.persenter.data.GetFcoinInfoData;
import com.lorvelix.fit.persenter.model.GetFcoinInfoModel;

/**
 * 获取F币详情 = GetFcoinInfoReformerImpl
 */
public class GetFcoinInfoReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        Gson gson=FitGsonFactory.create();
        return dataToReformer(strKey, (GetFcoinInfoData) gson.fromJson(strJson, GetFcoinInfoData.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg) {
        // The caller must pass a GetFcoinInfoData; any other BaseData subtype makes this cast
        // throw ClassCastException.
        GetFcoinInfoData getFcoinInfoData = (GetFcoinInfoData) data;
        GetFcoinInfoReformer reformers = new GetFcoinInfoReformer();

        for(GetFcoinInfoModel model: getFcoinInfoData.lstEnergyDet) {
            // A value containing "-" keeps its text, so "-5" stays "-5"; any other value gets a
            // "+" prefix, so "20" becomes "+20".
            if (model.energyValue.contains("-")) {
                model.energyColor = R.color.color_ff6a49;
            } else {
                model.energyValue = String.format("+%s", model.energyValue);
                model.energyColor = R.color.color_2ac77d;
            }
            // The color is chosen again from the value as it now stands; the added "+" holds no
            // minus sign, so the result matches the branch above.
            model.energyColor = model.energyValue.contains("-") ? R.color.color_ff6a49 : R.color.color_2ac77d;
            // tradeId comes from the entry that indexOf places at the last index; an empty list
            // leaves it unset.
            if(getFcoinInfoData.lstEnergyDet.indexOf(model)==getFcoinInfoData.lstEnergyDet.size()-1){
                reformers.tradeId = model.tradeId;
            }
        }

        reformers.hasNextPage = getFcoinInfoData.hasNextPage;
        // This is the same list object the data holds, already changed by the loop.
        reformers.lstEnergyDet = getFcoinInfoData.lstEnergyDet;
        return reformers;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }
}
