/*
 * Turns a challenge-detail JSON body into a ChallengesReformer. The String overload parses the
 * body as a ChallengesModel with the shared Gson setup, and the BaseData overload stores that
 * model in entDekaron. strKey and flg are accepted but never read.
 */
package com.lorvelix.fit.fitmoudle.task.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;

public class ChallengesInfoReformerImpl implements ReformerInterface {
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        // Returns no reformer, so this class serves only for conversion.
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        Gson gson = FitGsonFactory.create();
        // Gson returns null for an empty body, and that null then reaches entDekaron unchanged.
        ChallengesModel dekaron = gson.fromJson(strJson, ChallengesModel.class);
        return dataToReformer(strKey, dekaron, flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg) {
        // Any BaseData other than a ChallengesModel makes this cast throw ClassCastException.
        ChallengesModel challengesInfo = (ChallengesModel) baseData;
        ChallengesReformer entReformer = new ChallengesReformer();
        entReformer.entDekaron = challengesInfo;
        return entReformer;
    }
}
