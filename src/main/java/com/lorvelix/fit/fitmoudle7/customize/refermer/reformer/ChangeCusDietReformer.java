/*
 * Has the same three fields as ChangeCusDietData and passes them to the screen: the new dietaryId,
 * its recipes and the day's lines.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.LstDietaryDetModel;

import java.util.ArrayList;

public class ChangeCusDietReformer extends BaseReformer {
    public String dietaryId;
    public ArrayList<LstDietaryDetModel> lstDietaryDet;
    public ArrayList<String> lstDayDietary;
}
