/*
 * Builds the view model for a single video's detail page. JSON is parsed into
 * BrowseVideoDetailsData, and the object overload copies its fields into a new
 * BrowseVideoDetailsModel. It then adds a formatted category label and wraps the model in a
 * BrowseVideoDetailsReformer.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsModel;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseVideoDetailsReformer;

public class BrowseVideoDetailsReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        // Passes false for isHttpGET whatever the caller gave. The object overload never reads the
        // flag, so the result is unaffected.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, BrowseVideoDetailsData.class), false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        if (mBaseData == null) return null;
        BrowseVideoDetailsData detailsData = (BrowseVideoDetailsData) mBaseData;
        BrowseVideoDetailsReformer detailsReformer = new BrowseVideoDetailsReformer();
        // The model is a separate object from the parsed data, so the reformer does not keep the
        // data instance itself.
        BrowseVideoDetailsModel detailsModel = new BrowseVideoDetailsModel();
        detailsModel.tpcId = detailsData.tpcId;
        detailsModel.imageUrl = detailsData.imageUrl;
        detailsModel.tpcTitle = detailsData.tpcTitle;
        detailsModel.categoryName = detailsData.categoryName;
        detailsModel.duration = detailsData.duration;
        detailsModel.tpcDescribe = detailsData.tpcDescribe;
        detailsModel.videoURL = detailsData.videoURL;
        detailsModel.likeNum = detailsData.likeNum;
        detailsModel.isLike = detailsData.isLike;
        detailsModel.commentNumber = detailsData.commentNumber;
        detailsModel.shareNumber = detailsData.shareNumber;
        detailsModel.olapInfo = detailsData.olapInfo;
        // The label is "#", the category name, two spaces, a bullet and two spaces, followed by
        // the duration as formatted by StringUtils.convertTimeByVideo. For category Yoga it begins
        // "#Yoga  •  ". A null categoryName appears as the text null.
        detailsModel.strCategory = "#" + detailsData.categoryName + "  •  " + StringUtils.convertTimeByVideo(detailsData.duration);
        detailsReformer.browseVideoDetailsModel = detailsModel;
        return detailsReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        // Both lookups return null in this class.
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
