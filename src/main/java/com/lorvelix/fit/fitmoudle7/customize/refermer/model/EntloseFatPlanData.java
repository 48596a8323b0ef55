package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of a fat-loss camp in getLoseFatPlan. The fields after lstCusTopic are set by the
 * screens to draw the week strip and the month calendar.
 */
public class EntloseFatPlanData implements Serializable {
    public String loseFatDate;
    public String weekId;
    /**
     * "1" finished
     */
    public String isFinish;
    /**
     * "1" a training day, "2"/"3" a day that can be trained but is not scheduled
     */
    public String isTrainDay;
    public ArrayList<EnttrainPlanData> lstTrainPlan;
    public EntWeightData entWeight;
    public EntDietaryData entDietary;
    public ArrayList<EntlstTopicData> lstCusTopic;

    /**
     * "0" an earlier week, "1" this week, "2" a later week
     */
    public String trainWeekState;
    public String campMonth;
    public String campDay;
    public boolean isToday;
    public boolean isNextDay;
    public boolean isSelect;
    public boolean enableClick;
    public boolean isMonthItem;
    public boolean isShowItem = true;
    public boolean isLastTrainDay;
    public int topMargin;
    public int underLineLeftMargin;
    public int underLineRightMargin;
}
