/*
 * Turns a hot-words response into a GetMallHotWordsReformer by carrying over its lstHotWords list.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GetMallHotWordsData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallHotWordsReformer;

public class GetMallHotWordsReformerImpl implements ReformerInterface {

    /**
     * A failed parse or conversion is logged and answered with the empty reformer made here rather
     * than null. A null parse result also ends here, since reading its field throws inside the
     * try.
     */
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg) {
        GetMallHotWordsReformer reformer = new GetMallHotWordsReformer();
        try {
            Gson locGson = new Gson();
            return dataToReformer(strKey, locGson.fromJson(strJson, GetMallHotWordsData.class), flg);
        } catch (Exception e) {
            LogUtils.e(e);
            return reformer;
        }
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg) {
        GetMallHotWordsData data = (GetMallHotWordsData) baseData;

        GetMallHotWordsReformer reformer = new GetMallHotWordsReformer();

        // The list is the same object as in the parsed response, not a copy.
        reformer.lstHotWords = data.lstHotWords;

        return reformer;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }
}
