/*
 * Converts a training-summary response, given as JSON text or an already parsed TrainRecordData,
 * into a TrainRec_BaseReformer for display. The String overload parses the text with the Gson
 * instance from FitGsonFactory and hands the result to the BaseData overload, which does all the
 * copying. That overload builds new objects at every level: a TrainDataEntity copied field by
 * field from entTrainData, a MedalModel list with every medal marked lit, and a day list whose
 * items are copied one level deeper. getURL and getReformerInterface return null.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;

import java.util.ArrayList;

public class GetTrainDataReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String result, boolean isFirstLoad) {
        // Gson returns null for a null input string, so that case reaches the null check in the
        // other overload and ends as a null reformer.
        TrainRecordData trainRecordData = FitGsonFactory.create().fromJson(result, TrainRecordData.class);
        return dataToReformer(strKey, trainRecordData, isFirstLoad);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData result, boolean isFirstLoad) {

        // Only the whole result is checked: entTrainData, lstMedal, lstDay and each day's lstItem
        // are dereferenced directly, so all of them must be non-null for a non-null result.
        if(null == result){
            return null;
        }

        TrainRec_BaseReformer trainRec_baseReformer = new TrainRec_BaseReformer();
        // The cast requires the BaseData to be a TrainRecordData; any other subtype throws
        // ClassCastException.
        TrainRecordData trainData = (TrainRecordData)result;

        TrainRecordAllEntity.TrainDataEntity trainRecordAllEntity = new TrainRecordAllEntity.TrainDataEntity();
        trainRecordAllEntity.longestTrainDate = trainData.entTrainData.longestTrainDate;
        trainRecordAllEntity.longestTrainData = trainData.entTrainData.longestTrainData;
        trainRecordAllEntity.longestContinuousDate = trainData.entTrainData.longestContinuousDate;
        trainRecordAllEntity.longestContinuousData = trainData.entTrainData.longestContinuousData;

        trainRecordAllEntity.decoratioCount = trainData.entTrainData.decoratioCount;
        trainRecordAllEntity.trainNums = trainData.entTrainData.trainNums;
        trainRecordAllEntity.trainDays = trainData.entTrainData.trainDays;
        trainRecordAllEntity.calorie = trainData.entTrainData.calorie;
        trainRecordAllEntity.trainDuration = trainData.entTrainData.trainDuration;
        trainRecordAllEntity.trainDate = trainData.entTrainData.trainDate;
        // The flag is true when either count parses above zero. For example, decoratioCount "0"
        // with trainNums "3" gives 0 > 0 false, then 3 > 0 true, so the flag is true.
        trainRecordAllEntity.isHasTrainData = StringUtils.string2Int(trainRecordAllEntity.decoratioCount) > 0 || StringUtils.string2Int(trainRecordAllEntity.trainNums) > 0;
        trainRec_baseReformer.entTrainData = trainRecordAllEntity;

        trainRec_baseReformer.lstMedal = new ArrayList<MedalModel>();
        MedalModel medalModel;
        // Medals are copied in server order, with names mapped across: medalTitle to medalName,
        // medalIntr to medalIntroduce, and the image URLs to medalPic and medalBigPic.
        for (TrainRecordAllEntity.MedalEntity medalEntity : trainData.lstMedal) {
            medalModel = new MedalModel();
            medalModel.medalName = medalEntity.medalTitle;
            medalModel.medalIntroduce = medalEntity.medalIntr;
            medalModel.medalPic = medalEntity.medalImageUrl;
            medalModel.medalBigPic = medalEntity.medalBigImageUrl;
            medalModel.medalGetDate = medalEntity.getDate;
            medalModel.medalGetNum = medalEntity.numberOfOwn;
            medalModel.backgroundColor = medalEntity.backgroundColor;
            medalModel.numberInImage = medalEntity.numberInImage;
            medalModel.medalType = medalEntity.medalType;
            medalModel.olapInfo = medalEntity.olapInfo;
            // Every medal from this response is marked lit. The total-data reformer leaves isLight
            // at its default.
            medalModel.isLight = true;
            trainRec_baseReformer.lstMedal.add(medalModel);
        }

        trainRec_baseReformer.lstDay = new ArrayList<TrainRecordAllEntity.TrainDayBaseEntity>();
        TrainRecordAllEntity.TrainDayBaseEntity trainDayBaseEntity;
        // Each day and each of its items are copied into new entities, so later edits to the
        // reformer's lists do not touch the parsed response objects.
        for (TrainRecordAllEntity.TrainDayBaseEntity bl : trainData.lstDay) {
            trainDayBaseEntity = new TrainRecordAllEntity.TrainDayBaseEntity();
            trainDayBaseEntity.dayTime = bl.dayTime;
            trainDayBaseEntity.trainDuration = bl.trainDuration;
            trainDayBaseEntity.calorie = bl.calorie;

            trainDayBaseEntity.lstItem = new ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity>();
            TrainRecordAllEntity.TrainDayTrainBaseEntity trainDayTrainBaseEntity;
            for (TrainRecordAllEntity.TrainDayTrainBaseEntity trainBL : bl.lstItem) {
                trainDayTrainBaseEntity = new TrainRecordAllEntity.TrainDayTrainBaseEntity();
                trainDayTrainBaseEntity.dateTime = trainBL.dateTime;
                trainDayTrainBaseEntity.time = trainBL.time;
                trainDayTrainBaseEntity.planId = trainBL.planId;
                trainDayTrainBaseEntity.planName = trainBL.planName;
                trainDayTrainBaseEntity.trainDuration = trainBL.trainDuration;
                trainDayTrainBaseEntity.calorie = trainBL.calorie;
                trainDayTrainBaseEntity.historyId = trainBL.historyId;
                trainDayTrainBaseEntity.moveTime = trainBL.moveTime;
                trainDayTrainBaseEntity.flg = trainBL.flg;
                trainDayTrainBaseEntity.olapInfo = trainBL.olapInfo;
                trainDayTrainBaseEntity.energyFlag = trainBL.energyFlag;
                trainDayBaseEntity.lstItem.add(trainDayTrainBaseEntity);
            }
            trainRec_baseReformer.lstDay.add(trainDayBaseEntity);
        }
        return trainRec_baseReformer;
    }

    /**
     * This reformer supplies no URL of its own.
     */
    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    /**
     * No nested reformer is chained from here, so callers get null.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

}
