package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/** One action of the fitness test; type "0" is an exercise, others are rests. */
public class PhyActModel implements Serializable {
    public String name;
    public String type;
    public String duration;
    public String durationUnit;
    public String imageURL;
    public String actionVideoURL;
    public String actionVoiceURL;
    public String difficultyLevel;
    public String apparatus;
    public String part;
    public String promptState;
    public String actionId;
    public String muscleImage;
    public String videoTime;
    public String isLike;
    public String inputDate;
    public String energyActFlag;
    public String endTime;
    public String isUnlockState;
    public String olapInfo;
    public int actionIndex;
    public int actionInGroupIndex;
    public int indexWithOutRest;
    public ArrayList<PhyActItemModel> lstComment;
    public ArrayList<PhyActItemModel> lstError;
    public String restTime;
    public String phyComment;
    public String phyColorComment;
    public String phyResComment;
    /** the answers the user picks from after the action (how many he managed) */
    public ArrayList<PhyActItemModel> lstOption;
    public String videoSize;
    public String voiceSize;
}
