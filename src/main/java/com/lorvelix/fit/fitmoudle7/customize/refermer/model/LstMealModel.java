package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One meal (breakfast, lunch ...) and its foods.
 */
public class LstMealModel implements Serializable {
    public String foodType;
    public ArrayList<LstFoodModel> lstFood;
}
