package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * Answer to changeCusDietary: the new recipe's id, its meals and the day's short diet lines.
 */
public class ChangeCusDietData extends BaseData {
    public String dietaryId;
    public ArrayList<LstDietaryDetModel> lstDietaryDet;
    public ArrayList<String> lstDayDietary;
}
