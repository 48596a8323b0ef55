/*
 * Maps a paged action-list response onto a BrowseActionReformer. The string overload parses JSON
 * into BrowseActionData and delegates. The object overload copies the paging flag and the list
 * across unchanged.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseActionData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseActionReformer;

public class BrowseActionListReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, BrowseActionData.class), isHttpGET);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        // Returns null when there is nothing to map, which includes a null parse result.
        if (mBaseData == null) return null;
        BrowseActionData browseActionData = (BrowseActionData) mBaseData;
        BrowseActionReformer browseActionReformer = new BrowseActionReformer();
        browseActionReformer.hasNextPage = browseActionData.hasNextPage;
        // Only the list reference is assigned, so the reformer and the data object share one list
        // and the same elements.
        browseActionReformer.lstActDetInfo = browseActionData.lstActDetInfo;
        return browseActionReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        // No URL or nested reformer is provided here; both lookups return null.
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
