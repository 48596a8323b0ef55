package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/** A fitness-test result (getPhyResult, and each entry of getPhyHistory). */
public class PhyResultData extends BaseData implements Serializable {
    public String fitNumber;
    public String levelCode;
    public String levelName;
    public String phyTestEs;
    public String phyDate;
    public ArrayList<PhyScore> lstPhyScore;

    /** The score of one tested quality (radar chart axis). */
    public static class PhyScore implements Serializable {
        public String name;
        public String score;
    }
}
