package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of the customized plan in getCusPlan (lstMonthCus). The fields after lstCusTopic are
 * set by the reformer and the screens to draw the calendar.
 */
public class EntlstMonthCusData implements Serializable {
    public String cusDate;
    public String weekId;
    public String classifyId;
    /**
     * "1" a training day
     */
    public String isTrainDay;
    /**
     * "1" the week's feedback day
     */
    public String isFeedBackDay;
    public String isFeedBack;
    /**
     * "1" finished
     */
    public String isFinish;
    /**
     * "1" the day lies after the end of the user's membership
     */
    public String isOverVipDate;
    public ArrayList<EntlstDayPlanData> lstDayPlan;
    public EntDietaryData entDietary;
    public ArrayList<EntlstTopicData> lstCusTopic;

    /**
     * "0" an earlier week, "1" this week, "2" a later week
     */
    public String trainWeekState;
    public String cusMonth;
    public String cusDay;
    public boolean isToday;
    public boolean isSelectDay;
    public boolean isMonthItem;
    public boolean isShowItem = true;
    public boolean isLastTrainDay;
    public int topMargin;
    public int underLineLeftMargin;
    public int underLineRightMargin;
}
