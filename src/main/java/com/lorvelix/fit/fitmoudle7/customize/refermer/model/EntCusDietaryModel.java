package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A plan's recipes: one LstDietaryModel a day, the day's calories and the hints shown above them.
 */
public class EntCusDietaryModel implements Serializable {
    public String targetCode;
    public String calorie;
    public String atComment;
    /**
     * Hints separated by "\r\n"
     */
    public String tipComment;
    /**
     * One hint per meal tab
     */
    public ArrayList<String> lstMealComment;
    public ArrayList<LstDietaryModel> lstDietary;
}
