/*
 * Converts a topic-detail response into a GetNewTopicDetReformer for display. The String overload
 * parses the JSON with FitGsonFactory and hands off to the BaseData overload. That overload copies
 * the header fields, then rebuilds each section of lstTopicDet according to its detType: spot
 * articles, videos or training plans. While copying, it works out display values: titles styled
 * with a tag badge by mixImgAndTextContent, relative dates, formatted video durations, a download
 * flag from the local video cache, and plan text colored by setPointColor. Both helpers read
 * resources through BaseApplication.appliContext, so that context must be set before conversion
 * runs.
 */
package com.lorvelix.fit.persenter.reformer;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomImageSpan;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;
import com.lorvelix.fit.persenter.model.GetNewTopicDetData;
import com.lorvelix.fit.persenter.model.LstTagModel;
import com.lorvelix.fit.persenter.model.LstTopicDetModel;
import com.lorvelix.fit.persenter.model.LstVideoModel;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheDBManager;

import java.util.ArrayList;

public class GetNewTopicDetReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String strUrl, String resString, boolean hideMask) {
        return this.dataToReformer(strUrl, (GetNewTopicDetData) FitGsonFactory.create().fromJson(resString, GetNewTopicDetData.class), hideMask);
    }

    @Override
    public BaseReformer dataToReformer(String strUrl, BaseData baseData, boolean hideMask) {
        GetNewTopicDetData data = (GetNewTopicDetData)baseData;
        GetNewTopicDetReformer reformer = new GetNewTopicDetReformer();
        reformer.detDes = data.detDes;
        reformer.detImg = data.detImg;
        reformer.detIntr = TextUtils.replacePointSize(data.detIntr);
        reformer.detTitle = data.detTitle;
        // This raw list only holds until the end of the method, where the rebuilt entDet replaces
        // it. Sections whose detType is not "1", "2" or "3" are therefore dropped from the result.
        reformer.lstTopicDet = data.lstTopicDet;

        ArrayList<LstTopicDetModel> entDet = new ArrayList<>();
        // Each section and item is copied into a new model rather than edited in place, so the
        // parsed data keeps its original titles and dates.
        for (LstTopicDetModel detModel : data.lstTopicDet) {
            if ("1".equals(detModel.detType)) {
                LstTopicDetModel spotDetModel = new LstTopicDetModel();
                spotDetModel.detTitle = detModel.detTitle;
                spotDetModel.detType = detModel.detType;

                ArrayList<LstTagModel> lstTopicTag = new ArrayList<>();
                for (LstTagModel spotTagModel : detModel.lstTopic) {
                    LstTagModel addModel = new LstTagModel();
                    addModel.spotImg = spotTagModel.spotImg;
                    // The title becomes a SpannableString that may carry a badge image over its
                    // first two characters. The plain spotTitle is not copied onto this model.
                    addModel.cSpotTitle = mixImgAndTextContent(spotTagModel.spotTitle, spotTagModel.spotTag);
                    addModel.spotCon = spotTagModel.spotCon;
                    addModel.spotType = spotTagModel.spotType;
                    addModel.spotUrl = spotTagModel.spotUrl;
                    addModel.spotId = spotTagModel.spotId;
                    // The date string is parsed with the yyyy-MM-dd pattern into a timestamp, and
                    // convertCommentDate turns that timestamp into the text shown.
                    addModel.spotDate = DateUtils10.convertCommentDate(DateUtils.date2TimeStamp(spotTagModel.spotDate, "yyyy-MM-dd"));
                    addModel.spotTag = spotTagModel.spotTag;
                    addModel.likeNum = spotTagModel.likeNum;
                    lstTopicTag.add(addModel);
                }
                spotDetModel.lstTopic = lstTopicTag;
                entDet.add(spotDetModel);
            } else if ("2".equals(detModel.detType)) {
                LstTopicDetModel videoDetModel = new LstTopicDetModel();
                videoDetModel.detTitle = detModel.detTitle;
                videoDetModel.detType = detModel.detType;

                ArrayList<LstVideoModel> lstTopicVideo = new ArrayList<>();
                for (LstVideoModel videoModel : detModel.lstVideo) {
                    LstVideoModel videoDetail = new LstVideoModel();
                    videoDetail.tpcId = videoModel.tpcId;
                    videoDetail.imageUrl = videoModel.imageUrl;
                    videoDetail.tpcTitle = videoModel.tpcTitle;
                    // Unlike spots, a video keeps its raw tpcTitle next to the styled cTpcTitle.
                    // It also keeps its raw duration next to the formatted videoDuration.
                    videoDetail.cTpcTitle = mixImgAndTextContent(videoModel.tpcTitle, videoModel.spotTag);
                    videoDetail.categoryName = videoModel.categoryName;
                    videoDetail.duration = videoModel.duration;
                    videoDetail.videoDuration = StringUtils.convertTimeByVideo(videoModel.duration);
                    videoDetail.videoURL = videoModel.videoURL;
                    videoDetail.tpcDescribe = videoModel.tpcDescribe;
                    videoDetail.likeNum = videoModel.likeNum;
                    videoDetail.lastDate = videoModel.lastDate;
                    videoDetail.lastUpdate = DateUtils10.convertCommentDate(DateUtils.date2TimeStamp(videoModel.lastDate, "yyyy-MM-dd"));
                    videoDetail.spotTag = videoModel.spotTag;
                    // Marks the video as downloaded when the local cache database holds an entry
                    // for its tpcId. This query runs once for each video during conversion.
                    videoDetail.isDownload = VideoCacheDBManager.getIntance().selectCache(videoModel.tpcId) != null;
                    lstTopicVideo.add(videoDetail);
                }
                videoDetModel.lstVideo = lstTopicVideo;
                entDet.add(videoDetModel);
            } else if ("3".equals(detModel.detType)) {
                LstTopicDetModel planDetModel = new LstTopicDetModel();
                planDetModel.detTitle = detModel.detTitle;
                planDetModel.detType = detModel.detType;

                ArrayList<PlanModel> lstTopicPlan = new ArrayList<>();
                for (PlanModel planModel : detModel.lstPlan) {
                    PlanModel planDetail = new PlanModel();
                    planDetail.planId = planModel.planId;
                    planDetail.planName = planModel.planName;
                    // The participant count is put into the common_174 format string. The
                    // courseInfo below combines training duration, calories and the label that
                    // StringUtils.difficultyLevel gives for the difficulty level.
                    planDetail.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174), planModel.numberOfParticipants);
                    planDetail.planImageURL = planModel.imageURL;
                    planDetail.planStateCode = planModel.stateCode;
                    planDetail.trainDuration = planModel.trainDuration;
                    planDetail.courseInfo = String.format(StringUtils.getStringResources(R.string.common_382),
                            planModel.trainDuration, planModel.calorie, StringUtils.difficultyLevel(planModel.difficultyLevel));
                    // The styled scheduleInfo is built from courseInfo after replacePointSize has
                    // adjusted it, so courseInfo must be set first.
                    planDetail.scheduleInfo = this.setPointColor(TextUtils.replacePointSize(planDetail.courseInfo));
                    planDetail.energyFlag = planModel.energyFlag;
                    planDetail.campFlag = planModel.campFlag;
                    lstTopicPlan.add(planDetail);
                }
                planDetModel.lstPlan = lstTopicPlan;
                entDet.add(planDetModel);
            }
        }
        reformer.lstTopicDet = entDet;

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

    /**
     * Colors the text before the common_384 marker and every "•" character. The leading span in
     * color_1d2023 covers index 0 through the marker's first character, and it is applied only
     * when the marker is found after index 0. Each bullet gets its own one-character span in
     * color_c8c8c8. For "20 min • 100 kcal", the bullet sits at index 7 and gets the span 7 to 8.
     */
    private SpannableString setPointColor(String infoStr) {
        SpannableString spannableString = new SpannableString(infoStr);

        int proIntroIndex = infoStr.indexOf(StringUtils.getStringResources(R.string.common_384));
        if (proIntroIndex > 0) {
            ForegroundColorSpan greySpan = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_1d2023));
            spannableString.setSpan(greySpan, 0, proIntroIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        for (int i = 0; i < infoStr.length(); i++) {
            if ("•".equals(String.valueOf(infoStr.charAt(i)))) {
                ForegroundColorSpan greySpan = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_c8c8c8));
                spannableString.setSpan(greySpan, i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Builds the title as a SpannableString. For tag "1" it overlays a hot badge image on the
     * first two characters, and for tag "2" a picks badge. Any other non-empty tag, or a tag that
     * StringUtils.isNull reports as empty, leaves the title unstyled.
     */
    private SpannableString mixImgAndTextContent(String title, String tag) {
        SpannableString spannableString = new SpannableString(title);
        if (StringUtils.isNull(tag)) {
            return spannableString;
        }
        Drawable drawable = null;
        if ("1".equals(tag)) {
            drawable = ContextCompat.getDrawable(BaseApplication.appliContext, R.mipmap.find_img_taghot);
        } else if ("2".equals(tag)) {
            drawable = ContextCompat.getDrawable(BaseApplication.appliContext, R.mipmap.find_img_tagpicks);
        }

        // 用标签图片替换标题的前两个字符
        if (drawable != null) {
            // The badge is sized to 36 by 18 dp, converted to pixels for the current device, so it
            // keeps the same physical size at every screen density.
            drawable.setBounds(0, 0, CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 36), CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 18));
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start join the image span, while
            // text after index 2 stays outside it.
            spannableString.setSpan(new CustomImageSpan(drawable), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
