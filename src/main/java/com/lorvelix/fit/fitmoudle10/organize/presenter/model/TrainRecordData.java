package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * 训练记录 answer (getTrainData, getTrainDataTotal, getTrainSection, getMonthTrainRecord): each
 * path fills the lists it needs.
 */
public class TrainRecordData extends BaseData {
    public TrainRecordAllEntity.TrainDataEntity entTrainData;
    public String longestTrainData;
    public ArrayList<TrainRecordAllEntity.MedalEntity> lstMedal;
    public ArrayList<TrainRecordAllEntity.TrainDayBaseEntity> lstDay;
    public ArrayList<TrainRecordAllEntity.TrainMonthBaseEntity> lstMouth;
    public ArrayList<TrainRecordAllEntity.HistongramEntity> lstTrainSection;
}
