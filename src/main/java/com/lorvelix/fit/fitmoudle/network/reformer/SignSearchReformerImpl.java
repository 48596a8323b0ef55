/*
 * Turns the sign-in query response into a SignSearchReformer by copying the nested duibaEnt block,
 * field by field, into a new SignSearchModel. The JSON overload parses with FitGsonFactory and
 * delegates to the BaseData overload. The two lookup methods return null.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle.network.data.SignSearchData;
import com.lorvelix.fit.fitmoudle.network.model.SignSearchModel;

public class SignSearchReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String url, String json, boolean isFinish) {
        return this.dataToReformer(url, FitGsonFactory.create().fromJson(json, SignSearchData.class), isFinish);
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData data, boolean isFinish) {
        SignSearchData signSearchData = (SignSearchData)data;
        SignSearchReformer uiReformer = new SignSearchReformer();

        // When duibaEnt is absent, the reformer's duibaEnt stays unset, so consumers need to check
        // it for null.
        if (signSearchData.duibaEnt != null) {
            // A new model is built rather than reusing the parsed object, so only the nine fields
            // below carry over.
            uiReformer.duibaEnt = new SignSearchModel();
            uiReformer.duibaEnt.status = signSearchData.duibaEnt.status;
            uiReformer.duibaEnt.todaySigned = signSearchData.duibaEnt.todaySigned;
            uiReformer.duibaEnt.credits = signSearchData.duibaEnt.credits;
            uiReformer.duibaEnt.activityCount = signSearchData.duibaEnt.activityCount;
            uiReformer.duibaEnt.creditsTomorrow = signSearchData.duibaEnt.creditsTomorrow;
            uiReformer.duibaEnt.activityCountTomorrow = signSearchData.duibaEnt.activityCountTomorrow;
            uiReformer.duibaEnt.message = signSearchData.duibaEnt.message;
            uiReformer.duibaEnt.autourl = signSearchData.duibaEnt.autourl;
            uiReformer.duibaEnt.mallurl = signSearchData.duibaEnt.mallurl;
        }
        return uiReformer;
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
