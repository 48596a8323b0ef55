/*
 * Carries customization data as public fields on a BaseData subclass: one data entry and one
 * selection entry, plus lists for calendar, week, download URLs, week plans, month entries and
 * history.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CustomizeModel;

import java.util.ArrayList;

public class CustomizeData extends BaseData
{
    public CustomizeModel.CustomDataEntity entCusData;
    public CustomizeModel.CustomSelEntity entCusSel;
    public ArrayList<CustomizeModel.CustomCalendarListEntity> lstCusCal;
    public ArrayList<CustomizeModel.CustomDataEntity> lstCusWeek;
    public ArrayList<CustomizeModel.CustomUrlEntity> lstRet;
    public ArrayList<CustomizeModel.CustomWeekEntity> lstWeekPlan;
    public ArrayList<CustomizeModel.CustomCalendarEntity> lstMonthCus;

    /**
     * 客户评分
     */
    public String adjustComment;
    /**
     * 定制确认选中
     */
    public ArrayList<String> lstPid;

    /**
     * CusHistoryEntity has no import, so it resolves from this same package.
     */
    public ArrayList<CusHistoryEntity> lstCusHistory;
}
