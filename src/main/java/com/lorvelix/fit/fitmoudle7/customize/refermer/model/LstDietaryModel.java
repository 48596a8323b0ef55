package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A day's recipes. isFirst and isLast are set by the screen to stop the day arrows.
 */
public class LstDietaryModel implements Serializable {
    public String cusDate;
    public String dietaryId;
    public ArrayList<LstDietaryDetModel> lstDietaryDet;
    public boolean isFirst;
    public boolean isLast;
}
