/*
 * Turns a task detail response into a TaskReformer that holds one TaskModel in entDekaron. The
 * JSON overload parses the text into TaskData with the Gson from FitGsonFactory and passes it to
 * the BaseData overload, which does all of the mapping. That overload reads only
 * taskData.entDekaron, copies its fields one by one into a new TaskModel, turns the isButtonLight
 * string into a boolean, and rebuilds the joined-user list. getReformerInterface and getURL return
 * null here.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.TaskData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.TaskModel;
import com.lorvelix.fit.common.model.TaskUserModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.TaskReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

import java.util.ArrayList;

public class TaskDetReformerImpl implements ReformerInterface
{
    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        // strKey and flg are passed through untouched, and the BaseData overload never reads them.
        // If Gson yields null, the other overload returns null.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, TaskData.class), flg);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData data, boolean flg)
    {
        // Missing data gives null rather than an empty reformer, so callers must check the result.
        if (null == data)
            return null;

        // The cast assumes the caller passes TaskData; any other BaseData subtype throws
        // ClassCastException.
        TaskData taskData = (TaskData) data;
        // Without entDekaron there is nothing to map, so this case returns null just like missing
        // data.
        if (null == taskData.entDekaron)
            return null;

        TaskModel entDekaron;
        ResponseModel.FitTaskModel model = taskData.entDekaron;

        TaskReformer taskReformer = new TaskReformer();
        entDekaron = new TaskModel();
        entDekaron.missionId = model.missionId;
        entDekaron.missionName = model.missionName;
        entDekaron.imageURL = model.imageURL;
        entDekaron.missionState = model.missionState;
        entDekaron.stateCode = model.stateCode;
        entDekaron.stateIntr = model.stateIntr;
        entDekaron.missionTime = model.missionTime;
        entDekaron.numberOfParticipants = model.numberOfParticipants;
        entDekaron.missionUrl = model.missionUrl;
        entDekaron.missionMain = model.missionMain;
        entDekaron.missionMainData = model.missionMainData;
        entDekaron.missionColorMain = model.missionColorMain;
        entDekaron.missionOther = model.missionOther;
        entDekaron.missionOtherData = model.missionOtherData;
        entDekaron.missionColorOther = model.missionColorOther;
        entDekaron.missionPlan = model.missionPlan;
        entDekaron.summary = model.summary;
        entDekaron.introduce = model.introduce;
        entDekaron.reward = model.reward;
        // Only the exact string "0" turns the button off. For example, "0" gives false, while "1",
        // "2" or null all give true.
        entDekaron.isButtonLight = !"0".equals(model.isButtonLight);
        entDekaron.buttonName = model.buttonName;
        entDekaron.joinNumber = model.joinNumber;
        entDekaron.olapInfo = model.olapInfo;

        // A new list is built on every call, so the model's lstJoinUser is never null and never
        // holds the response's own user objects.
        ArrayList<TaskUserModel> userModelArrayList = new ArrayList<>();
        TaskUserModel taskUserModel;
        // Each joined user keeps only userId and userImg, in lstJoinUser order. An absent
        // lstJoinUser leaves the list empty.
        if (null != model.lstJoinUser) {
            for (ResponseModel.FitTaskUserModel joinUser : model.lstJoinUser) {
                taskUserModel = new TaskUserModel();
                taskUserModel.userId = joinUser.userId;
                taskUserModel.userImg = joinUser.userImg;
                userModelArrayList.add(taskUserModel);
            }
        }
        entDekaron.lstJoinUser = userModelArrayList;

        // The reformer receives the model only after the join list is attached, so the caller gets
        // a complete entDekaron.
        taskReformer.entDekaron = entDekaron;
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
