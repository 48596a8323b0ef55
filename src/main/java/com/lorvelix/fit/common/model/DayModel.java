/*
 * Serializable day bucket: a dayTime label, olapInfo and the DayTrainModel records for that day.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DayModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String dayTime;
    public String olapInfo;
    public ArrayList<DayTrainModel> lstItem;
}
