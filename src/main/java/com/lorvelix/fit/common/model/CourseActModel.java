/*
 * Serializable plate with name, type and id and its list of CourseActItemModel entries.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseActModel implements Serializable
{
    public String plateName;
    public String plateType;
    public String plateId;
    public ArrayList<CourseActItemModel> lstplateDet;
}
