/*
 * Serializable holder for course sync data: a last-update time, a record date, and CourseSyncModel
 * lists for plan ids and statuses.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CourseSyncModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailsSyncReformer extends BaseReformer implements Serializable{
    public String lastUpdateTime;
    public ArrayList<CourseSyncModel> lstPlanId;
    public ArrayList<CourseSyncModel> lstStatus;
    public String recordDate;



}
