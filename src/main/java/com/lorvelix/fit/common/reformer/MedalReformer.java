/*
 * Turns a medal response into display models: a progress medal for consecutive training days
 * (MED03), a progress medal for training duration (MED12), and three lists for training-day medals
 * (MED02), other medals and activity medals (MED14). dateToMedalReformer fills these five public
 * fields in one pass and replaces any lists from an earlier call. Counts, rates and next-goal
 * hints are built from string resources with String.format, so each resource must accept the
 * arguments passed here. dateToSecondMedalReformer then makes a separate detail copy of any one
 * model for a larger view.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.Serializable;
import java.util.ArrayList;

public class MedalReformer extends BaseReformer implements Serializable {
    /**
     * Progress medal for consecutive training days, built from the top-level fields of the
     * response.
     */
    public MedalModel _longesTraingModel;
    /**
     * Progress medal for total training duration, built from the response's times-prefixed and
     * level fields.
     */
    public MedalModel _traingCountsModel;
    public ArrayList<MedalModel> _lstTrainDays;
    /**
     * Medals from lstOther; these get no medalType, medalGetCounts or numberInImage.
     */
    public ArrayList<MedalModel> _lstOther;
    public ArrayList<MedalModel> _lstActivity;
    public EntcouponDetData entCouponDet;

    /**
     * lstTrainDays, lstOther and lstActivity must be non-null because each is iterated directly.
     * longestTrainDays, trainDays, levelDuration and trainDuration must be integer strings, or the
     * parsing below throws.
     */
    public void dateToMedalReformer(ResponseModel responseModel){
        MedalModel medalModel = new MedalModel();
        medalModel.olapInfo = responseModel.olapInfo;
        medalModel.medalType = "MED03";
        medalModel.numberInImage = responseModel.longestTrainDays;
        medalModel.medalName = responseModel.medalTitle;
        medalModel.medalGetDate = responseModel.getDate;
        medalModel.olapInfo = responseModel.olapInfo;
        medalModel.medalPic = responseModel.medalImageUrl;
        // Any value other than "0", null included, counts as lit.
        medalModel.isLight = !"0".equals(responseModel.isLight);
        medalModel.medalBigPic = responseModel.medalBigImageUrl;
        // For this medal, a count of "0" hides the owner text; the models below test for an empty
        // string instead.
        if("0".equals(responseModel.numberOfOwn)){
            medalModel.medalGetNum = "";
        }else{
            medalModel.medalGetNum = String.format(StringUtils.getStringResources(R.string.common_175), responseModel.numberOfOwn);
        }
        medalModel.medalIntroduce = responseModel.medalIntr;
        medalModel.medalNumTotal = String.format(StringUtils.getStringResources(R.string.common_168),responseModel.longestTrainDays);
        medalModel.medalNum = String.format(StringUtils.getStringResources(R.string.common_168),responseModel.trainDays);
        int longestDays = Integer.valueOf(responseModel.longestTrainDays);
        int trainedDays = Integer.valueOf(responseModel.trainDays);
        // This is integer division. It gives 1 only when trainDays is at least longestTrainDays
        // but less than twice it. With 7 of 7 the goal text shows and there is no next intro. With
        // 5 of 7, timesReached is 0 and comCount is 2. With 14 of 7, timesReached is 2, which also
        // shows the goal text with no next intro.
        int timesReached = trainedDays / longestDays;
        // These are the days still missing, for example 2 with 5 of 7. They are shown only when
        // the goal is not reached, because otherwise the value would be zero or negative.
        int comCount = longestDays - trainedDays;
        if(timesReached >= 1){
            medalModel.rateMedal = String.format(StringUtils.getStringResources(R.string.common_168),responseModel.longestTrainDays);
            medalModel.medalNextIntro = "";
        }else{
            medalModel.rateMedal = String.format(StringUtils.getStringResources(R.string.common_176),responseModel.trainDays,responseModel.longestTrainDays);
            medalModel.medalNextIntro = String.format(StringUtils.getStringResources(R.string.common_177),comCount);
        }
        // This float ratio has no cap: 5 of 7 gives about 0.714, and 14 of 7 gives 2.0.
        medalModel.medalProgress = Float.valueOf(responseModel.trainDays) / Float.valueOf(responseModel.longestTrainDays);
        medalModel.showProgress = true;
        medalModel.backgroundColor = responseModel.backgroundColor;
        this._longesTraingModel = medalModel;

        MedalModel trainTimesModel = new MedalModel();
        trainTimesModel.olapInfo = responseModel.timesOlapInfo;
        trainTimesModel.medalType = "MED12";
        trainTimesModel.medalName = responseModel.timesMedalTitle;
        trainTimesModel.numberInImage = responseModel.trainTimes;
        trainTimesModel.medalGetDate = responseModel.getTimesDate;
        trainTimesModel.medalPic = responseModel.timesMedalImageUrl;
        if("".equals(responseModel.timesNumberOfOwn)){
            trainTimesModel.medalGetNum = "";
        }else{
            trainTimesModel.medalGetNum = String.format(StringUtils.getStringResources(R.string.common_175), responseModel.timesNumberOfOwn);
        }
        trainTimesModel.medalBigPic = responseModel.timesMedalBigImageUrl;
        trainTimesModel.isLight = !"0".equals(responseModel.isTrainLight);
        trainTimesModel.medalIntroduce = responseModel.timesMedalIntr;
        trainTimesModel.medalNum = String.format(StringUtils.getStringResources(R.string.common_178),responseModel.trainDuration);
        trainTimesModel.medalNumTotal = String.format(StringUtils.getStringResources(R.string.common_178),responseModel.levelDuration);
        int levelDuration = Integer.valueOf(responseModel.levelDuration);
        int trainDuration = Integer.valueOf(responseModel.trainDuration);
        // This uses integer division as the days medal does. 30 of 60 gives 0, so the rate shows
        // both values; 60 of 60 gives 1, so it shows the level value alone.
        int durationTimesReached = trainDuration / levelDuration;
        if(durationTimesReached >= 1){
            trainTimesModel.rateMedal = String.format(StringUtils.getStringResources(R.string.common_178),responseModel.levelDuration);
        }else{
            trainTimesModel.rateMedal = String.format(StringUtils.getStringResources(R.string.common_180),responseModel.trainDuration,responseModel.levelDuration);
        }
        // Unlike the days medal, the next-level hint is set from levelDurationText whether or not
        // the level is reached.
        trainTimesModel.medalNextIntro = String.format(StringUtils.getStringResources(R.string.common_179),responseModel.levelDurationText);
        trainTimesModel.medalProgress = Float.valueOf(responseModel.trainDuration) / Float.valueOf(responseModel.levelDuration);
        trainTimesModel.showProgress = true;
        trainTimesModel.backgroundColor = responseModel.timeBackgroundColor;
        this._traingCountsModel = trainTimesModel;

        _lstTrainDays = new ArrayList<>();
        for (ResponseModel.MedalData md : responseModel.lstTrainDays) {
            MedalModel mm = new MedalModel();
            // If StringUtils.isNull reports times as missing, "0" is used and the repeat-count
            // text stays empty. A value of "3" gives common_181 formatted with "3", and a
            // non-numeric value throws.
            if(Integer.valueOf(StringUtils.isNull(md.times)? "0":md.times) > 0){
                mm.medalGetCounts = String.format(StringUtils.getStringResources(R.string.common_181),md.times);
            }else{
                mm.medalGetCounts = "";
            }
            mm.medalName = md.medalTitle;
            mm.medalIntroduce = md.medalIntr;
            mm.medalGetDate = md.getDate;
            mm.olapInfo = md.olapInfo;
            // Only an empty string hides the owner text; null or "0" still go through common_175.
            if("".equals(md.numberOfOwn)){
                mm.medalGetNum = "";
            }else{
                mm.medalGetNum = String.format(StringUtils.getStringResources(R.string.common_175), md.numberOfOwn);
            }
            mm.medalType = "MED02";
            mm.medalPic = md.medalImageUrl;
            mm.medalBigPic = md.medalBigImageUrl;
            mm.isLight = !"0".equals(md.isLight);
            // List medals carry no progress bar, so medalProgress is left untouched.
            mm.showProgress = false;
            mm.olapInfo = md.olapInfo;
            mm.backgroundColor = md.backgroundColor;
            this._lstTrainDays.add(mm);
        }

        _lstOther = new ArrayList<>();
        // This uses the same mapping as the training-day loop, but without medalType or
        // repeat-count text.
        for (ResponseModel.MedalData mdo : responseModel.lstOther){
            MedalModel mo = new MedalModel();
            mo.medalName = mdo.medalTitle;
            mo.medalIntroduce = mdo.medalIntr;
            mo.medalPic = mdo.medalImageUrl;
            mo.medalBigPic = mdo.medalBigImageUrl;
            mo.medalGetDate = mdo.getDate;
            mo.olapInfo = mdo.olapInfo;
            if("".equals(mdo.numberOfOwn)){
                mo.medalGetNum = "";
            }else{
                mo.medalGetNum = String.format(StringUtils.getStringResources(R.string.common_175), mdo.numberOfOwn);
            }
            mo.showProgress = false;
            mo.olapInfo = mdo.olapInfo;
            mo.isLight = !"0".equals(mdo.isLight);
            mo.backgroundColor = mdo.backgroundColor;
            this._lstOther.add(mo);
        }

        _lstActivity = new ArrayList<>();
        for (ResponseModel.MedalData mda : responseModel.lstActivity){
            MedalModel ma = new MedalModel();
            // This uses the same repeat-count rule as the training-day list, so a missing times
            // gives empty text.
            if(Integer.valueOf(StringUtils.isNull(mda.times)? "0":mda.times) > 0){
                ma.medalGetCounts = String.format(StringUtils.getStringResources(R.string.common_181),mda.times);
            }else{
                ma.medalGetCounts = "";
            }
            ma.medalName = mda.medalTitle;
            ma.medalIntroduce = mda.medalIntr;
            ma.medalGetDate = mda.getDate;
            ma.olapInfo = mda.olapInfo;
            if("".equals(mda.numberOfOwn)){
                ma.medalGetNum = "";
            }else{
                ma.medalGetNum = String.format(StringUtils.getStringResources(R.string.common_175), mda.numberOfOwn);
            }
            ma.medalPic = mda.medalImageUrl;
            ma.medalBigPic = mda.medalBigImageUrl;
            ma.isLight = !"0".equals(mda.isLight);
            ma.showProgress = false;
            ma.olapInfo = mda.olapInfo;
            ma.backgroundColor = mda.backgroundColor;
            ma.medalType = "MED14";
            this._lstActivity.add(ma);
        }
    }
    /**
     * Builds the detail copy of a medal and always shows it lit. For types other than MED01,
     * medalGetNum is kept as given, already formatted with common_175 by dateToMedalReformer.
     */
    public MedalModel dateToSecondMedalReformer(MedalModel medalModel){
        MedalModel secondMedalModel = new MedalModel();
        secondMedalModel.medalIntroduce = medalModel.medalIntroduce;
        if("".equals(medalModel.medalGetNum)){
            secondMedalModel.medalGetNum = "";
        }else{
            secondMedalModel.medalGetNum = medalModel.medalGetNum;
        }
        secondMedalModel.medalGetDate = medalModel.medalGetDate;
        secondMedalModel.numberInImage = medalModel.numberInImage;
        secondMedalModel.medalType = medalModel.medalType;
        secondMedalModel.medalBigPic = medalModel.medalBigPic;
        secondMedalModel.isLight = true;
        secondMedalModel.showProgress = medalModel.showProgress;
        secondMedalModel.olapInfo = medalModel.olapInfo;
        // dateToMedalReformer does not assign MED01. PlanRecommendReformer copies medalType from
        // the response, keeps the raw numberOfOwn in medalGetNum and fills medalCom. For such a
        // model, this block wraps that raw number in common_182 and turns medalCom into the
        // repeat-count text.
        if("MED01".equals(secondMedalModel.medalType)){
            secondMedalModel.medalGetNum = String.format(StringUtils.getStringResources(R.string.common_182), medalModel.medalGetNum);
            secondMedalModel.medalGetCounts = medalModel.medalCom;
        }
        return secondMedalModel;
    }
}
