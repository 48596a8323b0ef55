/*
 * One entry of a weight list. Every field is a String, including isHoliday, so callers parse
 * numbers and the holiday flag themselves.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;

public class FatCampWeightItemModel implements Serializable {

    public String weight;
    public String weightChange;
    public String date;
    public String exactDate;
    public String isHoliday;
//    weight      体重数值
//    weightChange
//    date        日期-其它天（天数；eg. 30）
}
