/*
 * Carries public fields with no behaviour: two TaskModel lists, one PlanModel list, one
 * TaskUserModel list and a single TaskModel, all serialized as plain instance state.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.model.TaskUserModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskReformer extends BaseReformer implements Serializable {
    public ArrayList<TaskModel> lstMissio;
    public ArrayList<PlanModel> lstTraint;
    public ArrayList<TaskModel> lstUserMissio;
    public TaskModel entDekaron;

    public ArrayList<TaskUserModel> lstAllReward;
}
