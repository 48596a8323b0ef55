package com.lorvelix.fit.fitmoudle9.energy.reformer.model;

import com.lorvelix.fit.common.model.EnergyModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 能量明细：the balance, its history (newest first) and the courses energy unlocks.
 */
public class EnergyDetModel implements Serializable {
    public String energyValue;
    public ArrayList<EnergyModel> lstEnergy;
    public ArrayList<EnergyPlan> lstPlan;

    public static class EnergyPlan implements Serializable {
        public String planId;
        public String planName;
        /** The energy it costs. */
        public String energyValue;
        /** "1" unlocked by this user. */
        public String unlockFlg;
    }
}
