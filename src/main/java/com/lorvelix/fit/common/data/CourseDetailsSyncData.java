/*
 * Sync response for user plan details: a last-update time and record date as strings, plus plan id
 * and status lists of one model type.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CourseSyncModel;

import java.util.ArrayList;

//同步用户计划明细List
public class CourseDetailsSyncData extends BaseData{

    public String lastUpdateTime;
    public String recordDate;
    public ArrayList<CourseSyncModel> lstPlanId;
    public ArrayList<CourseSyncModel> lstStatus;

}
