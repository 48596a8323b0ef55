/*
 * Holds the user plan detail entries in a single public list field, entStatus.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CourseDetailsModel;

import java.util.ArrayList;

//用户计划明细List
public class CourseDetailsData extends BaseData{

    public ArrayList<CourseDetailsModel> entStatus;
}
