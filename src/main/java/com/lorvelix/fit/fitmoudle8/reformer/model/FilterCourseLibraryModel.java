/*
 * A filter category with its list of options, code, name and text fields, plus id, image URL and
 * PlanModel fields. singleChoice is stored as a string.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.model.PlanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterCourseLibraryModel implements Serializable
{
    public ArrayList<FilterCourseLibraryItemModel> itemList;
    public String singleChoice;
    public String classifyIntro;
    public String classifyTitle;
    public String code;
    public String name;

    public String classifyId;
    public String imageUrl;
    public PlanModel planModel;
}
