/*
 * Maps the hot-search response into a HotWordsReformer. The string overload parses the JSON with
 * the shared Gson factory and delegates to the BaseData overload. That overload copies each hot
 * word into a fresh HotWordsModel and passes the hot-course list through unchanged.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.persenter.data.HotWordsData;
import com.lorvelix.fit.persenter.model.HotWordsModel;

import java.util.ArrayList;

public class HotSearchWordsReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String requestUrl, String strValue, boolean oldUser) {
        HotWordsData mData = (HotWordsData) FitGsonFactory.create().fromJson(strValue, HotWordsData.class);
        return dataToReformer(requestUrl, mData, oldUser);
    }

    @Override
    public BaseReformer dataToReformer(String requestUrl, BaseData baseData, boolean oldUser) {
        HotWordsData data = (HotWordsData) baseData;
        HotWordsReformer reformer = new HotWordsReformer();

        // When the word list is null or empty, hotWordsList is never assigned and stays null, so
        // consumers must handle null rather than an empty list.
        if (data.lstHotWords != null && data.lstHotWords.size()>0){
            ArrayList<HotWordsModel> arrayList = new ArrayList<>();
            for (HotWordsModel model : data.lstHotWords){
                // Only these five fields are carried over into the new model; any other field of
                // the parsed word is dropped.
                HotWordsModel reformerModel = new HotWordsModel();
                reformerModel.wordId = model.wordId;
                reformerModel.wordName = model.wordName;
                reformerModel.isH5 = model.isH5;
                reformerModel.olapInfo = model.olapInfo;
                reformerModel.jumpLink = model.jumpLink;
                arrayList.add(reformerModel);
            }
            reformer.hotWordsList = arrayList;
        }
        // The course list is the parsed list itself and may be null.
        reformer.lstHotCourses = data.lstHotCourses;
        return reformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl interfaceUrl) {
        return null;
    }
}
