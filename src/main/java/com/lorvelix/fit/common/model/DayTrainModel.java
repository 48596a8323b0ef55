/*
 * Serializable training history entry for a day, with plan and history ids, calories and
 * durations, plus booleans marking the last day of a week or month.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class DayTrainModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String strDayShowFlg;
    public String time;
    public String dateTime;
    public String calorie;
    public String flg;

    public String planId;
    public String olapInfo;
    public String historyId;
    public String planName;
    public String moveTime;
    public String trainDuration;

    public int dayIndex;
    public int month;
    public boolean isLast;/**是否是当周最后一天*/
    public boolean isMouthLast;/**是否是当月最后一天*/

    /**是否是训练数据*/
    public boolean isTrainData()
    {
        // An entry left at the int default dayIndex 0 is not training data; any non-zero value,
        // negative included, is.
        return dayIndex != 0;
    }
}
