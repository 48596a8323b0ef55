/*
 * Converts the home page response into a GetPageHomeReformer. The String overload parses the JSON
 * with FitGsonFactory. The BaseData overload copies the simple fields, then reworks the live,
 * spot, topic and recommend sections in place on the parsed models before attaching them. As a
 * result, the reformer and the data object share the same altered objects. Each of those four
 * sections is attached only when it is present with a non-empty list; otherwise its reformer field
 * stays null.
 */
package com.lorvelix.fit.persenter.reformer;

import android.os.SystemClock;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.persenter.data.GetPageHomeData;
import com.lorvelix.fit.persenter.model.FindLiveItemModel;
import com.lorvelix.fit.persenter.model.FindNewsModel;
import com.lorvelix.fit.persenter.model.FindSpecialModel;

import java.util.ArrayList;

public class GetPageHomeReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strUrl, String resString, boolean hideMask) {
        return this.dataToReformer(strUrl, (GetPageHomeData) FitGsonFactory.create().fromJson(resString, GetPageHomeData.class), hideMask);
    }

    @Override
    public BaseReformer dataToReformer(String strUrl, BaseData baseData, boolean hideMask) {
        GetPageHomeData data = (GetPageHomeData)baseData;
        GetPageHomeReformer reformer = new GetPageHomeReformer();
        reformer.orderNumber = data.orderNumber;
        reformer.lstOptions = data.lstOptions;
        reformer.lstOptionsSec = data.lstOptionsSec;
        reformer.lstNewAd = data.lstNewAd;
        reformer.lstCarousel = data.lstCarousel;
        reformer.entMissionPart = data.entMissionPart;
        reformer.entVip = data.entVip;

        // 判断直播
        if(data.entLive != null && data.entLive.lstLive.size() > 0) {
            for (FindLiveItemModel liveItem :  data.entLive.lstLive) {
                // Names and subtitles longer than 12 characters are cut to their first 12
                // characters and followed by "...". A 15-character name ends up as 12 characters
                // plus the ellipsis.
                if (liveItem.liveName.length() > 12) {
                    liveItem.liveName = liveItem.liveName.substring(0, 12) + "...";
                }
                if (liveItem.liveSubTitle.length() > 12) {
                    liveItem.liveSubTitle = liveItem.liveSubTitle.substring(0, 12) + "...";
                }

                // The current time is the device clock plus the offset returned by
                // SharePreferenceUtils2.getTimeDiff.
                long currentTime = System.currentTimeMillis() + SharePreferenceUtils2.getTimeDiff();
                // Moves the start time from wall-clock milliseconds onto the
                // SystemClock.elapsedRealtime base by adding the time left until start to the
                // current elapsed time. For a start 60000 ms away when elapsedRealtime is 500000,
                // the stored value is "560000". That value does not shift if the device clock is
                // later changed.
                liveItem.liveStartTime = String.valueOf((StringUtils.string2Long(liveItem.liveStartTime) - currentTime) + SystemClock.elapsedRealtime());
            }

            reformer.entLive = data.entLive;
        }

        // 判断精选
        if(data.entSpot != null && data.entSpot.lstSpot.size() != 0) {
            for (FindNewsModel newsModel : data.entSpot.lstSpot) {
                // Spot type "1" gets a tag label with no duration. Any other type gets a label
                // that includes videoTime formatted by convertTimeByVideo, with or without the
                // original tag.
                if("1".equals(newsModel.spotType)){
                    if(StringUtils.isNull(newsModel.spotTag)){
                        newsModel.spotTag = StringUtils.getStringResources(R.string.model12_045);
                    }else{
                        newsModel.spotTag = String.format(StringUtils.getStringResources(R.string.fit_app_107), newsModel.spotTag);
                    }
                }else{
                    if(StringUtils.isNull(newsModel.spotTag))
                        newsModel.spotTag = String.format(StringUtils.getStringResources(R.string.fit_app_108), StringUtils.convertTimeByVideo(newsModel.videoTime));
                    else
                        newsModel.spotTag = String.format(StringUtils.getStringResources(R.string.fit_app_109), newsModel.spotTag, StringUtils.convertTimeByVideo(newsModel.videoTime));
                }
            }

            reformer.entSpot = data.entSpot;
        }

        // 判断发现专题
        if(data.entNewTopic != null && data.entNewTopic.lstNewTopic.size() != 0){
            for (FindSpecialModel topicModel : data.entNewTopic.lstNewTopic) {
                for (PlanModel planModel : topicModel.lstTraint) {
                    planModel.courseInfo = String.format(StringUtils.getStringResources(R.string.common_382),
                            planModel.trainDuration,planModel.calorie, StringUtils.difficultyLevel(planModel.difficultyLevel));
                }
            }

            reformer.entNewTopic = data.entNewTopic;
        }

        // 判断推荐
        if(data.entRecommend != null && data.entRecommend.lstRecommend.size() > 0) {
            ArrayList<PlanModel> lstRecommend = data.entRecommend.lstRecommend;
            ArrayList<ArrayList<PlanModel>> recommendData = new ArrayList<>();
            ArrayList<PlanModel> recommendDataBranch = new ArrayList<>();

            // Besides filling courseInfo, this loop groups the plans into pairs for dataList. A
            // full pair is flushed before the next plan is added, and the last group is flushed at
            // the final plan, so five plans give [a,b], [c,d] and [e].
            for (PlanModel planModel : lstRecommend) {
                planModel.courseInfo = String.format(StringUtils.getStringResources(R.string.common_382),
                        planModel.trainDuration,planModel.calorie, StringUtils.difficultyLevel(planModel.difficultyLevel));

                if (recommendDataBranch.size() == 2) {
                    recommendData.add(recommendDataBranch);
                    recommendDataBranch = new ArrayList<>();
                }
                recommendDataBranch.add(planModel);

                if (lstRecommend.indexOf(planModel) == lstRecommend.size() - 1) {
                    recommendData.add(recommendDataBranch);
                }
            }

            reformer.entRecommend = data.entRecommend;
            // dataList is set on the same FindRecommendModel that the data object holds, while
            // lstRecommend stays the flat list.
            reformer.entRecommend.dataList = recommendData;
        }

        reformer.lstHotWords = data.lstHotWords;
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
