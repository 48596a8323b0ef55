/*
 * Reformer that repeats GetCusPlanData's fields for the custom plan screen and adds view state:
 * selection and pager indexes, a converted date list and a nested list of date lists.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntJoinModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntLstStartCusModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.SelectPlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomPlanReformer extends BaseReformer implements Serializable {
    public ArrayList<EntlstMonthCusData> lstMonthCus;
    public EntCusData entCusData;
    public String hasCusFlag;
    public String cusBtnText;
    public String cusPageFlg;
    public ArrayList<EntLstStartCusModel> lstStartCus;
    public ArrayList<SelectPlanModel> lstSelectImg;
    public String nWeekId;
    public boolean hasLastCusDate = false;
    public String weixinNumber;
    public EntJoinModel entJoin;
    public String isJoinWeixin;
    /**
     * Starts at -1, which is below any valid list index.
     */
    public int calendarSelectIndex = -1;
    public int trainInitIndex = 0;
    public ArrayList<EntlstMonthCusData> convertDateList;
    public int lastTrainDayIndex;
    public int weekViewPagerIndex = 0;
    /**
     * Nested list with EntlstMonthCusData entries in each inner list; weekViewPagerIndex is a
     * separate int that starts at 0.
     */
    public ArrayList<ArrayList<EntlstMonthCusData>> viewPagerDataList;
    public String betweenCusFlg;
    public String hasHistoryFlag;
    public String verCode;
    /**
     * Starts true, while hasLastCusDate starts false; lastTrainDayIndex has no initializer, so
     * Java gives it 0.
     */
    public boolean cusIsAllFinished = true;
}
