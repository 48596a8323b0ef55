package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 健身周期
 */
public class MonthModel implements Serializable{
    private static final long serialVersionUID = 1L;

    public String month; //第几月
    /**
     * Held as text such as "1/1", not as a number, so it cannot be summed directly.
     */
    public String time; //月 天 周 时 例:1/1
    public String mouCalorie; //月总卡路里
    public ArrayList<DayModel> lstDay;
    public String count;     //连续几天
    public String olapInfo; //统计信息
}
