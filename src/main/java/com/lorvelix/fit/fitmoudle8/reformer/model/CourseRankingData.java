/*
 * Response model that holds only a list of PlanModel entries.
 */
package com.lorvelix.fit.fitmoudle8.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.PlanModel;

import java.util.ArrayList;

public class CourseRankingData extends BaseData
{
    public ArrayList<PlanModel> courseList;
}
