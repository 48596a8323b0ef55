/*
 * Turns the joined-users response into a ChallengesReformer. The body is parsed as ChallengesData,
 * and only its lstJoinUser list is copied over; every other field of the parsed data is dropped.
 * The two overrides that return null show that this class is used only for conversion.
 */
package com.lorvelix.fit.fitmoudle.task.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesData;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;

public class ChallengesJoinUsersReformerImpl implements ReformerInterface {
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {

        Gson gson = FitGsonFactory.create();
        // The same ChallengesData type also parses the list and winner responses. Each reformer
        // reads a different field from it.
        ChallengesData challengesInfo = gson.fromJson(strJson, ChallengesData.class);
        return dataToReformer(strKey, challengesInfo, flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg) {
        ChallengesData challengesData = (ChallengesData) baseData;
        ChallengesReformer entReformer = new ChallengesReformer();
        // The list is copied as a reference, not as a copy, and an empty or null list is passed on
        // as it is.
        entReformer.lstJoinUser = challengesData.lstJoinUser;
        return entReformer;
    }
}
