/*
 * Converts the JSON training-tab response into a GetTrainTabByV6Reformer for display. The string
 * overload parses the JSON with the shared Gson factory and passes the result to the BaseData
 * overload. That overload copies the summary times and the ad and mission lists, then turns each
 * training entry into a PlanModel whose text comes from string resources. Plans of type "0" also
 * get a course line, which setPointColor styles. A countdown target on the elapsedRealtime clock
 * is derived from the server time key and each plan's effect time.
 */
package com.lorvelix.fit.persenter.reformer;

import android.os.SystemClock;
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
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.persenter.data.GetTrainTabData;

import java.util.ArrayList;

public class GetTrainTabByV6ReformerImpl implements ReformerInterface{
    @Override
    public BaseReformer dataToReformer(String url, String strValue, boolean isSuc) {
        GetTrainTabData mData = (GetTrainTabData)FitGsonFactory.create().fromJson(strValue, GetTrainTabData.class);
        return dataToReformer(url, mData, isSuc);
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData bean, boolean isSuc) {
        // The cast expects a GetTrainTabData; any other BaseData subtype throws ClassCastException
        // here.
        GetTrainTabData mData = (GetTrainTabData)bean;
        GetTrainTabByV6Reformer mReformer = new GetTrainTabByV6Reformer();
        mReformer.dailyTrainTime = mData.dailyTrainTime;
        mReformer.weeklyTrainTime = mData.weeklyTrainTime;
        mReformer.totalTrainTime = mData.totalTrainTime;
        // The ad and mission lists are assigned, not copied, so the reformer shares them with the
        // parsed data.
        mReformer.lstNewAd = mData.lstNewAd;
        mReformer.lstMission = mData.lstMission;
        // lstTraint is always non-null afterwards and is empty when the response has no training
        // entries, so callers can iterate it without a null check.
        mReformer.lstTraint = new ArrayList<>();
        if (mData.lstTraint != null && mData.lstTraint.size() > 0){
            for (ResponseModel.TrainData item:mData.lstTraint){
                PlanModel planModel = new PlanModel();
                planModel.planId = item.planId;
                planModel.individuaId = item.individualId;
                planModel.planName = item.planName;
                planModel.trainType = item.type;
                // The participant count is inserted into the common_174 format string taken from
                // resources.
                planModel.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174),item.numberOfParticipants);
                planModel.planImageURL = item.imageURL;
                planModel.isNewTag = item.isNewTag;
                planModel.isUpdate = item.isUpdate;
                planModel.planStateCode = item.stateCode;
                planModel.topFlag = item.topFlag;
                planModel.energyFlag = item.energyFlag;
                planModel.effectTime = item.effectTime;
                planModel.planState = StringUtils.getStringResources(R.string.common_164);
                planModel.olapInfo = item.olapInfo;
                planModel.currentSection = item.sectionNum;
                planModel.finishSection = item.trainNums;
                planModel.sectionCount = item.totalTrainNum;
                // Only state code "2" gets the common_026 label; every other code, including null,
                // leaves planState empty.
                planModel.planState = "2".equals(item.stateCode)? StringUtils.getStringResources(R.string.common_026):"";
                planModel.planTrainDuration = item.time;
                planModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_171),
                        item.calorie, StringUtils.difficultyLevel(item.difficultyLevel),item.apparatus);
                planModel.trainDuration = item.trainDuration;

                // Type "0" plans also get courseInfo from the common_382 format with duration,
                // calories and difficulty. scheduleInfo is that text after
                // TextUtils.replacePointSize and setPointColor.
                if ("0".equals(planModel.trainType)){
                    planModel.planSummary = String.format(StringUtils.getStringResources(R.string.common_171),
                            item.calorie, StringUtils.difficultyLevel(item.difficultyLevel),item.apparatus);
                    planModel.courseInfo = String.format(StringUtils.getStringResources(R.string.common_382),
                            item.trainDuration,item.calorie,StringUtils.difficultyLevel(item.difficultyLevel));
                    planModel.scheduleInfo = setPointColor(TextUtils.replacePointSize(planModel.courseInfo));
                }
                // curTime comes from the monotonic elapsedRealtime clock, so restTime ends up as a
                // point on that clock rather than a wall-clock time.
                long curTime = SystemClock.elapsedRealtime();
                // When isNull reports no effect time, restTime is never assigned on this
                // PlanModel.
                if(!StringUtils.isNull(planModel.effectTime)){
                    if (mData.timeKey == null){
                        planModel.restTime = "";
                    }else{
                        // Both date strings are parsed with the same pattern, so wss is the gap
                        // between the server time key and the plan's effect time, in whatever unit
                        // date2TimeStamp returns.
                        long t1 = Long.valueOf(DateUtils.date2TimeStamp(mData.timeKey,"yyyy-MM-dd HH:mm:ss"));
                        long t2 = Long.valueOf(DateUtils.date2TimeStamp(planModel.effectTime,"yyyy-MM-dd HH:mm:ss"));
                        long wss = t2 - t1;
                        // Example: with wss = 5000 and curTime = 120000, restTime becomes
                        // "125000". A gap of zero or less means the effect time has already been
                        // reached and leaves restTime empty.
                        if(wss > 0){
                            planModel.restTime = String.valueOf((curTime + wss));
                        }else{
                            planModel.restTime = "";
                        }
                    }
                }
                mReformer.lstTraint.add(planModel);
            }
        }
        return mReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl interfaceUrl) {
        return null;
    }

    /**
     * Returns the course text with two kinds of colour spans. The first uses color_1d2023 and runs
     * from the start up to and including the first character of the common_384 text; the second
     * uses color_c8c8c8 on each "•" character.
     */
    private SpannableString setPointColor(String strCourseInfo) {
        SpannableString spBtnText = new SpannableString(strCourseInfo);

        // 找到特定文本的起始索引
        int startIndex = strCourseInfo.indexOf(StringUtils.getStringResources(R.string.common_384));

        // 如果找到了，应用样式
        if (startIndex > 0) {
            // A match at index 0 or no match (-1) skips this span, so the span is only applied
            // when some text comes before the matched text.
            ForegroundColorSpan foreColor = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_1d2023));
            // The end is startIndex+1 and is exclusive, so the span also covers the first
            // character of the matched text.
            spBtnText.setSpan(foreColor, 0, startIndex+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置"•"的颜色
        for (int i = 0; i < strCourseInfo.length(); i++) {
            String character = String.valueOf(strCourseInfo.charAt(i));

            // The loop checks every position and gives each bullet its own one-character span, so
            // all bullets are coloured, not just the first.
            if ("•".equals(character)) {
                ForegroundColorSpan foreColor = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_c8c8c8));
                spBtnText.setSpan(foreColor, i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spBtnText;
    }
}
