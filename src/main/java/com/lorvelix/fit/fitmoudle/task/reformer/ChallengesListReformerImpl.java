/*
 * Turns a challenge-list response into a ChallengesReformer. The body is parsed as ChallengesData,
 * and its lstMission is copied only when it holds at least one entry. PresenterImpl uses this for
 * both the all-challenges list and the my-challenges list.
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

public class ChallengesListReformerImpl implements ReformerInterface {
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
        // Both list endpoints return this same shape, which is why one reformer serves them both.
        ChallengesData dekaron = gson.fromJson(strJson, ChallengesData.class);
        return dataToReformer(strKey, dekaron, flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg) {
        ChallengesData challengesData = (ChallengesData) baseData;
        ChallengesReformer entReformer = new ChallengesReformer();
        // A null or empty list leaves entReformer.lstMission at whatever ChallengesReformer sets
        // by default. Callers cannot tell an empty list from a missing one.
        if (null != challengesData.lstMission && challengesData.lstMission.size() != 0) {
            entReformer.lstMission = challengesData.lstMission;
        }
        return entReformer;
    }
}
