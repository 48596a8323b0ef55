/*
 * Maps a body-fat scale purchase response into a BodyFatSteelyarBuyReformer that holds the product
 * list lstPro. The string overload deserializes the JSON with the Gson instance from
 * FitGsonFactory and forwards the result, with its flag, to the BaseData overload, which copies
 * the list onto the reformer. getReformerInterface and getURL return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.BodyFatSteelyarBuyData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFatSteelyarBuyReformer;

public class BodyFatSteelyarBuyReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String s, String s1, boolean isLocalOrRunTime) {
        // Gson fills BodyFatSteelyarBuyData by matching JSON keys to field names, and it skips
        // keys that have no matching field.
        BodyFatSteelyarBuyData trainVideoData = FitGsonFactory.create().fromJson(s1, BodyFatSteelyarBuyData.class);
        return dataToReformer(s,trainVideoData,isLocalOrRunTime);
    }

    @Override
    public BaseReformer dataToReformer(String s, BaseData baseData, boolean b) {
        BodyFatSteelyarBuyData result = (BodyFatSteelyarBuyData) baseData;
        BodyFatSteelyarBuyReformer chanelEntity = new BodyFatSteelyarBuyReformer();
        // Only the reference is assigned, so the reformer and the data object share one list and a
        // change through either shows in both.
        chanelEntity.lstPro = result.lstPro;
        return chanelEntity;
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
