package com.lorvelix.fit.fitmoudle8.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;

import java.util.ArrayList;

/**
 * The course ranking (all-time or monthly), read from CourseRankingData.
 */
public class CourseRankingReformer extends BaseReformer {
    public ArrayList<PlanModel> courseList;
}
