/*
 * Converts the topic list response into a GetNewTopicReformer. The String overload parses the JSON
 * with FitGsonFactory and delegates to the BaseData overload. That overload passes the carousel
 * through and builds one LstTopicModel for each entry of lstSpotTag. A section whose sortType is
 * "0" lists new content items, while any other sortType flattens its tags' sub-tags into one list.
 * Either way, each section's lstData is a single flat list of LstTopicTagModel rows, with isLast
 * flags marking where groups end.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;
import com.lorvelix.fit.persenter.data.GetNewTopicData;
import com.lorvelix.fit.persenter.model.LstSpotTagModel;
import com.lorvelix.fit.persenter.model.LstSubTagModel;
import com.lorvelix.fit.persenter.model.LstTagModel;
import com.lorvelix.fit.persenter.model.LstTopicModel;
import com.lorvelix.fit.persenter.model.LstTopicTagModel;

import java.util.ArrayList;

public class GetNewTopicReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strUrl, String resString, boolean hideMask) {
        return this.dataToReformer(strUrl, (GetNewTopicData) FitGsonFactory.create().fromJson(resString, GetNewTopicData.class), hideMask);
    }

    @Override
    public BaseReformer dataToReformer(String strUrl, BaseData baseData, boolean hideMask) {
        GetNewTopicData data = (GetNewTopicData)baseData;
        GetNewTopicReformer reformer = new GetNewTopicReformer();
        reformer.lstCarousel = data.lstCarousel;

        ArrayList<LstTopicModel> topicLst = new ArrayList<>();
        for (LstSpotTagModel spotTag : data.lstSpotTag) {
            LstTopicModel spotModel = new LstTopicModel();
            spotModel.sortId = spotTag.sortId;
            spotModel.sortName = spotTag.sortName;
            spotModel.sortType = spotTag.sortType;

            ArrayList<LstTopicTagModel> topicTagLst = new ArrayList<>();
            // Only "0" selects the content layout; a null sortType or any other value takes the
            // tag branch below.
            if ("0".equals(spotTag.sortType)) {
                for (LstTagModel tagModel : spotTag.lstNewCon) {
                    LstTopicTagModel tagDetail = new LstTopicTagModel();
                    tagDetail.spotImg = tagModel.spotImg;
                    tagDetail.spotTitle = tagModel.spotTitle;
                    tagDetail.spotCon = tagModel.spotCon;
                    tagDetail.spotType = tagModel.spotType;
                    tagDetail.spotUrl = tagModel.spotUrl;
                    tagDetail.spotId = tagModel.spotId;
                    tagDetail.spotDate = DateUtils10.convertCommentDate(DateUtils.date2TimeStamp(tagModel.spotDate, "yyyy-MM-dd"));
                    // A missing video time becomes an empty string instead of going through
                    // convertTimeByVideo, so items without a video show no duration.
                    tagDetail.videoTime = StringUtils.isNull(tagModel.videoTime) ? "" : StringUtils.convertTimeByVideo(tagModel.videoTime);
                    tagDetail.likeNum = tagModel.likeNum;
                    // Marks the last item of the section by checking whether its indexOf position
                    // is the final index. For three items, only the third gets true.
                    tagDetail.isLast = spotTag.lstNewCon.indexOf(tagModel) == spotTag.lstNewCon.size() - 1;
                    topicTagLst.add(tagDetail);
                }
                spotModel.lstData = topicTagLst;
            } else {
                // Each sub-tag becomes its own row, which repeats its parent's title and index.
                // For tag A with two sub-tags and tag B with one, the rows are A/0/false, A/0/true
                // and B/1/true. So isLast marks the end of each parent tag's group, not the end of
                // the section.
                for (LstTagModel tagModel : spotTag.lstTag) {
                    for (LstSubTagModel subModel : tagModel.lstSubTag) {
                        LstTopicTagModel topicTag = new LstTopicTagModel();
                        topicTag.tagTitle = tagModel.tagTitle;
                        topicTag.tagIndex = spotTag.lstTag.indexOf(tagModel);
                        topicTag.subTagId = subModel.subTagId;
                        topicTag.subTagImg = subModel.subTagImg;
                        topicTag.subTagTitle = subModel.subTagTitle;
                        topicTag.isLast = tagModel.lstSubTag.indexOf(subModel) == tagModel.lstSubTag.size() - 1;
                        topicTagLst.add(topicTag);
                    }
                }
                spotModel.lstData = topicTagLst;
            }

            topicLst.add(spotModel);
        }
        reformer.lstSpotTag = topicLst;

        return reformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl urlPath) {
        return null;
    }
}
