/*
 * Converts the overall training totals response into a TrainRec_BaseReformer: the String overload
 * parses JSON into TrainRecordData and delegates to the BaseData overload. That overload copies
 * the summary fields into a new TrainDataEntity and the medals into MedalModel objects. Unlike the
 * per-period reformer, it also copies the weekly longest-training fields and nextTrainDuration. It
 * does not copy trainDate, does not compute isHasTrainData, does not mark medals lit and builds no
 * day list.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_BaseReformer;

import java.util.ArrayList;

public class GetTrainDataTotalReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String result, boolean isFirstLoad) {
        TrainRecordData trainRecordData = FitGsonFactory.create().fromJson(result, TrainRecordData.class);
        return dataToReformer(strKey, trainRecordData, isFirstLoad);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData result, boolean isFirstLoad) {

        // A null result, including the null Gson gives for null JSON text, yields a null reformer.
        // entTrainData and lstMedal are read without checks and must be present.
        if(null == result){
            return null;
        }

        TrainRec_BaseReformer trainRec_baseReformer = new TrainRec_BaseReformer();

        // Throws ClassCastException if the BaseData is not a TrainRecordData.
        TrainRecordData trainData = (TrainRecordData)result;

        TrainRecordAllEntity.TrainDataEntity trainRecordAllEntity = new TrainRecordAllEntity.TrainDataEntity();
        trainRecordAllEntity.longestTrainDate = trainData.entTrainData.longestTrainDate;
        trainRecordAllEntity.longestTrainData = trainData.entTrainData.longestTrainData;
        trainRecordAllEntity.weekLongestTrainDate = trainData.entTrainData.weekLongestTrainDate;
        trainRecordAllEntity.weekLongestTrainData = trainData.entTrainData.weekLongestTrainData;
        trainRecordAllEntity.longestContinuousDate = trainData.entTrainData.longestContinuousDate;
        trainRecordAllEntity.longestContinuousData = trainData.entTrainData.longestContinuousData;
        trainRecordAllEntity.decoratioCount = trainData.entTrainData.decoratioCount;
        trainRecordAllEntity.trainNums = trainData.entTrainData.trainNums;
        trainRecordAllEntity.trainDays = trainData.entTrainData.trainDays;
        trainRecordAllEntity.calorie = trainData.entTrainData.calorie;
        trainRecordAllEntity.trainDuration = trainData.entTrainData.trainDuration;
        trainRecordAllEntity.nextTrainDuration = trainData.entTrainData.nextTrainDuration;
        // The reformer's day list is never assigned here, so it holds whatever
        // TrainRec_BaseReformer starts with.
        trainRec_baseReformer.entTrainData = trainRecordAllEntity;

        trainRec_baseReformer.lstMedal = new ArrayList<MedalModel>();
        MedalModel medalModel;
        // Medals keep server order. isLight is not set, so each medal keeps MedalModel's default
        // for that field.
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
            trainRec_baseReformer.lstMedal.add(medalModel);
        }

        return trainRec_baseReformer;
    }

    /**
     * No URL and no nested reformer are provided; both overrides return null.
     */
    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }

}
