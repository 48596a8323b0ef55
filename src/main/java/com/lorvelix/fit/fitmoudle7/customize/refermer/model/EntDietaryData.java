package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A day's diet in a plan or camp: the recipe id (empty before a diet is made) and its short lines.
 */
public class EntDietaryData implements Serializable {
    public String dietaryId;
    public ArrayList<String> lstDayDietary;
}
