/*
 * Turns the week-download answer into lists for the downloader. linkUrls and linkSizes get one
 * entry per item, in order. Each item then goes either to linkIds, by its categoryId, or to
 * musicInfoList as a VideoInfoData. The string overload parses the JSON into CustomizeData with
 * FitGsonFactory and passes it to the BaseData overload.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.CustomizeData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.DownLoadReformer;

import java.util.ArrayList;

/**
 * getWeekCusUrl: the week's files to cache, whose urls and sizes are listed side by side. Entries
 * with a musicId are background music, also listed in musicInfoList to be copied to the music
 * folder once downloaded; the others are course videos, whose ids are listed.
 */
public class DownLoadReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strCacheId, String strData, boolean pIsRef) {
        return dataToReformer(strCacheId, FitGsonFactory.create().fromJson(strData, CustomizeData.class), pIsRef);
    }

    @Override
    public BaseReformer dataToReformer(String strCacheId, BaseData baseData, boolean pIsRef) {
        // A missing or unparsable answer yields null, not an empty reformer.
        if (baseData == null) return null;
        CustomizeData data = (CustomizeData) baseData;
        DownLoadReformer reformer = new DownLoadReformer();
        // A missing list becomes empty, so the loop below runs zero times and every output list is
        // empty but not null.
        reformer.lstRet = data.lstRet == null ? new ArrayList<>() : data.lstRet;
        reformer.linkIds = new ArrayList<>();
        reformer.linkUrls = new ArrayList<>();
        reformer.linkSizes = new ArrayList<>();
        reformer.musicInfoList = new ArrayList<>();
        for (CustomizeModel.CustomUrlEntity entity : reformer.lstRet) {
            reformer.linkUrls.add(entity.linkUrl);
            reformer.linkSizes.add(entity.linkSize);
            // Example: three entries, one of them with a musicId, give three urls and three sizes,
            // two linkIds and one musicInfoList entry, so linkIds is not index-aligned with
            // linkUrls.
            if (StringUtils.isNull(entity.musicId)) {
                reformer.linkIds.add(entity.categoryId);
            } else {
                VideoInfoData music = new VideoInfoData();
                music.categoryId = entity.categoryId;
                music.linkUrl = entity.linkUrl;
                music.linkSize = entity.linkSize;
                music.musicId = entity.musicId;
                music.musicName = entity.musicName;
                reformer.musicInfoList.add(music);
            }
        }
        return reformer;
    }

    /**
     * getURL and getReformerInterface return null; this class only converts answers.
     */
    @Override
    public String getURL(EnumConstant.FitUrl type) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl type) {
        return null;
    }
}
