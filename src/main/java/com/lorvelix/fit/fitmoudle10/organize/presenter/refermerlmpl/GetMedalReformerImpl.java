/*
 * Builds the flat list of rows that a medal screen shows from one GetMedalModel. dataToReformer
 * adds the rows in a fixed order: a title row and a top progress card for training days, then that
 * section's medal rows, then a title row and a top progress card for training duration, then a
 * title row and the lstOther medals, then a title row and the lstActivity medals. addItems packs
 * each medal list into rows of up to three slots, and changeData2MedalModel fills each slot. The
 * section number that each addItems call passes (0, 2 or 3) must match the branches in
 * changeData2MedalModel, because that number picks the medal type code and decides whether a times
 * suffix is shown.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.GetMedalModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalListModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.GetMedalReformer;

import java.util.ArrayList;

public class GetMedalReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String s, String s1, boolean isLocalOrRunTime) {
        GetMedalModel model = FitGsonFactory.create().fromJson(s1, GetMedalModel.class);
        return dataToReformer(s,model,isLocalOrRunTime);
    }

    @Override
    public BaseReformer dataToReformer(String s, BaseData baseData, boolean b) {
        GetMedalReformer reformer = new GetMedalReformer();
        ArrayList<MedalListModel> returnList = new ArrayList<>();
        GetMedalModel model = (GetMedalModel) baseData;
        //****************  训练天数勋章  ******************
        MedalListModel titleModel_TRAIN_DAYS = new MedalListModel();
        titleModel_TRAIN_DAYS.title = UseStringUtils.getStr(R.string.model10_167);
        // The flag is true only when lstTrainDays has at least one entry, and both a null list and
        // an empty list give false.
        titleModel_TRAIN_DAYS.title_s_flg = model.lstTrainDays!=null&&model.lstTrainDays.size()>0;
        returnList.add(titleModel_TRAIN_DAYS);
        MedalModel topMedalModel_TRAIN_DAYS = new MedalModel();
        topMedalModel_TRAIN_DAYS.olapInfo = model.olapInfo;
        topMedalModel_TRAIN_DAYS.medalType = "MED03";
        topMedalModel_TRAIN_DAYS.medalTypel = Constant.STR_2;
        topMedalModel_TRAIN_DAYS.numberInImage = model.longestTrainDays;
        topMedalModel_TRAIN_DAYS.medalName = model.medalTitle;
        topMedalModel_TRAIN_DAYS.medalGetDate = model.getDate;
        topMedalModel_TRAIN_DAYS.olapInfo = model.olapInfo;
        topMedalModel_TRAIN_DAYS.medalPic = model.medalImageUrl;
        // isLight is false only for the exact string "0", so "1", an empty string or null all give
        // true.
        topMedalModel_TRAIN_DAYS.isLight = !"0".equals(model.isLight);
        topMedalModel_TRAIN_DAYS.medalBigPic = model.medalBigImageUrl;
        topMedalModel_TRAIN_DAYS.medalGetNum = model.numberOfOwn;
        topMedalModel_TRAIN_DAYS.medalIntroduce = model.medalIntr;
        // medalNumTotal and medalNum use the same common_168 template, once with the longest
        // streak and once with the current day count.
        topMedalModel_TRAIN_DAYS.medalNumTotal = String.format(StringUtils.getStringResources(R.string.common_168),model.longestTrainDays);
        topMedalModel_TRAIN_DAYS.medalNum = String.format(StringUtils.getStringResources(R.string.common_168),model.trainDays);
        // Integer.valueOf throws NumberFormatException for null or non-numeric text, and nothing
        // here catches it, so both day counts must arrive as digits.
        int max_times_int = Integer.valueOf(model.longestTrainDays);
        int value_int = Integer.valueOf(model.trainDays);
        // This is integer division, so 5 of 7 days gives 0 and 7 of 7 gives 1. A value of 1 or
        // more selects the completed wording.
        int percent = (value_int / max_times_int);
        // With a longest streak of 7 and 5 training days, diff is 2. That value goes into the
        // common_177 text and into durationText, and durationText receives it even when it is 0 or
        // negative.
        int diff = max_times_int - value_int;
        // With 5 of 7, percent is 0, so common_176 is formatted with "5" and "7". With 7 of 7,
        // percent is 1, so common_168 is formatted with "7" alone.
        topMedalModel_TRAIN_DAYS.rateMedal = percent >= 1 ? String.format(StringUtils.getStringResources(R.string.common_168), model.longestTrainDays)
                : String.format(StringUtils.getStringResources(R.string.common_176), model.trainDays, model.longestTrainDays);
        // medalCom is empty once the target is reached, and otherwise it states how many days
        // remain.
        topMedalModel_TRAIN_DAYS.medalCom =  percent >= 1 ? "" : String.format(StringUtils.getStringResources(R.string.common_177), diff);
        topMedalModel_TRAIN_DAYS.durationText = diff+"";
        topMedalModel_TRAIN_DAYS.numberColor = model.numberColor;
        // Float division gives 5 of 7 as about 0.714, and the value is not capped, so 9 of 7 gives
        // about 1.29.
        topMedalModel_TRAIN_DAYS.medalProgress = Float.valueOf(model.trainDays)/Float.valueOf(model.longestTrainDays);
        topMedalModel_TRAIN_DAYS.showProgress = true;
        topMedalModel_TRAIN_DAYS.backgroundColor = model.backgroundColor;
        MedalListModel topTitleModel_TRAIN_DAYS = new MedalListModel();
        topTitleModel_TRAIN_DAYS.medalModel = topMedalModel_TRAIN_DAYS;
        returnList.add(topTitleModel_TRAIN_DAYS);
        // Section 0 gives these medals the type code "MED02", lets them show a times suffix, and
        // reuses the STR_2 medalTypel of the top card above.
        addItems(model.lstTrainDays, returnList, 0, Constant.STR_2);
        //****************  训练天数勋章  ******************

        //******************  训练次数勋章 ***************
        MedalListModel titleModel_TRAIN_TIMES = new MedalListModel();
        titleModel_TRAIN_TIMES.title = UseStringUtils.getStr(R.string.model10_171);
        // This title is always flagged because the duration section has a top card but no medal
        // list that could be empty.
        titleModel_TRAIN_TIMES.title_s_flg = true;
        returnList.add(titleModel_TRAIN_TIMES);
        MedalModel topMedalModel_TRAIN_TIMES = new MedalModel();
        // The duration card takes its values from the times-prefixed fields of the model, while
        // the days card above uses the unprefixed ones.
        topMedalModel_TRAIN_TIMES.olapInfo = model.timesOlapInfo;
        topMedalModel_TRAIN_TIMES.medalType = "MED12";
        topMedalModel_TRAIN_TIMES.medalTypel = Constant.STR_4;
        topMedalModel_TRAIN_TIMES.medalName = model.timesMedalTitle;
        topMedalModel_TRAIN_TIMES.numberInImage = model.trainTimes;
        topMedalModel_TRAIN_TIMES.medalGetDate = model.getTimesDate;
        topMedalModel_TRAIN_TIMES.medalPic = model.timesMedalImageUrl;
        topMedalModel_TRAIN_TIMES.medalGetNum = model.timesNumberOfOwn;
        topMedalModel_TRAIN_TIMES.medalBigPic = model.timesMedalBigImageUrl;
        topMedalModel_TRAIN_TIMES.isLight = !"0".equals(model.isTrainLight);
        topMedalModel_TRAIN_TIMES.medalIntroduce = model.timesMedalIntr;
        topMedalModel_TRAIN_TIMES.medalNum = String.format(StringUtils.getStringResources(R.string.common_178),model.trainDuration);
        topMedalModel_TRAIN_TIMES.medalNumTotal = String.format(StringUtils.getStringResources(R.string.common_178),model.levelDuration);
        // trainDurationInt holds levelDuration, the target, and is used as the divisor in the next
        // step.
        int trainDurationInt = Integer.valueOf(model.levelDuration);
        // This uses the same integer-division test as the days section: durationPercent is 1 or more
        // once the level is reached.
        int durationPercent = (Integer.valueOf(model.trainDuration)/trainDurationInt);
        topMedalModel_TRAIN_TIMES.rateMedal = durationPercent >= 1 ? String.format(StringUtils.getStringResources(R.string.common_178), model.levelDuration)
                : String.format(StringUtils.getStringResources(R.string.common_180), model.trainDuration, model.levelDuration);
        // Unlike the days card, medalCom is always filled from levelDurationText, even after the
        // level is reached.
        topMedalModel_TRAIN_TIMES.medalCom =  String.format(StringUtils.getStringResources(R.string.common_179), model.levelDurationText);
        topMedalModel_TRAIN_TIMES.durationText = model.levelDurationText;
        topMedalModel_TRAIN_TIMES.numberColor = model.numberColor;
        // The same 30 of 60 gives a medalProgress of 0.5.
        topMedalModel_TRAIN_TIMES.medalProgress = Float.valueOf(model.trainDuration)/Float.valueOf(model.levelDuration);
        topMedalModel_TRAIN_TIMES.showProgress = true;
        topMedalModel_TRAIN_TIMES.backgroundColor = model.timeBackgroundColor;
        MedalListModel topTitleModel_TRAIN_TIMES = new MedalListModel();
        topTitleModel_TRAIN_TIMES.medalModel = topMedalModel_TRAIN_TIMES;
        returnList.add(topTitleModel_TRAIN_TIMES);
        //****************  训练次数勋章结束  ****************

        MedalListModel titleModel_TRAIN_MILE = new MedalListModel();
        titleModel_TRAIN_MILE.title = UseStringUtils.getStr(R.string.model10_175);
        // The title is flagged only when lstOther has entries, the same rule as for the
        // training-days title.
        titleModel_TRAIN_MILE.title_s_flg = model.lstOther!=null&&model.lstOther.size()>0;
        returnList.add(titleModel_TRAIN_MILE);
        // Section 2 gives the type code "MED04" with medalTypel STR_3, and these medals never get
        // a times suffix.
        addItems(model.lstOther, returnList, 2, Constant.STR_3);

        //*****************  活动勋章  ******************
        MedalListModel titleModel_ACT = new MedalListModel();
        titleModel_ACT.title = UseStringUtils.getStr(R.string.model10_176);
        titleModel_ACT.title_s_flg = model.lstActivity!=null&&model.lstActivity.size()>0;
        returnList.add(titleModel_ACT);
        // Section 3 gives the code "MED12", the same code as the duration card, and these medals
        // can show a times suffix.
        addItems(model.lstActivity, returnList, 3, "16");
        //*****************  活动勋章  ******************

        reformer.list = returnList;
        return reformer;
    }

    /**
     * Groups the medals into rows of three and appends each row to returnList.
     */
    private void addItems(ArrayList<ResponseModel.MedalData> list,ArrayList<MedalListModel> returnList, int type, String medalType){
        // The row is null between groups, and a new row with an empty item holder is created when
        // the first slot of the next group is filled.
        MedalListModel medalListModel = null;
        // A null or empty list adds no rows.
        if (list==null){return;}
        for (int i = 0; i < list.size(); i++) {
            if (medalListModel==null){
                medalListModel = new MedalListModel();
                medalListModel.medalItemModel = new MedalItemModel();
            }
            // With five medals, indexes 0 to 2 fill slots 1 to 3 and the row is added at i=2.
            // Indexes 3 and 4 then fill slots 1 and 2 of a new row, which is added at i=4, and its
            // medalModel3 stays null.
            int index = i%3;
            if (index==0){medalListModel.medalItemModel.medalModel1 = changeData2MedalModel(list.get(i), type,medalType);}
            if (index==1){medalListModel.medalItemModel.medalModel2 = changeData2MedalModel(list.get(i),type,medalType);}
            if (index==2){medalListModel.medalItemModel.medalModel3 = changeData2MedalModel(list.get(i),type,medalType);}

            // The last-element check adds a partly filled row, and without it one or two trailing
            // medals would be dropped.
            if(index==2 || i == list.size() - 1){
                returnList.add(medalListModel);
                medalListModel = null;
            }
        }
    }

    private MedalModel changeData2MedalModel(ResponseModel.MedalData medalData, int type, String medalType) {
        MedalModel model = new MedalModel();
        // The suffix appears only when times parses to more than 1 and the section is 0 or 3. For
        // example, times "3" in the activity section gives common_181 with "3", while times "1",
        // or any value in section 2, gives an empty string.
        model.medalGetCounts = StringUtils.string2Int(medalData.times)>1 && (type==0||type==3) ? String.format(StringUtils.getStringResources(R.string.common_181),medalData.times) : "";
        model.medalName = medalData.medalTitle;
        model.medalIntroduce = medalData.medalIntr;
        model.medalGetDate = medalData.getDate;
        model.olapInfo = medalData.olapInfo;
        model.medalGetNum = medalData.numberOfOwn;
        // A section number other than 0, 2 or 3 leaves medalType unassigned here.
        if (type==0){
            model.medalType = "MED02";
        }else if (type==2){
            model.medalType = "MED04";
        }else if (type==3){
            model.medalType = "MED12";
        }
        model.medalTypel = medalType;
        model.medalPic = medalData.medalImageUrl;
        model.medalBigPic = medalData.medalBigImageUrl;
        model.isLight = !"0".equals(medalData.isLight);
        // Only the two top cards built in dataToReformer turn showProgress on, and every medal in
        // a list row has it off.
        model.showProgress = false;
        model.olapInfo = medalData.olapInfo;
        model.backgroundColor = medalData.backgroundColor;
        model.numberInImage = medalData.numberInImage;
        return model;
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
