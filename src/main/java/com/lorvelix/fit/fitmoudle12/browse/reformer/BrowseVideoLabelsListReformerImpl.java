/*
 * Builds a paged list of videos for one category. The parsed BrowseVideoDetailsData acts as a
 * container: its categoryName and hasNextPage describe the page, and its lstVideo holds the
 * entries. Each entry is copied into a new BrowseVideoDetailsData together with a ready-made
 * category label.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseVideoLabelsListReformer;

import java.util.ArrayList;

public class BrowseVideoLabelsListReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        // Hands false on as isHttpGET. The overload below does not read it.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, BrowseVideoDetailsData.class), false);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        if (mBaseData == null) return null;
        BrowseVideoDetailsData detailsData = (BrowseVideoDetailsData) mBaseData;
        BrowseVideoLabelsListReformer listReformer = new BrowseVideoLabelsListReformer();
        listReformer.categoryName = detailsData.categoryName;
        ArrayList<BrowseVideoDetailsData> lstVideo = new ArrayList<>();
        // Iterates lstVideo directly, so the parsed response has to contain that list. An empty
        // list produces an empty page with only categoryName and hasNextPage set.
        for (BrowseVideoDetailsData videoData : detailsData.lstVideo) {
            // Fields not assigned here, including the entry's own categoryName, stay at their
            // defaults in the new object.
            BrowseVideoDetailsData videoDetails = new BrowseVideoDetailsData();
            videoDetails.tpcId = videoData.tpcId;
            videoDetails.imageUrl = videoData.imageUrl;
            videoDetails.tpcTitle = videoData.tpcTitle;
            videoDetails.duration = videoData.duration;
            videoDetails.videoURL = videoData.videoURL;
            videoDetails.isLike = videoData.isLike;
            videoDetails.likeNum = videoData.likeNum;
            videoDetails.commentNumber = videoData.commentNumber;
            videoDetails.shareNumber = videoData.shareNumber;
            videoDetails.tpcDescribe = videoData.tpcDescribe;
            videoDetails.olapInfo = videoData.olapInfo;
            videoDetails.lastDate = videoData.lastDate;
            // The category label uses the list's category name and each video's own duration
            videoDetails.strCategory = "#" + detailsData.categoryName + "  •  " + StringUtils.convertTimeByVideo(videoData.duration);
            lstVideo.add(videoDetails);
        }
        // The paging flag comes from the container, not from any entry.
        listReformer.hasNextPage = detailsData.hasNextPage;
        listReformer.lstVideo = lstVideo;
        return listReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
