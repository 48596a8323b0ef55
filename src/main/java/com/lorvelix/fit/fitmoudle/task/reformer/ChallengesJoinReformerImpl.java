/*
 * Turns the join response into a ChallengesJoinReformer. A body with a top-level message becomes a
 * reformer that carries only that text. Any other body goes through Gson as a ChallengesModel and
 * is stored in challengesJoinData. strKey and flg are ignored by both overloads.
 */
package com.lorvelix.fit.fitmoudle.task.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesJoinReformer;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengesJoinReformerImpl implements ReformerInterface {
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        // Returns no URL; PresenterImpl gets the join URL from ReformerImpl instead.
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        Gson gson = FitGsonFactory.create();
        // A body with a top-level "message" field counts as a server message.
        // Only message is filled and challengesJoinData stays unset.
        if (strJson.contains("message")) {
            try {
                ChallengesJoinReformer entReformer = new ChallengesJoinReformer();
                // The contains check only tests for the substring, so "message" inside a value
                // also gets here. If there is no such top-level key, or the parse throws
                // JSONException, control falls through to the Gson path below.
                JSONObject result = new JSONObject(strJson);
                if (result.has("message")) {
                    entReformer.message = result.optString("message");
                    return entReformer;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached for bodies without "message", or whenever the message branch did not return.
        ChallengesModel dekaron = gson.fromJson(strJson, ChallengesModel.class);
        return dataToReformer(strKey, dekaron, flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg) {
        // The cast expects a ChallengesModel, which is the type the String overload produces.
        ChallengesModel challengesInfo = (ChallengesModel) baseData;
        ChallengesJoinReformer entReformer = new ChallengesJoinReformer();
        entReformer.challengesJoinData = challengesInfo;
        return entReformer;
    }
}
