/*
 * Turns a task list response into a TaskReformer with two TaskModel lists: lstUserMission goes
 * into lstUserMissio and lstMission goes into lstMissio. Each entry copies only eight summary
 * fields, missionId through olapInfo, so detail fields such as missionUrl or joinNumber stay
 * unset. The method returns null only when data is null or both source lists are null or empty.
 * When one list has entries and the other does not, the empty side becomes an empty list.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TaskData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

import java.util.ArrayList;

public class TaskListReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        // Parses with the shared Gson and delegates. strKey and flg are not used by the mapping.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, TaskData.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg)
    {
        if (null == data)
            return null;

        TaskData taskData = (TaskData) data;
        // Example: an empty lstUserMission with three lstMission entries passes this check. The
        // result then has an empty lstUserMissio and three models in lstMissio.
        if ((null == taskData.lstUserMission || taskData.lstUserMission.size() == 0) && (null == taskData.lstMission || taskData.lstMission.size() == 0))
            return null;

        TaskModel model;

        TaskReformer taskReformer = new TaskReformer();

        ArrayList<TaskModel> entArrayList = new ArrayList<>();
        // This null check is still needed, because passing the guard above only proves that one of
        // the two lists has entries.
        if (null != taskData.lstUserMission) {
            for (ResponseModel.FitTaskModel taskModel : taskData.lstUserMission) {
                model = new TaskModel();
                model.missionId = taskModel.missionId;
                model.missionName = taskModel.missionName;
                model.imageURL = taskModel.imageURL;
                model.missionState = taskModel.missionState;
                model.stateCode = taskModel.stateCode;
                model.stateIntr = taskModel.stateIntr;
                model.numberOfParticipants = taskModel.numberOfParticipants;
                model.olapInfo = taskModel.olapInfo;
                entArrayList.add(model);
            }
        }
        // This is assigned even when empty, so callers can iterate without a null check.
        taskReformer.lstUserMissio = entArrayList;

        ArrayList<TaskModel> modelList = new ArrayList<>();
        // Uses the same eight-field mapping as the user list and keeps the source order.
        if (null != taskData.lstMission)
            for (ResponseModel.FitTaskModel mission : taskData.lstMission) {
                model = new TaskModel();
                model.missionId = mission.missionId;
                model.missionName = mission.missionName;
                model.imageURL = mission.imageURL;
                model.missionState = mission.missionState;
                model.stateCode = mission.stateCode;
                model.stateIntr = mission.stateIntr;
                model.numberOfParticipants = mission.numberOfParticipants;
                model.olapInfo = mission.olapInfo;
                modelList.add(model);
            }
        taskReformer.lstMissio = modelList;
        return taskReformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url)
    {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }
}
