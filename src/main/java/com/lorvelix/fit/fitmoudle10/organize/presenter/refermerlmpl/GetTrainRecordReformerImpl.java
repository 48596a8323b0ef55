/*
 * Turns a monthly training-record response into two views on one TrainRec_BaseReformer. lstMouth
 * is a nested month, then day, then item copy of the data. lstMouthChange is a flat list of the
 * same day objects, each also carrying its month's header text, formatted count, duration and
 * calorie strings, and a numeric headIndex. The String overload parses JSON with FitGsonFactory
 * and delegates. All the building happens in the BaseData overload, which walks months and days in
 * server order.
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

public class GetTrainRecordReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String result, boolean isFirstLoad) {
        TrainRecordData trainRecordData = FitGsonFactory.create().fromJson(result, TrainRecordData.class);
        return dataToReformer(strKey, trainRecordData, isFirstLoad);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData result, boolean isFirstLoad) {

        // The only null check is here. lstMouth, each month's lstDay and each day's lstItem must
        // be non-null, or the loops throw.
        if(null == result){
            return null;
        }

        TrainRec_BaseReformer trainRec_baseReformer = new TrainRec_BaseReformer();
        TrainRecordData trainData = (TrainRecordData)result;
        // Both lists start empty, so a response with no months still yields a usable reformer with
        // two empty lists.
        trainRec_baseReformer.lstMouth = new ArrayList<TrainRecordAllEntity.TrainMonthBaseEntity>();
        trainRec_baseReformer.lstMouthChange = new ArrayList<TrainRecordAllEntity.TrainDayBaseEntity>();

        TrainRecordAllEntity.TrainMonthBaseEntity trainMonthBaseEntity;
        // Months are processed by index in server order. Each month's days are appended to its own
        // lstDay and, in the same order, to the flat lstMouthChange.
        for (int x = 0; x < trainData.lstMouth.size(); x++) {
            trainMonthBaseEntity = new TrainRecordAllEntity.TrainMonthBaseEntity();
            trainMonthBaseEntity.mouth = trainData.lstMouth.get(x).mouth;
            trainMonthBaseEntity.count = trainData.lstMouth.get(x).count;
            trainMonthBaseEntity.time = trainData.lstMouth.get(x).time;
            trainMonthBaseEntity.mouCalorie = trainData.lstMouth.get(x).mouCalorie;
            trainMonthBaseEntity.lstDay = new ArrayList<TrainRecordAllEntity.TrainDayBaseEntity>();

            TrainRecordAllEntity.TrainDayBaseEntity trainDayBaseEntity;
            for(TrainRecordAllEntity.TrainDayBaseEntity trainDay : trainData.lstMouth.get(x).lstDay){
                trainDayBaseEntity = new TrainRecordAllEntity.TrainDayBaseEntity();
                trainDayBaseEntity.dayTime = trainDay.dayTime;
                trainDayBaseEntity.trainDuration = trainDay.trainDuration;
                trainDayBaseEntity.calorie = trainDay.calorie;

                trainDayBaseEntity.lstItem = new ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity>();

                TrainRecordAllEntity.TrainDayTrainBaseEntity trainDayTrainBaseEntity;
                for(TrainRecordAllEntity.TrainDayTrainBaseEntity trainBaseEntity:trainDay.lstItem){
                    trainDayTrainBaseEntity = new TrainRecordAllEntity.TrainDayTrainBaseEntity();
                    trainDayTrainBaseEntity.dateTime = trainBaseEntity.dateTime;
                    trainDayTrainBaseEntity.time = trainBaseEntity.time;
                    trainDayTrainBaseEntity.planId = trainBaseEntity.planId;
                    trainDayTrainBaseEntity.planName = trainBaseEntity.planName;
                    trainDayTrainBaseEntity.trainDuration = trainBaseEntity.trainDuration;
                    trainDayTrainBaseEntity.calorie = trainBaseEntity.calorie;
                    trainDayTrainBaseEntity.historyId = trainBaseEntity.historyId;
                    trainDayTrainBaseEntity.moveTime = trainBaseEntity.moveTime;
                    trainDayTrainBaseEntity.flg = trainBaseEntity.flg;
                    trainDayTrainBaseEntity.olapInfo = trainBaseEntity.olapInfo;
                    trainDayTrainBaseEntity.energyFlag = trainBaseEntity.energyFlag;
                    trainDayBaseEntity.lstItem.add(trainDayTrainBaseEntity);
                }
                // The same day object goes into both lists. The header fields set below therefore
                // also show on the day reached through lstMouth.
                trainMonthBaseEntity.lstDay.add(trainDayBaseEntity);

                // The month string is parsed again for each day. If parsing fails, the calendar keeps the
                // current date, and the header and headIndex show the current month.
                Calendar monthCalendar = Calendar.getInstance();
                // The current year is read before the calendar is moved to the parsed month. The
                // comparison below then tells whether the month lies in this year.
                int currentYear = monthCalendar.get(Calendar.YEAR);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                try {
                    monthCalendar.setTime(format.parse(trainData.lstMouth.get(x).mouth));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // In the current year the header is just the one-based month plus common_020. For
                // any other year it is the year, then common_019, then the month and common_020.
                trainDayBaseEntity.mouth = (currentYear == monthCalendar.get(Calendar.YEAR) ? "" : monthCalendar.get(Calendar.YEAR) + StringUtils.getStringResources(R.string.common_019)) + (monthCalendar.get(Calendar.MONTH) + 1) + StringUtils.getStringResources(R.string.common_020);// 获得月
                // Each day repeats its month's totals: the month's raw count, time and calorie
                // values go as the sole argument to resource templates model10_178, model10_124
                // and model10_125. The month entity keeps these values unformatted.
                trainDayBaseEntity.count = UseStringUtils.getStr(BaseApplication.appliContext,R.string.model10_178, new String[]{trainData.lstMouth.get(x).count});
                trainDayBaseEntity.time = UseStringUtils.getStr(BaseApplication.appliContext,R.string.model10_124, new String[]{trainData.lstMouth.get(x).time});
                trainDayBaseEntity.mouCalorie = UseStringUtils.getStr(BaseApplication.appliContext,R.string.model10_125, new String[]{trainData.lstMouth.get(x).mouCalorie});
                // headIndex is year * 100 plus the one-based month. For example, year Y and March
                // give Y*100 + 3, so months of one year group under one value and later months
                // compare larger.
                trainDayBaseEntity.headIndex = monthCalendar.get(Calendar.YEAR) * 100 + monthCalendar.get(Calendar.MONTH) + 1;
                trainRec_baseReformer.lstMouthChange.add(trainDayBaseEntity);
            }

            // The month is added only after all its days, so lstMouth and lstMouthChange list days
            // in the same order.
            trainRec_baseReformer.lstMouth.add(trainMonthBaseEntity);
        }

        return trainRec_baseReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        // No URL or nested reformer is provided; both methods return null.
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }
}
