/*
 * Extracts only the like, comment and share counts from a browse reply. It returns them in a
 * BrowseArticleListReformer whose lists and other fields are left unset. The string overload
 * parses the JSON with the shared Gson and delegates to the BaseData overload.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.BrowseData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

public class BrowseLikeCommentShareReformerImpl implements ReformerInterface {
    @Override
    public String getURL(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitCode) {
        return null;
    }

    @Override
    public BaseReformer dataToReformer(String key, String value, boolean isRefresh) {
        Gson gson = FitGsonFactory.create();
        // Gson yields null for a null or empty body, and the overload below then returns null
        // instead of a reformer.
        BrowseData data = gson.fromJson(value, BrowseData.class);
        return dataToReformer(key, data, isRefresh);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData object, boolean isRefresh) {
        if (object == null) return null;
        // Any other BaseData subtype fails this cast with ClassCastException.
        BrowseData data = (BrowseData) object;
        BrowseArticleListReformer reformer = new BrowseArticleListReformer();
        reformer.likeNum = data.likeNum;
        reformer.commentNumber = data.commentNumber;
        reformer.shareNumber = data.shareNumber;
        return reformer;
    }
}
