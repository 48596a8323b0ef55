/*
 * Holds training-record results: a summary in entTrainData, medals, and month, day and session
 * lists of TrainRecordAllEntity types, plus strPageType as a String.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRec_BaseReformer extends BaseReformer implements Serializable
{
    public TrainRecordAllEntity.TrainDataEntity entTrainData;//训练基础数据
    public ArrayList<MedalModel> lstMedal;//勋章
    public ArrayList<TrainRecordAllEntity.TrainMonthBaseEntity> lstMouth;//训练月
    public ArrayList<TrainRecordAllEntity.TrainDayBaseEntity> lstDay;//训练日
    public ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> trainList;
    /**
     * Holds day entries, the same element type as lstDay.
     */
    public ArrayList<TrainRecordAllEntity.TrainDayBaseEntity> lstMouthChange;
    public String strPageType;
}
