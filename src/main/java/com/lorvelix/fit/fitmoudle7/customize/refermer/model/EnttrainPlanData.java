package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.model.EntdayPlanData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One training block of a camp day, with its courses.
 */
public class EnttrainPlanData implements Serializable {
    public String trainName;
    public ArrayList<EntdayPlanData> lstDayPlan;
}
