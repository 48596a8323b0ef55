package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A stage of the fitness test (warm-up, test, ...) with its actions. */
public class PhyActBaseModel implements Serializable {
    public String actNum;
    public String stageCode;
    public String stagName;
    public String olapInfo;
    public ArrayList<PhyActModel> lstAction;
}
