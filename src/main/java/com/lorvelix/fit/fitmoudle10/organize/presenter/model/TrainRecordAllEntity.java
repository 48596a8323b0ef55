/*
 * Groups the Serializable record shapes for training history as static nested classes, so each can
 * be built without an outer instance. Month entries hold day entries through lstDay, and day
 * entries hold single sessions through lstItem, giving a three-level tree that serializes as a
 * whole. TrainDataEntity and HistongramEntity are flat records held by TrainRec_BaseReformer and
 * TrainRec_HistogramReformer, and MedalEntity is another flat record. Apart from the lists,
 * headIndex and the boolean flags, every field is a String.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRecordAllEntity
{
    //训练月
    public static class TrainMonthBaseEntity implements Serializable
    {
        public String mouth;
        public String time;
        public String count;
        public String mouCalorie;
        /**
         * Days of this month; each TrainDayBaseEntity in turn carries its sessions in lstItem.
         */
        public ArrayList<TrainDayBaseEntity> lstDay;
    }

    //训练日
    public static class TrainDayBaseEntity implements Serializable
    {
        public String time;//时间
        public String calorie;
        public String mouCalorie;//卡路里
        public String mouth;//多少月
        public String dayTime;//多少号
        public String trainDuration;//训练时间
        public String count;//训练次数
        public int headIndex;  //头标识  0：无   1：年    2：月
        public ArrayList<TrainDayTrainBaseEntity> lstItem;//训练集合
    }

    //训练时间集合
    public static class TrainDayTrainBaseEntity implements Serializable
    {
        public String historyId;//ID
        public String planId;//课包ID
        public String planName;//課包名
        public String time;  //时间12：00
        public String calorie;  //卡路里
        public String mouCalorie;
        public String daycalorie;
        public String dayTime;  //年月日
        public String daytrainDuration;  //当天总时长
        public String mouth;//月
        public String trainDuration;  //时长
        public String mouthTime;
        public String moveTime;
        public String mouthCount;
        public boolean isFirst = false;
        public boolean isEnd = false;
        public String energyFlag;//能量等级flg
        public String flg;//(1:第三方计步数据 2:日常进行数据3:)
        public String olapInfo;//此饰品成就描述信息
        public int headIndex;
        public String dateTime;
    }

    /**
     * Training summary held as TrainRec_BaseReformer.entTrainData; isHasTrainData starts true, so
     * a fresh instance reads as having data until it is set otherwise.
     */
    public static class TrainDataEntity implements Serializable
    {
        public boolean isHasTrainData = true;//定义是否首次记录训练，首次有自己的逻辑
        public String trainDate;//训练日期
        public String trainDays;//训练天数
        public String trainNums;//训练次数
        public String trainDuration;//训练时长
        public String calorie;//卡路里
        public String nextTrainDuration;//下一阶段
        public String decoratioCount;
        public String longestContinuousData;
        public String longestTrainData;
        public String longestContinuousDate;
        public String longestTrainDate;
        public String weekLongestTrainDate;
        public String weekLongestTrainData;
    }

    /**
     * Display data for one medal; medalType is a String, so its codes 1 to 4 compare as text such
     * as "3", not as ints.
     */
    public static class MedalEntity implements Serializable
    {
        public String medalTitle;
        public String medalIntr;
        public String medalImageUrl; //小图
        public String medalBigImageUrl; //大图
        public String getDate;
        public String olapInfo;
        public String backgroundColor;
        public String numberOfOwn;
        public String medalType;//勋章类型1-滚动屏提示（按正常展示）,2-开启征程的（按勋章按照顺序展示）,3-连续的（点开勋章显示已获取x枚徽章）,4-其他的（按照正常展示）
        public String  numberInImage;
    }

    /**
     * One histogram bar, stored in TrainRec_HistogramReformer.lstTrainSection; isshow is a String
     * flag, not a boolean.
     */
    public static class HistongramEntity implements Serializable
    {
        public String trainDate;
        public String trainDuration;
        public String isshow;
        public String moveTime;
    }
}
