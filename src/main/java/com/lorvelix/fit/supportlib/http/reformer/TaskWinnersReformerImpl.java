/*
 * Flattens the grouped reward winners of a task into one list of TaskUserModel on
 * TaskReformer.lstAllReward. For each FitTaskReward group, every winner in its lstReward becomes
 * one entry carrying the winner's name, image and id plus the group's rewardName. Null data, or a
 * missing or empty lstAllReward, gives null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TaskData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.TaskUserModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

import java.util.ArrayList;

public class TaskWinnersReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        // Parses with the shared Gson and delegates to the mapping overload.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, TaskData.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg)
    {
        if (null == data)
            return null;

        TaskData taskData = (TaskData) data;

        if (null == taskData.lstAllReward || taskData.lstAllReward.size() == 0)
            return null;

        TaskReformer taskReformer = new TaskReformer();

        ArrayList<TaskUserModel> taskUserModelArrayList = new ArrayList<>();
        TaskUserModel taskUserModel;
        // Order is group by group, then winner by winner. Example: group A with two winners and
        // group B with one gives three entries, and the first two carry A's rewardName.
        for (ResponseModel.FitTaskReward taskReward : taskData.lstAllReward) {
            for (ResponseModel.FitTaskUserModel winner : taskReward.lstReward) {
                taskUserModel = new TaskUserModel();
                taskUserModel.userName = winner.userName;
                taskUserModel.userImg = winner.userImg;
                taskUserModel.userId = winner.userId;
                // The reward name is copied onto each winner, so the flat list keeps which group
                // each user came from.
                taskUserModel.rewardName = taskReward.rewardName;
                taskUserModelArrayList.add(taskUserModel);
            }
        }
        taskReformer.lstAllReward = taskUserModelArrayList;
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
