package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One recipe of a day: its calories and meals.
 */
public class LstDietaryDetModel implements Serializable {
    public String calorie;
    public ArrayList<LstMealModel> lstMeal;
}
