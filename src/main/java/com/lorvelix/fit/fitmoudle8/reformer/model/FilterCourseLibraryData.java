/*
 * Serializable response model for the filtered course library: a course list, three lists of
 * filter categories and one ranking course. It has the same fields as FilterCourseLibraryReformer.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterCourseLibraryData extends BaseData implements Serializable
{
    public ArrayList<PlanModel> courseList;
    public ArrayList<FilterCourseLibraryModel> filterList;
    public ArrayList<FilterCourseLibraryModel> topicsList;
    public ArrayList<FilterCourseLibraryModel> popupFilterList;
    public PlanModel rankingCourse;
}
