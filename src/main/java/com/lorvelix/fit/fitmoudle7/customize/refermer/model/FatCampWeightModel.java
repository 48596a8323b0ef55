/*
 * Weight summary with today's weight, cumulative loss and the change since last time as strings,
 * plus the per-day entries in weightList.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FatCampWeightModel implements Serializable{

    public String todayWeight;
    public String cumulative;
    public String compareLastWeight;
    public ArrayList<FatCampWeightItemModel> weightList;
//    todayWeight     当日体重
//    cumulative      累积减重
//    compareLastWeight  较上次体重 及 较上次是否减重符号(eg.减:-1.5;加:1)
}
