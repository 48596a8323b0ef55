package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The customized plan's questionnaire, preview, week plan, calendar and history answers
 * (getCusSel, getMonthCusPrev, getWeekCusPlan, getCusPlanCal, getCusHistory, getCusHistoryDet).
 */
public class CustomizeReformer extends BaseReformer implements Serializable {
    public CustomizeModel.CustomDataEntity entCusData;
    public CustomizeModel.CustomSelEntity entCusSel;
    public ArrayList<CustomizeModel.CustomCalendarListEntity> lstCusCal;
    public ArrayList<CustomizeModel.CustomDataEntity> lstCusWeek;
    public ArrayList<CustomizeModel.CustomWeekEntity> lstWeekPlan;
    public ArrayList<CustomizeModel.CustomCalendarEntity> lstMonthCus;
    public ArrayList<PlanModel> lstCusHistory;
    /**
     * The preview's calendar: per month a header row and 7-cell weeks
     */
    public ArrayList<EntlstMonthCusData> convertDateList;
    /**
     * The preview's weeks, 7 cells each
     */
    public ArrayList<ArrayList<EntlstMonthCusData>> viewPagerDataList;
    /**
     * Index of today in lstMonthCus
     */
    public int selectPosition;
}
