/*
 * Converts the recommend response into PlanModel cards for display. Each server item is copied
 * field by field, with its participant count formatted through a string resource. Only items whose
 * trainType is "0" also get a summary, a course line and a styled schedule line. setPointColor
 * turns the course line into a SpannableString that greys each bullet character and bolds the text
 * up to a resource marker.
 */
package com.lorvelix.fit.fitmoudle.network.reformer;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.network.data.GetRecommendData;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class GetRecommendReformerImpl implements ReformerInterface{
    @Override
    public BaseReformer dataToReformer(String url, String json, boolean isFinish) {
        return this.dataToReformer(url, FitGsonFactory.create().fromJson(json,GetRecommendData.class),isFinish);
    }

    @Override
    public BaseReformer dataToReformer(String url, BaseData data, boolean isFinish) {
        GetRecommendReformer uiReformer = new GetRecommendReformer();
        // The list is always created, so callers get an empty list rather than null when the
        // response has no items; the title stays unset in that case.
        uiReformer.lstRecommend = new ArrayList<>();
        GetRecommendData bodyData = (GetRecommendData) data;
        if (bodyData.lstRecommend != null && bodyData.lstRecommend.size() > 0) {
            uiReformer.title = bodyData.title;
            for (ResponseModel.TrainData itemData : bodyData.lstRecommend) {
                PlanModel item = new PlanModel();
                item.planId = itemData.planId;
                item.individuaId = itemData.individualId;
                item.planName = itemData.planName;
                item.trainType = itemData.type;
                item.planNumberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174), itemData.numberOfParticipants);
                item.planImageURL = itemData.imageURL;
                item.isNewTag = itemData.isNewTag;
                item.isUpdate = itemData.isUpdate;
                item.planStateCode = itemData.stateCode;
                item.topFlag = itemData.topFlag;
                item.energyFlag = itemData.energyFlag;
                item.effectTime = itemData.effectTime;
                item.olapInfo = itemData.olapInfo;
                item.trainDuration = itemData.trainDuration;
                // Items of other types leave planSummary, courseInfo and scheduleInfo unset.
                if("0".equals(item.trainType)){
                    item.planSummary = String.format(StringUtils.getStringResources(R.string.common_183), itemData.trainDuration, itemData.calorie, StringUtils.difficultyLevel(itemData.difficultyLevel), itemData.apparatus);
                    item.courseInfo = String.format(StringUtils.getStringResources(R.string.common_382), itemData.trainDuration, itemData.calorie, StringUtils.difficultyLevel(itemData.difficultyLevel));
                    // The output of replacePointSize is what gets styled, so the span indices
                    // refer to that returned string.
                    item.scheduleInfo = setPointColor(TextUtils.replacePointSize(item.courseInfo));
                }
                uiReformer.lstRecommend.add(item);
            }
        }

        return uiReformer;
    }

    /**
     * Scans each character and gives every "•" its own one-character grey span. Bold then covers
     * index 0 through the first character of the common_384 text, which is why the end is index+1.
     * Both spans are exclusive at their edges.
     */
    private SpannableString setPointColor(String courseInfo){
        SpannableString spanString = new SpannableString(courseInfo);
        for(int index=0;index < courseInfo.length();index++){
            if("•".equals(String.valueOf(courseInfo.charAt(index)))) {
                spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_c8c8c8)), index , index+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int index = courseInfo.indexOf(StringUtils.getStringResources(R.string.common_384));
        // index > 0 skips a missing marker (-1) and a marker at position 0; for example, a marker
        // at 5 bolds characters 0 through 5.
        if(index > 0){
            spanString.setSpan(new StyleSpan(Typeface.BOLD),0,index+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
