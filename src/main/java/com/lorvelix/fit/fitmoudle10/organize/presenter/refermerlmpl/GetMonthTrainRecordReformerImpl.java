/*
 * Flattens a month-by-month training history into one list with an entry for each training
 * session. The string overload parses the JSON into TrainRecordData with the Gson instance from
 * FitGsonFactory and forwards it. The BaseData overload walks each month, each day in that month
 * and each item in that day. For every item it copies the item's own fields and repeats the day
 * totals and the formatted month header on the entry. Entries are appended in the order the
 * months, days and items arrive, and lstMouth on the result is created but left empty.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class GetMonthTrainRecordReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String s, String s1, boolean isLocalOrRunTime) {
        TrainRecordData trainRecordData = FitGsonFactory.create().fromJson(s1, TrainRecordData.class);
        return dataToReformer(s,trainRecordData,isLocalOrRunTime);
    }

    @Override
    public BaseReformer dataToReformer(String s, BaseData baseData, boolean b) {
        // Gson returns null for an empty body, so this case yields a null reformer and not an
        // empty one.
        if (baseData==null){
            return null;
        }
        TrainRec_BaseReformer trainRec_baseReformer = new TrainRec_BaseReformer();
        TrainRecordData trainData = (TrainRecordData)baseData ;
        trainRec_baseReformer.lstMouth = new ArrayList<>();
        trainRec_baseReformer.trainList = new ArrayList<>();
        // lstMouth, each month's lstDay and each day's lstItem are iterated directly, so all three
        // lists must be present in the parsed data.
        for (int i = 0; i<trainData.lstMouth.size();i++){
            TrainRecordAllEntity.TrainMonthBaseEntity trainMonthBaseEntity = new TrainRecordAllEntity.TrainMonthBaseEntity();
            trainMonthBaseEntity.mouth = trainData.lstMouth.get(i).mouth;
            trainMonthBaseEntity.count = trainData.lstMouth.get(i).count;
            trainMonthBaseEntity.time = trainData.lstMouth.get(i).time;
            trainMonthBaseEntity.mouCalorie = trainData.lstMouth.get(i).mouCalorie;
            trainMonthBaseEntity.lstDay = new ArrayList<>();
            for (TrainRecordAllEntity.TrainDayBaseEntity dayBaseData : trainData.lstMouth.get(i).lstDay){
                for (int j=0;j<dayBaseData.lstItem.size();j++){
                    TrainRecordAllEntity.TrainDayTrainBaseEntity dayItem = dayBaseData.lstItem.get(j);
                    TrainRecordAllEntity.TrainDayTrainBaseEntity listItem = new TrainRecordAllEntity.TrainDayTrainBaseEntity();
                    listItem.dayTime = dayBaseData.dayTime;
                    listItem.daytrainDuration = dayBaseData.trainDuration;
                    listItem.daycalorie = dayBaseData.calorie;
                    listItem.dateTime = dayItem.dateTime;
                    listItem.time = dayItem.time;
                    listItem.planId = dayItem.planId;
                    listItem.planName = dayItem.planName;
                    listItem.trainDuration = dayItem.trainDuration;
                    listItem.calorie = dayItem.calorie;
                    listItem.historyId = dayItem.historyId;
                    listItem.moveTime = dayItem.moveTime;
                    listItem.flg = dayItem.flg;
                    listItem.olapInfo = dayItem.olapInfo;
                    listItem.energyFlag = dayItem.energyFlag;
                    // isFirst and isEnd mark an item's position within its own day. In a day with
                    // three items, j=0 is first and j=2 is last, and a day with a single item is
                    // both.
                    listItem.isFirst = j==0;
                    listItem.isEnd = j==dayBaseData.lstItem.size()-1;
                    // A fresh Calendar starts at the current time, and the current year is read
                    // before the parsed month overwrites it, so the two years can be compared.
                    Calendar date_now = Calendar.getInstance();
                    int currentYear = date_now.get(Calendar.YEAR);
                    try {
                        date_now.setTime(new SimpleDateFormat("yyyy-MM").parse(trainData.lstMouth.get(i).mouth));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The year and common_019 are prefixed only when the month's year differs from
                    // the current year, so months of the current year show the month alone.
                    String showYear = currentYear == date_now.get(Calendar.YEAR)?"":date_now.get(Calendar.YEAR)+ StringUtils.getStringResources(R.string.common_019);
                    // Calendar.MONTH counts from 0, so adding 1 gives the month number that is
                    // displayed.
                    listItem.mouth = showYear + String.valueOf(date_now.get(Calendar.MONTH) + 1) + StringUtils.getStringResources(R.string.common_020);
                    // The month's session count, time and calorie strings are formatted once for
                    // each item and stored on every entry of that month.
                    listItem.mouthCount = UseStringUtils.getStr(BaseApplication.appliContext,R.string.model10_178,new String[]{trainData.lstMouth.get(i).count});
                    listItem.mouthTime = UseStringUtils.getStr(BaseApplication.appliContext,R.string.model10_124,new String[]{trainData.lstMouth.get(i).time});
                    listItem.mouCalorie = UseStringUtils.getStr(BaseApplication.appliContext,R.string.model10_125,new String[]{trainData.lstMouth.get(i).mouCalorie});
                    // headIndex is the year times 100 plus the month, so all entries of one month
                    // share a value and a later month always has a higher one. For example, March
                    // gives the year times 100 plus 3.
                    listItem.headIndex = date_now.get(Calendar.YEAR)*100 + (date_now.get(Calendar.MONTH) + 1);
                    trainRec_baseReformer.trainList.add(listItem);
                }
            }

        }
        return trainRec_baseReformer;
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
