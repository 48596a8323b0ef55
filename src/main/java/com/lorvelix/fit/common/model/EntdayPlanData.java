package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * One course of a plan day (customized plan or fat-loss camp). stateCode "2" marks it done.
 */
public class EntdayPlanData implements Serializable {
    public String planId;
    public String customDetailId;
    public String planName;
    public String imageURL;
    public String stateCode;
    public String trainableDay;
    public String planDuration;
    public String planCalorie;
}
