/*
 * Reformer output for the filtered course library. It repeats the five fields of
 * FilterCourseLibraryData with the same names and types, in a slightly different order.
 */
package com.lorvelix.fit.fitmoudle8.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.fitmoudle8.reformer.model.FilterCourseLibraryModel;

import java.util.ArrayList;

public class FilterCourseLibraryReformer extends BaseReformer
{
    public ArrayList<PlanModel> courseList;
    public ArrayList<FilterCourseLibraryModel> filterList;
    public ArrayList<FilterCourseLibraryModel> topicsList;
    public PlanModel rankingCourse;
    public ArrayList<FilterCourseLibraryModel> popupFilterList;
}
